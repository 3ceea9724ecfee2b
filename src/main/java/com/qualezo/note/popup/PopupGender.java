/*
 * Shows the popup_gender layout full-width as a focusable popup with male, female and cancel
 * options, and passes the tapped option's text to the listener before closing.
 */
package com.qualezo.note.popup;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fz.fzst.R;

/**
 * A bottom sheet to choose a gender; the chosen text is handed on and the sheet closes.
 */
public class PopupGender extends PopupWindow {

    public interface OnSelectGenderListener {
        void onSelect(String gender);
    }

    private OnSelectGenderListener listener;

    public PopupGender(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_gender, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        // Both choices share this handler: the tapped TextView's own text is sent, so whatever the
        // layout shows is what the listener gets, and the popup closes even when no listener is
        // set.
        View.OnClickListener choose = v -> {
            if (listener != null) {
                listener.onSelect(((TextView) v).getText().toString());
            }
            dismiss();
        };
        view.findViewById(R.id.tv_male).setOnClickListener(choose);
        view.findViewById(R.id.tv_female).setOnClickListener(choose);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setSelectGenderListener(OnSelectGenderListener listener) {
        this.listener = listener;
    }
}

/*
 * A dialog with a transparent window background showing the pay layout; the pay button click and
 * every dismissal are forwarded to an optional listener.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.fz.fzst.R;

/**
 * Desc:购买Vip的弹框
 */

public class BuyVipDialog extends AppCompatDialog {
    private OnMenuClickListener listener;
    private ImageView mButton;

    public BuyVipDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_buy_vip);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mButton = findViewById(R.id.iv_buy_vip_dialog_dopay);
        // The button does not close the dialog itself; closing is left to the listener or to
        // cancelling.
        mButton.setOnClickListener(v -> {
            if (listener!=null){
                listener.onSubmitClicked();
            }
        });
        // Fires on any dismissal, including one triggered from onSubmitClicked.
        setOnDismissListener(dialog -> {
            if (listener!=null){
                listener.onDismiss();
            }
        });
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuClickListener {
        void onSubmitClicked();
        void onDismiss();
    }
}

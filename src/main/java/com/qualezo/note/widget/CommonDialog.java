/*
 * A dialog with a title, a subtitle and OK and cancel buttons that forward their clicks to an
 * optional listener; setData updates the two texts at any time after construction.
 */
package com.qualezo.note.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.fz.fzst.R;

/**
 * Desc:公共的弹框
 */

public class CommonDialog extends Dialog {

    private TextView mTitleView,mCancelView;
    private TextView mSecTitleView;
    private TextView mSubView;
    private String title,secTitle;
    private OnMenuClickListener listener;


    public CommonDialog(Context context) {
        super(context,R.style.customDialog);
        init();
    }

    public void setData(String title, String secTitle) {
        this.title = title;
        this.secTitle = secTitle;
        setText();
    }
    /**
     * The null checks guard only against a layout lacking those ids, as init runs in the
     * constructor.
     */
    private void setText(){
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
        if (mSecTitleView != null) {
            mSecTitleView.setText(secTitle);
        }
    }

    private void init() {
        setContentView(R.layout.dialog_comon);
        // Back presses and outside taps cannot close it, and neither button dismisses it, so it
        // stays open until dismiss is called.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mTitleView = findViewById(R.id.tv_common_dialog_title);
        mSecTitleView = findViewById(R.id.tv_common_dialog_sectitle);
        mSubView = findViewById(R.id.tv_ok);
        mCancelView = findViewById(R.id.tv_cancel);
        // With no listener set, both buttons do nothing.
        mSubView.setOnClickListener(v -> {
            if (listener!=null){
                listener.onSubmitClicked();
            }
        });
        mCancelView.setOnClickListener(v -> {
            if (listener!=null){
                listener.onCancelClicked();
            }
        });

    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuClickListener {
        void onSubmitClicked();
        void onCancelClicked();
    }
}

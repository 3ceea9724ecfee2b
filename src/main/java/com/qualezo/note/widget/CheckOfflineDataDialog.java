/*
 * A non-cancelable dialog reporting download progress: setData fills the title and subtitle, and
 * setProgress updates the bar and the percent label and closes the dialog at 100.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.fz.fzst.R;

/**
 * Desc:检查当前离线包下载进度的弹框
 */

public class CheckOfflineDataDialog extends AppCompatDialog {

    private TextView mTitleView;
    private TextView mSecTitleView;
    private ImageView mIvClose;
    private String title, secTitle;
    private TextView progressBarTip;
    private ProgressBar progressBar;

    public CheckOfflineDataDialog(Context context) {
        super(context,R.style.customDialog);
        // Back presses and outside taps cannot close it, so it stays open until dismiss runs,
        // directly or through setProgress(100).
        setCancelable(false);
        init();
    }

    public void setData(String title, String secTitle) {
        this.title = title;
        this.secTitle = secTitle;
        setText();
    }
    /**
     * Views are looked up in init, which the constructor runs, so these null checks only guard
     * against a layout lacking those ids.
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
        setContentView(R.layout.dialog_check_offline_data_dialog);
        mTitleView = findViewById(R.id.tv_common_dialog_title);
        mSecTitleView = findViewById(R.id.tv_common_dialog_sectitle);
        progressBar = findViewById(R.id.pb_common_dialog_progress);
        progressBarTip = findViewById(R.id.tv_common_dialog_progress_tip);
    }
    /**
     * Exactly 100 percent dismisses the dialog, while a value above 100 leaves it open.
     */
    public void setProgress(int percent){
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
        if (percent==100){
            dismiss();
        }
        // The label is still written after dismissing, so it reads 100% if the dialog is shown
        // again.
        if (progressBarTip != null) {
            progressBarTip.setText(percent+"%");
        }
    }
}

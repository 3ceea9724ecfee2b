/*
 * Shows a transfer's title, subtitle and percentage in a dialog the user cannot dismiss. The
 * caller pushes progress through setProgress and learns of the stop button through the listener.
 * Nothing in the dialog dismisses itself, so the caller has to close it.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.fz.fzst.R;

/**
 * Desc:下载进度弹框，带停止按钮
 */
public class UploadOfflineDataDialog extends AppCompatDialog {

    /** Told when the user stops the transfer. */
    public interface OnStopListener {
        void onStop();
    }

    private final TextView mTitleView;
    private final TextView mSecTitleView;
    private final TextView progressBarTip;
    private final ProgressBar progressBar;
    /**
     * Set after construction and read only when stop is tapped, so it can be set or replaced while
     * the dialog is showing.
     */
    private OnStopListener onStopListener;

    public UploadOfflineDataDialog(Context context) {
        super(context);
        // Back presses and outside touches do not close it, so the dialog stays up until the
        // caller calls dismiss.
        setCancelable(false);
        setContentView(R.layout.dialog_upload_offline_data);
        mTitleView = findViewById(R.id.tv_common_dialog_title);
        mSecTitleView = findViewById(R.id.tv_common_dialog_sectitle);
        progressBar = findViewById(R.id.pb_common_dialog_progress);
        progressBarTip = findViewById(R.id.tv_common_dialog_progress_tip);
        Button stop = findViewById(R.id.btn_common_dialog_stop);
        stop.setOnClickListener(v -> {
            // Without a listener, a tap on stop does nothing; the button never closes the dialog
            // itself.
            if (onStopListener != null) {
                onStopListener.onStop();
            }
        });
    }

    public void setData(String title, String secTitle) {
        mTitleView.setText(title);
        mSecTitleView.setText(secTitle);
    }

    public void setOnStopListener(OnStopListener listener) {
        onStopListener = listener;
    }

    /**
     * The value goes to the bar as is and into the label with a percent sign. For example, 42 sets
     * the bar to 42 and shows "42%". The bar keeps to its own range, but the label shows whatever
     * number is given.
     */
    public void setProgress(int percent) {
        progressBar.setProgress(percent);
        progressBarTip.setText(percent + "%");
    }
}

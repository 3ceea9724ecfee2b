/*
 * Dialog naming the notebook that a scanned code points to. Its open button runs the caller's
 * callback and then closes the dialog, while cancel only closes it. The callback is read at click
 * time, so it can be set before or after the dialog is shown.
 */
package com.qualezo.note.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.fz.fzst.R;
import com.qualezo.note.bean.QRBean;
import com.qualezo.note.common.OnSimpleCallback;

/**
 * A scanned book's code: names the book and offers to open it.
 */
public class CodePromptDialog extends AppCompatDialog {

    private final QRBean qrBean;
    private OnSimpleCallback listener;

    public CodePromptDialog(Context context, QRBean qrBean) {
        super(context);
        this.qrBean = qrBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code_prompt);
        // When the material name is null or empty, the raw code is shown in its place.
        String name = TextUtils.isEmpty(qrBean.getMaterialsName()) ? qrBean.getCode() : qrBean.getMaterialsName();
        ((TextView) findViewById(R.id.tv_content)).setText("识别到笔记本：" + name);
        findViewById(R.id.btn_open).setOnClickListener(v -> {
            // With no listener set, open just closes the dialog, like cancel.
            if (listener != null) {
                listener.onResult();
            }
            // dismiss comes after the callback, so the callback runs while the dialog is still
            // showing.
            dismiss();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnclickListener(OnSimpleCallback listener) {
        this.listener = listener;
    }
}

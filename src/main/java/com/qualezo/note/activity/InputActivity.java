package com.qualezo.note.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityInputBinding;
import com.qualezo.note.common.OnInputCallback;
import com.qualezo.note.presenter.IBasePresenter;

/**
 * Takes a longer text on a screen of its own: titled, with a hint, starting from the given text;
 * "完成" hands the text to the caller's callback.
 */
public class InputActivity extends BaseActivity<IBasePresenter, ActivityInputBinding> {

    /** The caller's callback; a lambda cannot travel in an intent. */
    private static OnInputCallback callback;

    public static void startActivity(Activity activity, OnInputCallback onInput, int requestCode, String text, String title, String hint) {
        // Kept in a static field before the start. A second start before the first screen finishes
        // replaces the earlier callback.
        callback = onInput;
        activity.startActivityForResult(new Intent(activity, InputActivity.class).putExtra("text", text)
                .putExtra("title", title).putExtra("hint", hint), requestCode);
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter; this screen makes no requests.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.tvTitle.setText(getIntent().getStringExtra("title"));
        mBinding.etInput.setHint(getIntent().getStringExtra("hint"));
        mBinding.etInput.setText(getIntent().getStringExtra("text"));
    }

    @Override
    public void setListener() {
        mBinding.btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            if (callback != null) {
                callback.onResult(mBinding.etInput.getText().toString());
                // Cleared after one use, so the caller is called at most once and not held after.
                callback = null;
            }
            // RESULT_OK is set even without a callback. The text reaches the caller only through
            // the callback, not in the result intent.
            setResult(RESULT_OK);
            finish();
        }
    }
}

/*
 * Shows the text of one collected page and lets the user remove it from the collections. The
 * record id and content travel in the intent extras that startActivity sets. The delete button
 * sends the record id to the presenter, and on success the screen closes, so the collection list
 * behind it reloads on resume.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fz.fzst.databinding.ActivityCollectPictureDetailBinding;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.presenter.CollectPictureDetailPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.CollectPictureDetailView;

/**
 * A collected page picture, which can be deleted from the collections.
 */
public class CollectPictureDetailActivity extends BaseActivity<CollectPictureDetailPresenter, ActivityCollectPictureDetailBinding> implements CollectPictureDetailView {

    /**
     * Both values travel as strings, so callers convert the numeric record id before calling.
     */
    public static void startActivity(Context context, String recordId, String content) {
        context.startActivity(new Intent(context, CollectPictureDetailActivity.class).putExtra("recordId", recordId)
                .putExtra("content", content));
    }

    @Override
    protected CollectPictureDetailPresenter createPresenter() {
        return new CollectPictureDetailPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.tvContent.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public void setListener() {
        mBinding.btnDelete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the delete button uses this listener, so any click means delete. The record id is
        // read back from the intent each time.
        mPresenter.deleteCollect(getIntent().getStringExtra("recordId"));
    }

    @Override
    public void deleteCollectSuccess(BaseStringBean bean) {
        ToastUtil.showToast("已删除收藏");
        finish();
    }

    @Override
    public void deleteCollectFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

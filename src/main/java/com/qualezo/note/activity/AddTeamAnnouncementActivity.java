/*
 * The intent carries the group id, an optional announcement id and the starting text. On publish,
 * a null announcement id sends a new announcement through AddTeamAnnouncementPresenter; otherwise
 * the trimmed text replaces the announcement with that id. Either success shows a toast and closes
 * the screen, and either failure shows the error with a prefix and keeps the text for another try.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fz.fzst.databinding.ActivityAddTeamAnnouncementBinding;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.presenter.AddTeamAnnouncementPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.AddTeamAnnouncementView;

/**
 * Publishes a new announcement of a group, or edits the one given.
 */
public class AddTeamAnnouncementActivity extends BaseActivity<AddTeamAnnouncementPresenter, ActivityAddTeamAnnouncementBinding> implements AddTeamAnnouncementView {

    private static final String EXTRA_GROUP_ID = "groupId";
    private static final String EXTRA_NOTICE_ID = "noticeId";
    private static final String EXTRA_CONTENT = "content";

    /** noticeId null: a new announcement. */
    public static void startActivity(Context context, String groupId, String noticeId, String content) {
        // A null noticeId is still stored under its key, and getStringExtra later returns null for
        // it, which selects the create path in onClick.
        context.startActivity(new Intent(context, AddTeamAnnouncementActivity.class).putExtra(EXTRA_GROUP_ID, groupId)
                .putExtra(EXTRA_NOTICE_ID, noticeId).putExtra(EXTRA_CONTENT, content));
    }

    @Override
    protected AddTeamAnnouncementPresenter createPresenter() {
        return new AddTeamAnnouncementPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Prefills the editor; a null content leaves the field empty.
        mBinding.etContent.setText(getIntent().getStringExtra(EXTRA_CONTENT));
    }

    @Override
    public void setListener() {
        mBinding.btnPublish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The ids are read from the intent on every click rather than kept in fields.
        String groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        String noticeId = getIntent().getStringExtra(EXTRA_NOTICE_ID);
        // Trimmed text is sent as it is; an empty announcement is not blocked here.
        String content = mBinding.etContent.getText().toString().trim();
        if (noticeId == null) {
            mPresenter.addTeamAnnouncement(groupId, content);
        } else {
            mPresenter.editTeamAnnouncement(groupId, content, noticeId);
        }
    }

    @Override
    public void addTeamAnnouncementSuccess(BaseStringBean bean) {
        ToastUtil.showToast("发布成功");
        finish();
    }

    @Override
    public void addTeamAnnouncementFailure(String errorMsg) {
        ToastUtil.showToast("发布失败：" + errorMsg);
    }

    @Override
    public void editTeamAnnouncementSuccess(BaseStringBean bean) {
        ToastUtil.showToast("修改成功");
        finish();
    }

    @Override
    public void editTeamAnnouncementFailure(String errorMsg) {
        ToastUtil.showToast("修改失败：" + errorMsg);
    }
}

/*
 * Shares a notebook from the team in use, taking the ids from the launch extras and UserManager.
 * Sharing to another team hands off to MainActivity and works even in personal mode. The other
 * buttons need a current team and go through ShareNotePresenter: sharing to every member with
 * SHARE_ALL, opening ShareNote2MembersActivity to choose members, or stopping the share. Results
 * only show toasts, and the screen stays open.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityShareNoteBinding;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.presenter.ShareNotePresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.ShareNoteView;

/**
 * Shares a notebook to the team in use, to chosen members of it, or to another team; or stops
 * sharing it in the team in use.
 */
public class ShareNoteActivity extends BaseActivity<ShareNotePresenter, ActivityShareNoteBinding> implements ShareNoteView {

    private static final String EXTRA_BOOK_ID = "bookId";
    private static final String EXTRA_BOOK_NAME = "bookName";
    /** shareType of a share to every member of the group. */
    public static final int SHARE_ALL = 1;

    private String bookId;

    public static void startActivity(Context context, String bookId, String bookName) {
        context.startActivity(new Intent(context, ShareNoteActivity.class).putExtra(EXTRA_BOOK_ID, bookId).putExtra(EXTRA_BOOK_NAME, bookName));
    }

    @Override
    protected ShareNotePresenter createPresenter() {
        return new ShareNotePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
        UserGroupBean group = UserManager.getUserGroupInfo();
        // In personal mode the team name is not read and a note is shown in its place.
        String team = UserManager.isPersonal() ? "（当前未在团队中）" : "「" + group.getTeamName() + "」";
        mBinding.tvShareBook.setText("分享「" + getIntent().getStringExtra(EXTRA_BOOK_NAME) + "」到 " + team);
    }

    @Override
    public void setListener() {
        for (View button : new View[]{mBinding.btnShareGroup, mBinding.btnShareMembers, mBinding.btnShareOtherTeam, mBinding.btnCloseShare}) {
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Checked before the personal-mode guard, so this path never needs a current team.
        if (v.getId() == R.id.btn_share_other_team) {
            MainActivity.startToShareBook(this, bookId);
            return;
        }
        if (UserManager.isPersonal()) {
            ToastUtil.showToast("请先切换到团队");
            return;
        }
        // Every remaining action works on the group currently in use.
        String groupId = UserManager.getCurrentGroupId();
        switch (v.getId()) {
            case R.id.btn_share_group:
                // SHARE_ALL asks the presenter to share with every member of the group.
                mPresenter.shareNoteBook2Group(bookId, groupId, SHARE_ALL);
                break;
            case R.id.btn_share_members:
                ShareNote2MembersActivity.startActivity(this, bookId, groupId);
                break;
            case R.id.btn_close_share:
                mPresenter.closeShareNoteBook2Group(bookId, groupId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCloseShareGroupSuccess() {
        ToastUtil.showToast("已取消分享");
    }

    @Override
    public void onShareAllGroupSuccess() {
        ToastUtil.showToast("已分享到团队");
    }

    @Override
    public void onShareAllGroupFail(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

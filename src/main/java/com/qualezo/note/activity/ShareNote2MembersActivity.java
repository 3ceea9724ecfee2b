/*
 * Lists the group's members returned for a notebook so the user can pick who gets it.
 * ShareNote2MembersPresenter loads them into ShareMemberAdapter, and a tap toggles a row through
 * the adapter. The confirm button sends a copy of the adapter's selection along with the group and
 * book ids. Success closes the screen, while a load failure shows its message in the tip text
 * rather than as a toast.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.databinding.ActivityShareNote2MembersBinding;
import com.qualezo.note.adapter.ShareMemberAdapter;
import com.qualezo.note.bean.ShareNoteGroupBean;
import com.qualezo.note.presenter.ShareNote2MembersPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.ShareNote2MembersView;

import java.util.ArrayList;

/**
 * The other members of a group, those the notebook is shared with ticked; a tap ticks or unticks
 * one, and the notebook is then shared with the ticked ones.
 */
public class ShareNote2MembersActivity extends BaseActivity<ShareNote2MembersPresenter, ActivityShareNote2MembersBinding> implements ShareNote2MembersView {

    private static final String EXTRA_BOOK_ID = "bookId";
    private static final String EXTRA_GROUP_ID = "groupId";

    private String bookId;
    private String groupId;
    private ShareMemberAdapter adapter;

    public static void startActivity(Context context, String bookId, String groupId) {
        context.startActivity(new Intent(context, ShareNote2MembersActivity.class).putExtra(EXTRA_BOOK_ID, bookId).putExtra(EXTRA_GROUP_ID, groupId));
    }

    @Override
    protected ShareNote2MembersPresenter createPresenter() {
        return new ShareNote2MembersPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        adapter = new ShareMemberAdapter(null);
        mBinding.rvMember.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvMember.setAdapter(adapter);
        // Both ids come from the launch extras; the list stays empty until this request returns.
        mPresenter.getShareInfos(bookId, groupId);
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener((a, view, position) -> adapter.toggle(position));
        // The selection is copied into a new list before it goes to the presenter, so the list
        // sent is separate from the adapter's own.
        mBinding.btnConfirmShare.setOnClickListener(v -> mPresenter.doShareNote(new ArrayList<>(adapter.getSelected()), groupId, bookId));
    }

    @Override
    public void onGetShareUsersSuccess(ShareNoteGroupBean bean) {
        // An empty member list changes only the tip text; the adapter is still given the empty
        // data.
        mBinding.tvShareTips.setText(bean.getData().isEmpty() ? "团队中没有其他成员" : "选择分享的成员");
        adapter.setNewData(bean.getData());
    }

    @Override
    public void onGetShareUsersFail(String errorMsg) {
        mBinding.tvShareTips.setText(errorMsg);
    }

    @Override
    public void onDoShareSuccess() {
        ToastUtil.showToast("分享成功");
        finish();
    }

    @Override
    public void onDoShareFail(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

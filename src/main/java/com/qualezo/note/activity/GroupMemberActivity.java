/*
 * Loads a group's members, lets the user tick exactly one of them and hands the group over to that
 * member. selected holds the index of the ticked row in members, -1 until a tap, and each tap
 * rebuilds all rows so only that row carries the tick. A successful transfer closes the screen.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.databinding.ActivityGroupMemberBinding;
import com.qualezo.note.adapter.TextAdapter;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupMemberBean;
import com.qualezo.note.presenter.GroupMemberPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.GroupMemberView;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the group to the member picked from its list.
 */
public class GroupMemberActivity extends BaseActivity<GroupMemberPresenter, ActivityGroupMemberBinding> implements GroupMemberView {

    private static final String EXTRA_GROUP_ID = "groupId";
    /**
     * Indexed by a member's post: 0 adds no tag, 1 the admin tag and 2 the owner tag.
     */
    private static final String[] POSTS = {"", "（管理员）", "（群主）"};

    private List<GroupMemberBean.DataBean> members = new ArrayList<>();
    /**
     * Index into members of the ticked row; -1 means none, which onClick refuses.
     */
    private int selected = -1;
    private TextAdapter adapter;

    public static void startActivity(Context context, String groupId) {
        context.startActivity(new Intent(context, GroupMemberActivity.class).putExtra(EXTRA_GROUP_ID, groupId));
    }

    @Override
    protected GroupMemberPresenter createPresenter() {
        return new GroupMemberPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new TextAdapter(null);
        mBinding.rvMember.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvMember.setAdapter(adapter);
        mPresenter.getGroupMember(getIntent().getStringExtra(EXTRA_GROUP_ID));
    }

    private void showMembers() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            // For a member with post 2 at the ticked index, the row reads the tick, the name, then
            // （群主）.
            rows.add((i == selected ? "✓ " : "") + members.get(i).getName() + POSTS[members.get(i).getPost()]);
        }
        adapter.setNewData(rows);
    }

    @Override
    public void setListener() {
        mBinding.btnTransfer.setOnClickListener(this);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Tapping another row moves the single tick rather than adding a second one.
            selected = position;
            showMembers();
        });
    }

    @Override
    public void onClick(View v) {
        if (selected < 0) {
            ToastUtil.showToast("请选择成员");
            return;
        }
        // Only the transfer button is registered, so no view check is needed; the friend id comes
        // from the ticked member.
        mPresenter.transferGroup(getIntent().getStringExtra(EXTRA_GROUP_ID), members.get(selected).getFriendId());
    }

    @Override
    public void getGroupMemberSuccess(GroupMemberBean bean) {
        // Replaces the list wholesale; selected is kept as an index, not an id.
        members = bean.getData();
        showMembers();
    }

    @Override
    public void getGroupMemberFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void transferGroupSuccess(BaseStringBean bean) {
        ToastUtil.showToast("转让成功");
        finish();
    }

    @Override
    public void transferGroupFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

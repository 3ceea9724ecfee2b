/*
 * Lists a group's members as text rows and removes the one the user ticks. The presenter's getData
 * fills members, a row tap sets selected and redraws the rows, and the remove button sends the
 * ticked member's friend id as JSON. After a removal succeeds, the list is fetched again and
 * getDataSuccess resets the tick.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.databinding.ActivityMemberListBinding;
import com.qualezo.note.adapter.TextAdapter;
import com.qualezo.note.bean.AddGroupPeopleBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.MemberListBean;
import com.qualezo.note.presenter.MemberListPresenter;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.MemberListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A group's members; the one picked is removed from the group.
 */
public class MemberListActivity extends BaseActivity<MemberListPresenter, ActivityMemberListBinding> implements MemberListView {

    private static final String EXTRA_GROUP_ID = "groupId";
    /**
     * Indexed by each member's post, so post must be 0, 1 or 2. Post 0 adds nothing, 1 adds the
     * admin label and 2 adds the owner label.
     */
    private static final String[] POSTS = {"", "（管理员）", "（群主）"};

    private String groupId;
    private List<MemberListBean.DataBean> members = new ArrayList<>();
    /**
     * Row index of the ticked member, or -1 for none. It indexes members, so it is reset whenever
     * members is replaced.
     */
    private int selected = -1;
    private TextAdapter adapter;

    public static void startActivity(Context context, String groupId) {
        context.startActivity(new Intent(context, MemberListActivity.class).putExtra(EXTRA_GROUP_ID, groupId));
    }

    @Override
    protected MemberListPresenter createPresenter() {
        return new MemberListPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        adapter = new TextAdapter(null);
        mBinding.rvMember.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvMember.setAdapter(adapter);
        mPresenter.getData(groupId);
    }

    private void showMembers() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < members.size(); i++) {
            // Example: members A with post 0 and B with post 2, with selected 1, give the rows "A"
            // and "✓ B（群主）".
            rows.add((i == selected ? "✓ " : "") + members.get(i).getName() + POSTS[members.get(i).getPost()]);
        }
        adapter.setNewData(rows);
    }

    @Override
    public void setListener() {
        mBinding.btnRemove.setOnClickListener(this);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Rows are rebuilt from members each time, so the tick moves to the tapped row and
            // leaves the previous one.
            selected = position;
            showMembers();
        });
    }

    @Override
    public void onClick(View v) {
        // Without a tick, nothing is sent.
        if (selected < 0) {
            ToastUtil.showToast("请选择成员");
            return;
        }
        AddGroupPeopleBean bean = new AddGroupPeopleBean();
        bean.setGroupId(groupId);
        // The request body carries the group id and a one-element id list.
        bean.setIds(Collections.singletonList(members.get(selected).getFriendId()));
        mPresenter.removeGroupMember(GsonUtil.toJson(bean));
    }

    @Override
    public void getDataSuccess(MemberListBean bean) {
        members = bean.getData();
        selected = -1;
        showMembers();
    }

    @Override
    public void getDataFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void removeGroupMemberFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void removeGroupMemberSuccess(BaseStringBean bean) {
        ToastUtil.showToast("移除成功");
        mPresenter.getData(groupId);
    }
}

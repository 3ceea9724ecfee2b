/*
 * Lists a group's members passed in by the caller, marks the admins among them, and lets the user
 * tick any number of members before making them admins or removing their admin role in one
 * request. Selection lives in selectList as friend ids, and every tap rebuilds all rows from
 * members, so row positions match indexes into members. A successful request closes the screen.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityGroupManagerListBinding;
import com.qualezo.note.adapter.TextAdapter;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupInfoBean;
import com.qualezo.note.presenter.GroupManagerListPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.GroupManagerListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks members of a group (a tap marks or unmarks one) and makes them admins, or no longer admins.
 */
public class GroupManagerListActivity extends BaseActivity<GroupManagerListPresenter, ActivityGroupManagerListBinding> implements GroupManagerListView {

    private static final String EXTRA_GROUP_ID = "groupId";
    private static final String EXTRA_MEMBERS = "members";
    private static final String EXTRA_ADMINS = "admins";
    /** addOrDelAdministrator 的 type */
    private static final String TYPE_ADD = "1";
    private static final String TYPE_DELETE = "2";

    /**
     * Friend ids of the ticked members, in tap order, with no duplicates because a tap on a ticked
     * member removes it.
     */
    private final List<String> selectList = new ArrayList<>();
    /**
     * Friend ids of the admins passed in; used only to tag rows and never updated on this screen.
     */
    private final List<String> adminIds = new ArrayList<>();
    private List<GroupInfoBean.TeamUserBean> members;
    private TextAdapter adapter;

    public static void startActivity(Context context, String groupId, ArrayList<GroupInfoBean.TeamUserBean> members,
                                     ArrayList<GroupInfoBean.TeamUserBean> admins) {
        context.startActivity(new Intent(context, GroupManagerListActivity.class).putExtra(EXTRA_GROUP_ID, groupId)
                .putParcelableArrayListExtra(EXTRA_MEMBERS, members).putParcelableArrayListExtra(EXTRA_ADMINS, admins));
    }

    @Override
    protected GroupManagerListPresenter createPresenter() {
        return new GroupManagerListPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        members = getIntent().getParcelableArrayListExtra(EXTRA_MEMBERS);
        // Only the ids are kept from the admin list, since rows are tagged by comparing friend
        // ids.
        for (GroupInfoBean.TeamUserBean admin : getIntent().<GroupInfoBean.TeamUserBean>getParcelableArrayListExtra(EXTRA_ADMINS)) {
            adminIds.add(admin.getFriendId());
        }
        adapter = new TextAdapter(null);
        mBinding.rvMember.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvMember.setAdapter(adapter);
        showMembers();
    }

    private void showMembers() {
        List<String> rows = new ArrayList<>();
        for (GroupInfoBean.TeamUserBean member : members) {
            // A ticked admin named A, for example, shows as "✓ A（管理员）".
            rows.add((selectList.contains(member.getFriendId()) ? "✓ " : "") + member.getName()
                    + (adminIds.contains(member.getFriendId()) ? "（管理员）" : ""));
        }
        adapter.setNewData(rows);
    }

    @Override
    public void setListener() {
        mBinding.btnAddAdmin.setOnClickListener(this);
        mBinding.btnRemoveAdmin.setOnClickListener(this);
        adapter.setOnItemClickListener((a, view, position) -> {
            String id = members.get(position).getFriendId();
            // List.remove returns false when the id was not there, so one call both unticks a
            // ticked member and signals when to tick instead.
            if (!selectList.remove(id)) {
                selectList.add(id);
            }
            showMembers();
        });
    }

    @Override
    public void onClick(View v) {
        if (selectList.isEmpty()) {
            ToastUtil.showToast("请选择成员");
            return;
        }
        // Only the add and remove buttons are registered, so any view other than add means remove.
        String type = v.getId() == R.id.btn_add_admin ? TYPE_ADD : TYPE_DELETE;
        // The whole selection goes in one request, with the group id read again from the intent.
        mPresenter.addOrDeletedAdminister(getIntent().getStringExtra(EXTRA_GROUP_ID), selectList, type, this);
    }

    @Override
    public void addOrDeleteSuccess(BaseStringBean bean) {
        ToastUtil.showToast("设置成功");
        finish();
    }

    @Override
    public void addOrDeleteFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

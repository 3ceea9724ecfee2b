/*
 * Lets the user pick friends from the contact list, then either add them to a group whose id comes
 * in the launch intent, or make a new group chat of them. ContactModel loads the contacts, keeping
 * only entries with a friend id. showContacts rebuilds the text rows from contacts and selectList,
 * marking picked ones with a tick. A tap toggles that friend's id in selectList and redraws. The
 * two buttons send selectList through SelectContactPresenter and close the screen on success.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivitySelectContactBinding;
import com.qualezo.note.adapter.TextAdapter;
import com.qualezo.note.bean.AddGroupPeopleBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.ContactBean;
import com.qualezo.note.bean.CreateGroupCatBean;
import com.qualezo.note.model.ContactModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.presenter.SelectContactPresenter;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.SelectContactView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks contacts (a tap marks or unmarks one) and adds them to the group, or makes a group chat of
 * them.
 */
public class SelectContactActivity extends BaseActivity<SelectContactPresenter, ActivitySelectContactBinding> implements SelectContactView {

    private static final String EXTRA_GROUP_ID = "groupId";

    /**
     * Friends only, in display order; a row's position indexes this list.
     */
    private final List<ContactBean.DataBean> contacts = new ArrayList<>();
    /**
     * Friend ids picked so far; each appears at most once, because a tap either removes the id or
     * adds it.
     */
    private final List<String> selectList = new ArrayList<>();
    private TextAdapter adapter;

    public static void startActivity(Context context, String groupId) {
        context.startActivity(new Intent(context, SelectContactActivity.class).putExtra(EXTRA_GROUP_ID, groupId));
    }

    @Override
    protected SelectContactPresenter createPresenter() {
        return new SelectContactPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter starts empty; rows appear once the contact list loads.
        adapter = new TextAdapter(null);
        mBinding.rvContact.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvContact.setAdapter(adapter);
        new ContactModel().getContactList(new IResponseView<ContactBean>() {
            @Override
            public void onSuccess(ContactBean bean) {
                // the list also holds my teams; only people are picked
                for (ContactBean.DataBean item : bean.getData()) {
                    if (!TextUtils.isEmpty(item.getFriendId())) {
                        contacts.add(item);
                    }
                }
                showContacts();
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    private void showContacts() {
        List<String> rows = new ArrayList<>();
        for (ContactBean.DataBean contact : contacts) {
            // A picked friend's row starts with a tick, so each toggle rebuilds every row.
            rows.add((selectList.contains(contact.getFriendId()) ? "✓ " : "") + contact.getName());
        }
        adapter.setNewData(rows);
    }

    @Override
    public void setListener() {
        mBinding.btnAdd.setOnClickListener(this);
        mBinding.btnCreateGroup.setOnClickListener(this);
        adapter.setOnItemClickListener((a, view, position) -> {
            String id = contacts.get(position).getFriendId();
            // remove returns false when the id was not picked, so the id is added instead; a
            // second tap on the same row removes it.
            if (!selectList.remove(id)) {
                selectList.add(id);
            }
            showContacts();
        });
    }

    @Override
    public void onClick(View v) {
        // Both actions need at least one pick.
        if (selectList.isEmpty()) {
            ToastUtil.showToast("请选择联系人");
        } else if (v.getId() == R.id.btn_add) {
            AddGroupPeopleBean bean = new AddGroupPeopleBean();
            bean.setGroupId(getIntent().getStringExtra(EXTRA_GROUP_ID));
            // The group id is read from the extra at send time, and the ids are serialized to JSON
            // along with it.
            bean.setIds(selectList);
            mPresenter.addGroupMember(GsonUtil.toJson(bean));
        } else {
            // Any click other than add reaches this branch, which means the create-group-chat
            // button.
            mPresenter.createGroupCat(selectList);
        }
    }

    @Override
    public void createGroupCatSuccess(CreateGroupCatBean bean) {
        ToastUtil.showToast("已创建群聊「" + bean.getData().getGroupName() + "」");
        finish();
    }

    @Override
    public void createGroupCatFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void addGroupMemberSuccess(BaseStringBean bean) {
        ToastUtil.showToast("添加成功");
        finish();
    }

    @Override
    public void addGroupMemberFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

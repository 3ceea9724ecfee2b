/*
 * Shows the user's friends and teams in one list sorted by PinyinComparator, reloaded together
 * with the unread request count on each resume. Each contact answer also rebuilds the contact map
 * in the TemporaryEntity singleton. The map is cleared first and is keyed by friend id, or by
 * group id for entries without one. Three buttons lead to new requests, adding by phone and adding
 * by id.
 */
package com.qualezo.note.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityContactBinding;
import com.qualezo.note.adapter.ContactAdapter;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.ContactBean;
import com.qualezo.note.presenter.ContactPresenter;
import com.qualezo.note.util.PinyinComparator;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.ContactView;

import java.util.ArrayList;
import java.util.List;

/**
 * My contacts and teams, sorted by their letters, with the count of unread contact requests.
 */
public class ContactActivity extends BaseActivity<ContactPresenter, ActivityContactBinding> implements ContactView {

    private ContactAdapter adapter;

    @Override
    protected ContactPresenter createPresenter() {
        return new ContactPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new ContactAdapter(null);
        mBinding.rvContact.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvContact.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from a request or add screen refreshes
        // both the list and the badge.
        mPresenter.getContactList();
        mPresenter.getNewApplyUnRead();
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener((a, view, position) -> {
            ContactBean.DataBean item = adapter.getData().get(position);
            // Rows with an empty friend id, the group entries keyed by group id below, do nothing
            // when tapped.
            if (!item.getFriendId().isEmpty()) {
                PersonalPageActivity.startActivity(this, item.getFriendId(), "");
            }
        });
        mBinding.btnNewContact.setOnClickListener(this);
        mBinding.btnAddByPhone.setOnClickListener(this);
        mBinding.btnAddById.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_new_contact:
                startActivity(new Intent(this, NewContactActivity.class));
                break;
            case R.id.btn_add_by_phone:
                startActivity(new Intent(this, ContactListActivity.class));
                break;
            case R.id.btn_add_by_id:
                startActivity(new Intent(this, AddContactActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void getContactSuccess(ContactBean bean) {
        // Sorting happens on a copy, so the bean's own list keeps the server order.
        List<ContactBean.DataBean> list = new ArrayList<>(bean.getData());
        list.sort(new PinyinComparator());
        TemporaryEntity entity = TemporaryEntity.getInstance();
        // The map is cleared before filling, so contacts missing from this answer drop out of the
        // shared map.
        entity.clearMapContact();
        for (ContactBean.DataBean item : list) {
            entity.addMapContact(item.getFriendId().isEmpty() ? item.getGroupId() : item.getFriendId(), item);
        }
        adapter.setNewData(list);
    }

    @Override
    public void getContactFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void getNewContactApplyUnReadSuccess(Integer result) {
        // A null or zero count hides the badge; a count of 3, for example, shows the badge with
        // "3".
        boolean unread = result != null && result > 0;
        mBinding.tvUnread.setVisibility(unread ? View.VISIBLE : View.GONE);
        mBinding.tvUnread.setText(unread ? String.valueOf(result) : "");
    }

    @Override
    public void getNewContactApplyUnReadFailure(String errorMsg) {
        // On failure the badge is hidden rather than left showing an old count.
        mBinding.tvUnread.setVisibility(View.GONE);
    }
}

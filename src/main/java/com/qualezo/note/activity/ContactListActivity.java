package com.qualezo.note.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fz.fzst.databinding.ActivityContactListBinding;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.presenter.ContactListPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.ContactListView;

/**
 * Adds a friend by the phone number the friend signed up with.
 */
public class ContactListActivity extends BaseActivity<ContactListPresenter, ActivityContactListBinding> implements ContactListView {

    @Override
    protected ContactListPresenter createPresenter() {
        return new ContactListPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {
        mBinding.btnAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = mBinding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        mPresenter.addFriendsByPhone(phone);
    }

    @Override
    public void addFriendsByPhoneSuccess(BaseStringBean bean) {
        ToastUtil.showToast("好友申请已发送");
        mBinding.etPhone.setText("");
    }

    @Override
    public void addFriendsByPhoneFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

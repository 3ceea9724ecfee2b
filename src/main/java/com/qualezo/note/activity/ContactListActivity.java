/*
 * Lets the user send a friend request by phone number, either typed into a field or tapped in a
 * list built from the device's address book. The address book is read only once READ_CONTACTS is
 * granted, either already at start or in the permission answer. If permission is refused, the list
 * stays empty and typing still works. Each number is cleaned and each name gets a sort letter
 * before sorting, and both paths end in the presenter's addFriendsByPhone.
 */
package com.qualezo.note.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.databinding.ActivityContactListBinding;
import com.qualezo.note.adapter.PhoneContactAdapter;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.ContactListBean;
import com.qualezo.note.presenter.ContactListPresenter;
import com.qualezo.note.util.PinyinContactListComparator;
import com.qualezo.note.util.PinyinUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.ContactListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a friend by the phone number the friend signed up with, typed or picked from the phone's
 * address book.
 */
public class ContactListActivity extends BaseActivity<ContactListPresenter, ActivityContactListBinding> implements ContactListView {

    @Override
    protected ContactListPresenter createPresenter() {
        return new ContactListPresenter(this);
    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CONTACTS = 1;

    private PhoneContactAdapter adapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new PhoneContactAdapter(null);
        mBinding.rvPhoneContact.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvPhoneContact.setAdapter(adapter);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadPhoneBook();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which Android delivers when the request is interrupted, counts as
        // a refusal.
        if (requestCode == REQUEST_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadPhoneBook();
        }
    }

    /** The address book's names and numbers (without +86), sorted by the pinyin letter of the name ("#" for others). */
    private void loadPhoneBook() {
        List<ContactListBean> list = new ArrayList<>();
        // The cursor is closed by try-with-resources, and a null cursor simply yields an empty
        // list.
        try (Cursor cursor = getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // A null number becomes "null" through String.valueOf, then "" once everything but
                // digits and plus is removed. The second step drops a leading 86 or +86 only when
                // eleven digits starting with 1 follow. For example, "+86 138-0000-0000" becomes
                // "+8613800000000" and then "13800000000", while "+1 555 0100" keeps its plus.
                ContactListBean bean = new ContactListBean(cursor.getString(0), String.valueOf(cursor.getString(1)).replaceAll("[^0-9+]", "").replaceFirst("^\\+?86(?=1\\d{10}$)", ""));
                bean.setSortLetters(PinyinUtil.getSortLetter(bean.getName()));
                list.add(bean);
            }
        }
        list.sort(new PinyinContactListComparator());
        adapter.setNewData(list);
    }

    @Override
    public void setListener() {
        mBinding.btnAdd.setOnClickListener(this);
        // A tap sends the row's cleaned number straight to the presenter.
        adapter.setOnItemClickListener((a, view, position) -> mPresenter.addFriendsByPhone(adapter.getData().get(position).getNumber()));
    }

    @Override
    public void onClick(View v) {
        String phone = mBinding.etPhone.getText().toString().trim();
        // A field holding only whitespace counts as empty after trim. Otherwise no format check is
        // made here, and the presenter gets the text as typed.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        mPresenter.addFriendsByPhone(phone);
    }

    @Override
    public void addFriendsByPhoneSuccess(BaseStringBean bean) {
        ToastUtil.showToast("好友申请已发送");
        // The field is cleared only on success, so a failed number stays in place for editing.
        mBinding.etPhone.setText("");
    }

    @Override
    public void addFriendsByPhoneFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

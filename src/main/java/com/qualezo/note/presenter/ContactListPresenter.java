/*
 * Adds a contact by phone number. The number goes to ContactListModel, and the reply or error
 * message returns to ContactListView, with failures also logged.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.model.ContactListModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.ContactListView;

/**
 * Description:联系人新增
 */
public class ContactListPresenter extends BasePresenter<ContactListView, ContactListModel> {

    public ContactListPresenter(ContactListView mView) {
        super(mView);
    }

    @Override
    public ContactListModel getModel() {
        return new ContactListModel();
    }

    /**
     * The phone string is passed on unchanged; no format check happens here.
     */
    public void addFriendsByPhone(String phone) {
        mModel.addFriendsByPhone(phone, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean mBaseStringBean) {
                super.onSuccess(mBaseStringBean);
                if (mView != null) {
                    mView.addFriendsByPhoneSuccess(mBaseStringBean);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                HLog.e("数据请求失败：" + errorCode + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.addFriendsByPhoneFailure(errorMsg);
                }
            }
        });
    }

}

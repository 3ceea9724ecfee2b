/*
 * Loads the user's contact list and the count of unread contact requests for ContactView. Each
 * successful contact list is saved to a file keyed by the current user id. A failed request falls
 * back to that file, so the view can still show the last saved list.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.ContactBean;
import com.qualezo.note.bean.ContactUnReadBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.model.ContactModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.view.ContactView;

/**
 * Description:联系人
 */
public class ContactPresenter extends BasePresenter<ContactView, ContactModel> {

    public ContactPresenter(ContactView mView) {
        super(mView);
    }

    @Override
    public ContactModel getModel() {
        return new ContactModel();
    }

    public void getContactList(){
        mModel.getContactList(new IResponseView<ContactBean>() {
            @Override
            public void onSuccess(ContactBean mContactBean) {
                super.onSuccess(mContactBean);
                // The list is saved before the view is told, so the file matches what was just
                // shown.
                FileManager.saveContactData(UserManager.getUserId(), GsonUtil.toJson(mContactBean));
                if (mView != null) {
                    mView.getContactSuccess(mContactBean);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                if (mView == null) {
                    return;
                }
                // The fallback runs only when a view is attached. A saved list that is missing,
                // empty or parses to null leads to getContactFailure with the request's error
                // message.
                String content = FileManager.getContactData(UserManager.getUserId());
                if (content != null && content.length() > 0) {
                    ContactBean contactBean = GsonUtil.fromJson(content, ContactBean.class);
                    if (contactBean != null) {
                        mView.getContactSuccess(contactBean);
                        return;
                    }
                }
                mView.getContactFailure(errorMsg);
            }
        });
    }

    //新的联系申请未读
    public void getNewApplyUnRead() {
        mModel.getNewApplyUnRead(new IResponseView<ContactUnReadBean>() {
            @Override
            public void onSuccess(ContactUnReadBean data) {
                super.onSuccess(data);
                // The unread count is the Integer inside the reply and is passed to the view as
                // is.
                Integer unRead = data.getData();
                if (mView != null) {
                    mView.getNewContactApplyUnReadSuccess(unRead);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                if (mView != null) {
                    mView.getNewContactApplyUnReadFailure(errorMsg);
                }
            }
        });
    }
}

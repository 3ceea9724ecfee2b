/*
 * Drives a user's personal page: each request method calls one PersonalPageModel operation and
 * forwards the result, or the error message, to PersonalPageView when a view is attached. Nothing
 * is cached or written locally. Failures of the dynamic list, remark, delete-friend and
 * add-contact requests are also logged with their code and message. Shared note books are fetched
 * only when UserManager holds a current group id, and adding a shared book reports success with
 * just the data string from the response.
 */
package com.qualezo.note.presenter;

import android.text.TextUtils;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupSharedBooksBean;
import com.qualezo.note.bean.PersonalDynamicBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.model.PersonalPageModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.PersonalPageView;

public class PersonalPagePresenter extends BasePresenter<PersonalPageView, PersonalPageModel> {

    public PersonalPagePresenter(PersonalPageView mView) {
        super(mView);
    }

    @Override
    public PersonalPageModel getModel() {
        return new PersonalPageModel();
    }

    /**
     * page and limit go to the model as strings untouched; this presenter keeps no paging state,
     * so the caller tracks which page comes next.
     */
    public void getDynamic(String id, String page, String limit) {
        mModel.getDynamic(id, page, limit, new IResponseView<PersonalDynamicBean>() {
            @Override
            public void onSuccess(PersonalDynamicBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.getPersonDynamicSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.getPersonDynamicFailure(errorMsg);
                }
            }
        });
    }

    /**
     * remarks is sent as given, and on success the view receives the raw response bean.
     */
    public void updateRemarks(String friendId, String remarks) {
        mModel.updateRemarks(friendId, remarks, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.updateRemarksSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.updateRemarksFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Only the server side changes; no local contact data is touched here, so the view must update
     * its own lists on success.
     */
    public void deleteFriend(String userId) {
        mModel.deleteFriend(userId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.deleteFriendSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.deleteFriendFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Same shape as deleteFriend: one request, the bean to the view on success, the logged message
     * to the view on failure.
     */
    public void addContact(String userId) {
        mModel.addContact(userId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.addContactSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.addContactFailure(errorMsg);
                }
            }
        });
    }

    public void getSharedBooks(String id) {
        // Without a current group id the method returns silently: no request is sent and the view
        // gets neither callback, so a caller waiting for a result must handle that case itself.
        if(TextUtils.isEmpty(UserManager.getCurrentGroupId())){
            return;
        }
        // The model receives the id argument, not the group id checked above.
        mModel.getFriendSharedNoteBook(id, new IResponseView<GroupSharedBooksBean>() {

            @Override
            public void onSuccess(GroupSharedBooksBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.onGetSharedNotBookSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.onGetSharedNotBookFail(errorMsg);
                }
            }
        });
    }

    public void addSharedBooks(String groupId, String bookId, String friendId) {
        mModel.addFriendSharedNoteBook(groupId, bookId, friendId, new IResponseView<BaseStringBean>() {

            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    // Only the response's data string is passed on, not the whole bean.
                    mView.onAddSharedNotBookSuccess(bean.getData());
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    // Uses the same fail callback as getSharedBooks, so the view receives failures
                    // of both shared-book requests in one place.
                    mView.onGetSharedNotBookFail(errorMsg);
                }
            }
        });
    }


}

/*
 * Drives phone-number based friend and group-invite requests. Each method calls
 * AddFriendByPhoneModel with a callback that routes the result to AddFriendByPhoneView, skipping
 * the view once destroy() has cleared it. The DataBean found by getUserInfoByPhone is the input
 * inviteGroupMemberById expects. Only addFriendsByPhone logs failures; the other two pass the
 * message straight to the view.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.UserInfoByPhoneBean;
import com.qualezo.note.model.AddFriendByPhoneModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.AddFriendByPhoneView;

public class AddFriendByPhonePresenter extends BasePresenter<AddFriendByPhoneView, AddFriendByPhoneModel> {
    public AddFriendByPhonePresenter(AddFriendByPhoneView mView) {
        super(mView);
    }

    @Override
    public AddFriendByPhoneModel getModel() {
        return new AddFriendByPhoneModel();
    }

    /**
     * Sends the phone number as given; this presenter does no format check.
     */
    public void addFriendsByPhone(String phone) {
        mModel.addFriendsByPhone(phone,new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.addFriendsByPhoneSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.addFriendsByPhoneFailure(errorMsg);
                }
            }
        });
    }
    
    /**
     * type and groupId are passed to the model unchanged; the view receives the full
     * UserInfoByPhoneBean, whose DataBean is what inviteGroupMemberById takes.
     */
    public void getUserInfoByPhone(String phone, String type, String groupId) {
        mModel.getUserInfoByPhone(phone, type, groupId, new IResponseView<UserInfoByPhoneBean>() {
            @Override
            public void onSuccess(UserInfoByPhoneBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.getUserInfoByPhoneSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.getUserInfoByPhoneFailure(errorMsg);
                }
            }
        });
    }
    
    /**
     * dataBean must be non-null, since its id is read before any request is made; only that id is
     * sent as the member uid.
     */
    public void inviteGroupMemberById(String groupId, UserInfoByPhoneBean.DataBean dataBean){
        String uid = dataBean.getId();
        mModel.inviteGroupMemberById(groupId, uid, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    // The reply bean is dropped here, so the view learns only that the invite
                    // succeeded.
                    mView.onInviteGroupMemberSuccess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.onInviteGroupMemberFail(errorMsg);
                }
            }
        });
    }
}

/*
 * Presents the settings screen of a group conversation: each public method sends one request to
 * the model and routes the result back to the view. The requests are loading group info, changing
 * the group icon, adding members, leaving the group and updating the current user's setting in it.
 * Four of them use typed IResponseView callbacks, whose overridden handlers first call the base
 * handler. Adding members instead uses a raw IRequestCallback and parses the response text here.
 * Every view call sits behind a null check on mView, so with no view attached a result is only
 * logged or dropped.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupInfoBean;
import com.qualezo.note.bean.ResultData;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.model.ConversationSettingGroupModel;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.ConversationSettingGroupView;

public class ConversationSettingGroupPresenter extends BasePresenter<ConversationSettingGroupView, ConversationSettingGroupModel> {

    public ConversationSettingGroupPresenter(ConversationSettingGroupView mView) {
        super(mView);
    }

    /**
     * Returns a new ConversationSettingGroupModel on each call; the requests below all go through
     * the inherited mModel field.
     */
    @Override
    public ConversationSettingGroupModel getModel() {
        return new ConversationSettingGroupModel();
    }

    public void getGroupInfo(String groupId) {
        mModel.getGroupInfo(groupId, new IResponseView<GroupInfoBean>() {
            @Override
            public void onSuccess(GroupInfoBean bean) {
                super.onSuccess(bean);
                if (mView != null)
                    mView.getTeamInfoSuccess(bean);
            }

            // Failures are logged and both the code and the message reach the view, while the
            // other handlers in this class pass only the message.
            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null)
                    mView.getTeamInfoFailure(code, errorMsg);
            }
        });
    }

    public void uploadGroupIcon(String groupId, String groupIcon) {
        mModel.uploadGroupIcon(groupId, groupIcon, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                // The groupIcon argument is handed back along with the response, so the view
                // learns which icon this reply belongs to without keeping it itself.
                if (mView != null)
                    mView.uploadTeamIconSuccess(bean, groupIcon);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null)
                    mView.uploadTeamIconFailure(errorMsg);
            }
        });
    }

    /**
     * Takes the member list already serialized as JSON text; the reply arrives as a raw string,
     * and the inherited mContext is passed as the model call's last argument.
     */
    public void addGroupMember(String json) {
        mModel.addGroupPeople(json, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                HLog.e("请求成功：" + success);
                BaseStringBean bean = GsonUtil.fromJson(success, BaseStringBean.class);
                if (mView == null)
                    return;
                // A reply that arrives normally can still be a rejection. The parsed code is
                // compared with ResultData.CODE_SUCCESS, and any other code sends the server's
                // message down the failure path.
                if(bean.getCode() == ResultData.CODE_SUCCESS){
                    mView.addGroupMemberSuccess(bean);
                }else{
                    mView.addGroupMemberFailure(bean.getMessage());
                }
            }

            // Only message goes to the view; the response body is written to the log and nothing
            // more.
            @Override
            public void onError(String message, String body) {
                HLog.e("请求失败：" + body);
                if (mView != null)
                    mView.addGroupMemberFailure(message);
            }

            @Override
            public void onFailure(Throwable t) {
                HLog.e("请求失败：" + t.getMessage());
                if (mView != null)
                    mView.addGroupMemberFailure(t.getMessage());
            }
        }, mContext);
    }

    public void quitGroup(String groupId) {
        mModel.quitGroup(groupId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null)
                    mView.quitGroupSuccess(bean);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null)
                    mView.quitGroupFailure(errorMsg);
            }
        });
    }


    /**
     * The user id is read from UserManager at call time, so the setting applies to the user it
     * reports, never to one chosen by the caller.
     */
    public void  updateUserInfoSetting(String groupId,String type){
        String userId = UserManager.getUserId();
        mModel.updateUserInfoSetting(groupId, userId,type, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if(mView != null)
                mView.onUpdateUserInfoSettingSuccess();
            }

            // On failure only the base handler runs and the view gets no call, so it hears about
            // this request only when it succeeds.
            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
            }
        });
    }

}

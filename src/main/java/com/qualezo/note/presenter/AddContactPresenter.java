/*
 * Sends address-book and team requests for the add-contact screen. Each public method hands its
 * arguments to an AddContactModel call together with an anonymous IResponseView, and that callback
 * forwards the outcome to the matching success or failure method of AddContactView. All four
 * requests follow the same shape, so the model decides how and when the callbacks arrive. Failures
 * are logged with both code and message, but only the message reaches the view, and the mView
 * checks drop replies that land after destroy().
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CreateTeamCodeBean;
import com.qualezo.note.bean.JoinTeamGetGroupInfoBean;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.model.AddContactModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.AddContactView;

/**
 * 添加通讯录联系人
 */
public class AddContactPresenter extends BasePresenter<AddContactView, AddContactModel> {
    public AddContactPresenter(AddContactView mView) {
        super(mView);
    }

    @Override
    public AddContactModel getModel() {
        // Called once from the BasePresenter constructor, so each presenter instance gets its own
        // fresh model.
        return new AddContactModel();
    }

    /**
     * Adds the user as a contact; explain and remarks go to the model unchanged, and the whole
     * reply bean is handed to the view on success.
     */
    public void addContact(String userId, String explain, String remarks) {
        mModel.addContact(userId, explain, remarks, new IResponseView<BaseStringBean>() {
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
                // The error code stays in the log only; addContactFailure receives just the
                // message text.
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.addContactFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Asks for a team code for the given group; the view gets the CreateTeamCodeBean as it
     * arrives.
     */
    public void createTeamCode(String groupId) {
        mModel.createTeamCode(groupId,new IResponseView<CreateTeamCodeBean>() {
            @Override
            public void onSuccess(CreateTeamCodeBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.createTeamCodeSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.createTeamCodeFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Resolves a team code into group details through the model; the code string is passed on
     * without any check here.
     */
    public void getGroupInfo(String teamCode) {
        mModel.getGroupInfo(teamCode,new IResponseView<JoinTeamGetGroupInfoBean>() {
            @Override
            public void onSuccess(JoinTeamGetGroupInfoBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.getGroupInfoSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.getGroupInfoFailure(errorMsg);
                }
            }
        });
    }
    
    /**
     * Joins the group with the given id; on success the view receives the resulting
     * ServerUserGroupBean.
     */
    public void joinNewTeam(String groupId) {
        mModel.joinNewTeam(groupId,new IResponseView<ServerUserGroupBean>() {
            @Override
            public void onSuccess(ServerUserGroupBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.joinNewTeamSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.joinNewTeamFailure(errorMsg);
                }
            }
        });
    }
}

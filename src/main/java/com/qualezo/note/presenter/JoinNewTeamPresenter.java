package com.qualezo.note.presenter;

import com.qualezo.note.bean.JoinTeamGetGroupInfoBean;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.model.JoinNewTeamModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.JoinNewTeamView;

/**
 * Presenter for joining a team by its code and for looking up group information.
 */
public class JoinNewTeamPresenter extends BasePresenter<JoinNewTeamView, JoinNewTeamModel> {
    public JoinNewTeamPresenter(JoinNewTeamView mView) {
        super(mView);
    }

    @Override
    public JoinNewTeamModel getModel() {
        return new JoinNewTeamModel();
    }

    /**
     * groupId is the id of the team looked up by its code; on success the server's user-group bean
     * goes to the view.
     */
    public void joinNewTeam(String groupId) {
        mModel.joinNewTeam(groupId, new IResponseView<ServerUserGroupBean>() {
            @Override
            public void onSuccess(ServerUserGroupBean bean) {
                super.onSuccess(bean);
                if (mView != null) mView.joinNewTeamSuccess(bean);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) mView.joinNewTeamFailure(errorMsg);
            }
        });
    }

    /**
     * Group information is fetched by the code the user enters, in a request separate from
     * joining; the two results reach the view through separate methods.
     */
    public void getGroupInfo(String teamCode) {
        mModel.getGroupInfo(teamCode, new IResponseView<JoinTeamGetGroupInfoBean>() {
            @Override
            public void onSuccess(JoinTeamGetGroupInfoBean bean) {
                super.onSuccess(bean);
                if (mView != null) mView.getGroupInfoSuccess(bean);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // Failures are logged with the server code, while the view only receives the
                // message text.
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) mView.getGroupInfoFailure(errorMsg);
            }
        });
    }
}

/*
 * Loads every team for one user id through the inherited model and hands the result to the view.
 * Successes go straight to the view with no logging, while failures are logged before the error
 * message is passed on; both are dropped if no view is set.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.FriendJoinTeamBean;
import com.qualezo.note.model.FriendJoinTeamModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.FriendJoinTeamView;

public class FriendJoinTeamPresenter extends BasePresenter<FriendJoinTeamView, FriendJoinTeamModel> {
    public FriendJoinTeamPresenter(FriendJoinTeamView mView) {
        super(mView);
    }

    @Override
    public FriendJoinTeamModel getModel() {
        return new FriendJoinTeamModel();
    }

    public void getAllTeamInfo(String userId) {
        mModel.getAllTeamInfo(userId, new IResponseView<FriendJoinTeamBean>() {

            @Override
            public void onSuccess(FriendJoinTeamBean bean) {
                super.onSuccess(bean);
                // The bean goes to the view whole; any filtering or shaping of the teams happens
                // there.
                if (mView != null) mView.getAllTeamInfoSuccess(bean);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) mView.getAllTeamInfoFailure(errorMsg);
            }
        });
    }
}

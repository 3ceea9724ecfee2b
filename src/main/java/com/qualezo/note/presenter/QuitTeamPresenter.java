/*
 * Asks the server to remove the user from a group and, on success, hands the same UserGroupBean
 * back to QuitTeamView so the caller knows which group to drop; on failure the view gets the error
 * message.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.model.QuitTeamModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.view.QuitTeamView;

public class QuitTeamPresenter extends BasePresenter<QuitTeamView, QuitTeamModel> {
    public QuitTeamPresenter(QuitTeamView mView) {
        super(mView);
    }

    @Override
    public QuitTeamModel getModel() {
        return new QuitTeamModel();
    }

    public void quitTeam(UserGroupBean groupBean){
        // The group id is turned into a string by concatenating it with an empty string before it
        // reaches the model.
        mModel.quitTeam(groupBean.getId() + "", new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    // The response bean is ignored; the view is given the group object that was
                    // passed in.
                    mView.quitTeamSuccess(groupBean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.quitTeamFail(errorMsg);
                }
            }
        });
    }

}

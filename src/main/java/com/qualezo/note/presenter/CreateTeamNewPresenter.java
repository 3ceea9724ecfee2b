/*
 * Creates a team from a name, an industry and a team size through the model's createTeamNew, then
 * tells the view the outcome. On success the returned ServerUserGroupBean is passed on. On failure
 * the code and message are logged and both are passed to the view.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.model.CreateTeamModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.CreateTeamNewView;

public class CreateTeamNewPresenter extends BasePresenter<CreateTeamNewView, CreateTeamModel> {

    public CreateTeamNewPresenter(CreateTeamNewView mView) {
        super(mView);
    }

    @Override
    public CreateTeamModel getModel() {
        return new CreateTeamModel();
    }

    public void createTeam(String name, String industry, String teamSize) {
        mModel.createTeamNew(name, industry, teamSize, new IResponseView<ServerUserGroupBean>() {
            @Override
            public void onSuccess(ServerUserGroupBean bean) {
                super.onSuccess(bean);
                if (mView != null)
                    mView.createTeamSuccess(bean);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                // The view receives errorMsg before code, the reverse of the order in which this
                // callback receives them.
                if (mView != null)
                    mView.createTeamFailure(errorMsg, code);
            }
        });
    }


}

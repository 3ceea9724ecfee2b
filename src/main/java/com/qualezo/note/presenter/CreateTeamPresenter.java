/*
 * Creates a team from a name alone and tells the view whether it worked. It uses the same
 * CreateTeamModel as CreateTeamNewPresenter, but calls its createTeam method and expects a
 * CreateTeamBean back.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.CreateTeamBean;
import com.qualezo.note.model.CreateTeamModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.CreateTeamView;

public class CreateTeamPresenter extends BasePresenter<CreateTeamView, CreateTeamModel> {

    public CreateTeamPresenter(CreateTeamView mView) {
        super(mView);
    }

    @Override
    public CreateTeamModel getModel() {
        return new CreateTeamModel();
    }

    public void createTeam(String name) {
        // Only the name comes from the caller; the model's other two arguments are always empty
        // strings.
        mModel.createTeam(name, "", "", new IResponseView<CreateTeamBean>() {
            @Override
            public void onSuccess(CreateTeamBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.createTeamSuccess(bean);
                }
            }

            // The failure code is logged, but only the message is passed on to the view.
            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null)
                    mView.createTeamFailure(errorMsg);
            }
        });
    }

}

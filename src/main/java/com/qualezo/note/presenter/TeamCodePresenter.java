/*
 * Asks TeamCodeModel to create a code for a group and reports either the resulting
 * CreateTeamCodeBean or the error message to TeamCodeView. Failures are also written to the error
 * log together with their code.
 */
package com.qualezo.note.presenter;

import androidx.annotation.Nullable;

import com.qualezo.note.bean.CreateTeamCodeBean;
import com.qualezo.note.model.TeamCodeModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.TeamCodeView;

public class TeamCodePresenter extends BasePresenter<TeamCodeView, TeamCodeModel> {
    public TeamCodePresenter(TeamCodeView mView) {
        super(mView);
    }

    @Nullable
    @Override
    public TeamCodeModel getModel() {
        return new TeamCodeModel();
    }


    /**
     * groupId goes to the model unchanged, and the success bean, possibly null, is passed straight
     * to createTeamCodeSuccess.
     */
    public void createTeamCode(String groupId) {
        mModel.createTeamCode(groupId, new IResponseView<CreateTeamCodeBean>() {
            @Override
            public void onSuccess(@Nullable CreateTeamCodeBean data) {
                super.onSuccess(data);

                if(null != mView) {
                    mView.createTeamCodeSuccess(data);
                }
            }

            @Override
            public void onFailure(final String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // This is logged whether or not a view is attached, because the view check comes
                // after it.
                HLog.e("数据请求失败："+code+"  errorMsg:"+errorMsg);
                if(null != mView) {
                    mView.createTeamCodeFailure(errorMsg);
                }
            }
        });
    }

}

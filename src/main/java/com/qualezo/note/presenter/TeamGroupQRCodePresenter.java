/*
 * Requests a group code from TeamGroupQRCodeModel and forwards either the CreateTeamCodeBean or
 * the error message to TeamGroupQRCodeView through onCodeSuccess and onCodeFail. Nothing is logged
 * on failure.
 */
package com.qualezo.note.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualezo.note.bean.CreateTeamCodeBean;
import com.qualezo.note.model.TeamGroupQRCodeModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.view.TeamGroupQRCodeView;

public class TeamGroupQRCodePresenter extends BasePresenter<TeamGroupQRCodeView, TeamGroupQRCodeModel> {
    public TeamGroupQRCodePresenter(TeamGroupQRCodeView mView) {
        super(mView);
    }

    @NonNull
    @Override
    public TeamGroupQRCodeModel getModel() {
        // Declared non-null, this always returns a fresh TeamGroupQRCodeModel.
        return new TeamGroupQRCodeModel();
    }

    public void createTeamCode(String groupId) {
        mModel.createTeamCode(groupId, new IResponseView<CreateTeamCodeBean>() {
            @Override
            public void onSuccess(@Nullable CreateTeamCodeBean data) {
                super.onSuccess(data);

                if (null != mView) {
                    mView.onCodeSuccess(data);
                }

            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // The error code goes to the superclass handler, but only errorMsg reaches the
                // view.
                super.onFailure(code, errorMsg);

                if (null != mView) {
                    mView.onCodeFail(errorMsg);
                }

            }
        });


    }


}

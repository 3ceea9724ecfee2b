/*
 * Sends a logout request through SystemSettingModel and tells SystemSettingView whether it
 * succeeded, ignoring any response body.
 */
package com.qualezo.note.presenter;

import androidx.annotation.Nullable;

import com.qualezo.note.model.SystemSettingModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.view.SystemSettingView;

public class SystemSettingPresenter extends BasePresenter<SystemSettingView, SystemSettingModel> {
    public SystemSettingPresenter(SystemSettingView mView) {
        super(mView);
    }

    @Nullable
    @Override
    public SystemSettingModel getModel() {
        return new SystemSettingModel();
    }

    public void logout() {
        // The response type is Object, so no payload is read. Success and failure map to the
        // no-argument logoutSuccess and logoutFailure, which drops the code and message.
        mModel.logout(new IResponseView<Object>() {
            @Override
            public void onSuccess(@Nullable Object data) {
                super.onSuccess(data);
                if (null != mView) {
                    mView.logoutSuccess();
                }
            }

            @Override
            public void onFailure(final String code, String errorMsg) {
                super.onFailure(code, errorMsg);

                if (null != mView) {
                    mView.logoutFailure();
                }
            }
        });
    }
}

/*
 * Backs the two requests of a password reset: asking for a verification code for a phone number,
 * and submitting the phone, that code and the new password through SettingPasswordModel. Each
 * outcome is logged and, when a view is attached, passed to SettingPasswordView.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.UpdateStatusBean;
import com.qualezo.note.bean.VerificationCodeBean;
import com.qualezo.note.model.SettingPasswordModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.SettingPasswordView;

public class SettingPasswordPresenter extends BasePresenter<SettingPasswordView, SettingPasswordModel> {
    public SettingPasswordPresenter(SettingPasswordView mView) {
        super(mView);
    }

    @Override
    public SettingPasswordModel getModel() {
        return new SettingPasswordModel();
    }

    public void getVerificationCode(String phone) {
        // The returned code bean is only logged; the view just learns that sending succeeded and
        // is never given the bean.
        mModel.getVerificationCode(phone, new IResponseView<VerificationCodeBean>() {
            @Override
            public void onSuccess(VerificationCodeBean data) {
                super.onSuccess(data);
                HLog.e("数据请求成功：" + GsonUtil.toJson(data));
                if (mView != null) {
                    mView.getVerificationCodeSuccess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.getVerificationCodeFailure(errorMsg);
                }
            }
        });
    }

    public void resetPassword(String userPhone, String verifyCode, String passWord) {
        // Phone, code and new password reach the model unchanged; on success the view receives the
        // whole status bean, and the log line runs after the view call.
        mModel.resetUserPassWord(userPhone, verifyCode, passWord, new IResponseView<UpdateStatusBean>() {
            @Override
            public void onSuccess(UpdateStatusBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.submitSuccess(data);
                }
                HLog.e("数据请求成功：" + GsonUtil.toJson(data));
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // Failures are logged with both code and message, but only the message reaches the
                // view.
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.submitFailure(errorMsg);
                }
            }
        });
    }
}

/*
 * Same four callbacks as ForgetPassWordView: submitting a password change and requesting a
 * verification code.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;

public interface SettingPasswordView extends IBaseView {

    void submitSuccess(BaseStringBean bean);

    void submitFailure(String errorMsg);

    void getVerificationCodeSuccess();

    void getVerificationCodeFailure(String errorMsg);
}

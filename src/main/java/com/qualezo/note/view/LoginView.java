/*
 * Login callbacks plus a verification code request; code success carries no data, and each failure
 * only a message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.LoginBean;

public interface LoginView extends IBaseView {

    void loginSuccess(LoginBean bean);

    void loginFailure(String errorMsg);

    void getVerificationCodeSuccess();

    void getVerificationCodeFailure(String errorMsg);
}

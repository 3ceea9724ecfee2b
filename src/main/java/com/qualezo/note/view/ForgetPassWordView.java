/*
 * Callbacks for submitting a password reset and requesting a verification code; the code request's
 * success carries no data.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;

public interface ForgetPassWordView extends IBaseView {

    void submitSuccess(BaseStringBean bean);

    void submitFailure(String errorMsg);

    void getVerificationCodeSuccess();

    void getVerificationCodeFailure(String errorMsg);
}

/*
 * Login outcome callbacks: success receives a LoginBean, failure only an error message string.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.LoginBean;

public interface AccountAndPasswordLoginView extends IBaseView {

    void loginSuccess(LoginBean bean);

    void loginFailure(String errorMsg);
}

/*
 * Wraps the two login flows of a login screen: requesting a verification code, then signing in
 * with either phone plus code plus roming, or phone plus password. Each public method hands its
 * inputs to a LoginModel call with an anonymous IResponseView callback. On success, the callback
 * forwards the result to the LoginView. On failure, it forwards only the error message. The view
 * is notified only while mView is non-null, so a result that arrives without a view is just
 * logged.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.LoginBean;
import com.qualezo.note.bean.VerificationCodeBean;
import com.qualezo.note.model.LoginModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.LoginView;

public class LoginPresenter extends BasePresenter<LoginView, LoginModel> {

    public LoginPresenter(LoginView mView) {
        super(mView);
    }

    @Override
    public LoginModel getModel() {
        // Returns a new LoginModel on every call.
        return new LoginModel();
    }


    public void getVerificationCode(String phone, String roming) {
        mModel.getVerificationCode(phone, roming, new IResponseView<VerificationCodeBean>() {
            @Override
            public void onSuccess(VerificationCodeBean data) {
                super.onSuccess(data);
                HLog.e("数据请求成功：" + GsonUtil.toJson(data));
                if (mView !=null) {
                    // The view is only told that the request succeeded; the VerificationCodeBean
                    // itself is logged here and not passed on.
                    mView.getVerificationCodeSuccess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // The failure code is logged here and then dropped; the view receives only
                // errorMsg.
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView !=null) {
                    mView.getVerificationCodeFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Code-based login, which also passes roming through to the model. It reports to the same
     * loginSuccess/loginFailure pair as the password overload, so the view cannot tell which
     * overload produced a result.
     */
    public void login(String phone, String code,String roming) {
        HLog.e("phone:" + phone);
        mModel.login(phone, code,roming, new IResponseView<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data) {
                super.onSuccess(data);
                if (mView !=null) {
                    mView.loginSuccess(data);
                }
                HLog.e("数据请求成功：" + GsonUtil.toJson(data));
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView!=null){
                    mView.loginFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Password-based login; the same callback shape as the code-based overload, minus roming.
     */
    public void login(String phone, String password) {

        mModel.login(phone, password, new IResponseView<LoginBean>() {
            @Override
            public void onSuccess(LoginBean data) {
                super.onSuccess(data);
                if (mView !=null) {
                    mView.loginSuccess(data);
                }
                HLog.e("数据请求成功：" + GsonUtil.toJson(data));
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView!=null){
                    mView.loginFailure(errorMsg);
                }
            }
        });
    }
}

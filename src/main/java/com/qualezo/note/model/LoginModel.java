/*
 * Sends the login requests as JSON POSTs whose replies are parsed into beans for the caller's
 * IResponseView. One call asks for a verification code; the two login overloads then log in with
 * that code or with a password. Both overloads use the same address and differ only in the fields
 * the body carries.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.LoginBean;
import com.qualezo.note.bean.VerificationCodeBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

import io.rong.imlib.MD5;

public class LoginModel extends BaseModel {

    /**
     * The "type" field is always the string "1" here, while phone and roming pass through
     * unchanged.
     */
    public void getVerificationCode(String phone, String roming, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_VERIFICATION)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", phone)
                .addParams("type", "1")
                .addParams("roming", roming)
                .setOnResponseClass(VerificationCodeBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 验证码登录，新手机号自动注册
     */
    public void login(String phone, String code, String roming, IResponseView iResponse) {
        // The body has phone, code and roming but no password field, which is all that separates
        // this request from the password overload.
        new RequestParams()
                .setUrl(GlobalUrl.API_LOGIN)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", phone)
                .addParams("code", code)
                .addParams("roming", roming)
                .setOnResponseClass(LoginBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 密码登录，密码与修改密码时一样以 MD5 发送
     */
    public void login(String phone, String password, IResponseView iResponse) {
        // Only the MD5.encrypt result goes into the body, never the password as typed, and unlike
        // the code login no roming field is added.
        new RequestParams()
                .setUrl(GlobalUrl.API_LOGIN)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", phone)
                .addParams("password", MD5.encrypt(password, true))
                .setOnResponseClass(LoginBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

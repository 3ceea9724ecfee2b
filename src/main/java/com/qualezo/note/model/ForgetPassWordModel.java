/*
 * Drives a password reset in two steps. getVerificationCode requests a verification code for a
 * phone, then submit sends the phone, that code and the new password. Each step posts JSON and
 * reports to its own IResponseView.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.UpdateStatusBean;
import com.qualezo.note.bean.VerificationCodeBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

import io.rong.imlib.MD5;

public class ForgetPassWordModel extends BaseModel{

    /**
     * The fixed type "2" goes out with the phone on every request from this method.
     */
    public void getVerificationCode(String phone, IResponseView iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_VERIFICATION)     /** 设置访问链接*/
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", phone)
                .addParams("type", "2")
                .setOnResponseClass(VerificationCodeBean.class) /** 设置本请求响应类*/
                .setOnResponse(iResponse)           /** 设置监听*/
                .request();     /** 开始请求*/
    }

    /**
     * The new password is sent twice on each call: as given under "mwPassword", and as the
     * imported MD5 helper's output under "newpassword".
     */
    public void submit(String phone, String code, String newPassword, IResponseView iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_UPDATE_PASSWORD)     /** 设置访问链接*/
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", phone)
                .addParams("mwPassword",newPassword)
                .addParams("newpassword", MD5.encrypt(newPassword, true))
                .addParams("code",code)
                .setOnResponseClass(UpdateStatusBean.class) /** 设置本请求响应类*/
                .setOnResponse(iResponse)           /** 设置监听*/
                .request();     /** 开始请求*/
    }
}

/*
 * Sends the logout request as a POST JSON with no parameters and passes the result, decoded as a
 * plain BaseBean, to the caller's IResponseView.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class SystemSettingModel extends BaseModel {
    /**
     * 退出
     *
     * @param iResponse
     */
    public void logout(final IResponseView iResponse) {
        // The IResponseView is untyped, so nothing checks at compile time that the caller handles
        // a BaseBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_LOGOUT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(BaseBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

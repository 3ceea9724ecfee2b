/*
 * Loads the paged list of latest notices and the count of new unread dynamics. Both are POST JSON
 * against the app API, with the decoded result passed to the caller's IResponseView.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.ContactUnReadBean;
import com.qualezo.note.bean.WindowBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class WindowModel extends BaseModel {

    /**
     * 获取最新通知数据列表
     *
     * @param page
     * @param limit
     * @param iResponse
     */
    public void getWindowData(String page, String limit, final IResponseView iResponse) {
        // page and limit are forwarded as strings without any checks, and the list decodes into
        // WindowBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_WINDOW_DATA)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("page", page)
                .addParams("limit", limit)
                .setOnResponseClass(WindowBean.class)
                .setOnResponse(iResponse)
                .request();
    }


    public void getUnReadData(IResponseView iResponse) {
        // The only parameter added has an empty key and an empty value, as in
        // WrongQuestionModel.getData. The count decodes into ContactUnReadBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_NEW_PUBLIC_DYNAMIC_COUNT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("", "")
                .setOnResponseClass(ContactUnReadBean.class)
                .setOnResponse(iResponse)
                .request();
    }

}

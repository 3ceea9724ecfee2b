/*
 * Requests one page of the user's collections as a JSON POST to the app API. The reply is parsed
 * as CollectBean.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.CollectBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

/**
 * My collections, a page at a time.
 */
public class CollectModel extends BaseModel {

    /**
     * page and limit go as strings, unchanged.
     */
    public void getData(String page, String limit, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_COLLECT_DATA)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("page", page)
                .addParams("limit", limit)
                .setOnResponseClass(CollectBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

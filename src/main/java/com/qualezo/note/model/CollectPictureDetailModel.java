/*
 * Sends one JSON POST to the app API that removes a collected item, with its reply parsed as
 * BaseStringBean.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

/**
 * Deletes a collected picture.
 */
public class CollectPictureDetailModel extends BaseModel {

    /**
     * recordId is the only key in the body.
     */
    public void deleteCollect(String recordId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETE_COLLECT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("recordId", recordId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

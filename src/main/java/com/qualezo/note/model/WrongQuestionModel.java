/*
 * Loads the wrong-question book data with a POST JSON that sends no user or book id, and decodes
 * the reply into WrongQuestionBean for the caller's view.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.WrongQuestionBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class WrongQuestionModel extends BaseModel {

    /**
     * 获取错题本数据
     *
     * @param iResponse
     */
    public void getData(final IResponseView iResponse) {
        // The only parameter is an empty key with an empty value, as in WindowModel.getUnReadData,
        // and the callback is untyped.
        new RequestParams()
                .setUrl(GlobalUrl.API_USER_WRONG_TOPIC)
                .setMethod(RequestMethod.POST_JSON)
                .addParams("", "")
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(WrongQuestionBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

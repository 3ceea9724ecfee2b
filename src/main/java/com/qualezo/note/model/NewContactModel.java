/*
 * Sends the contact request screen's JSON POSTs. agreeApply and deletedNotice share one private
 * sender and differ only in the address, while the list call sends no body fields.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.NewContactBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

/**
 * The contact requests sent to me: list them, agree to one, delete one.
 */
public class NewContactModel extends BaseModel {

    public void getNewContactList(IResponseView iResponse) {
        // The body is an empty JSON object, and the list comes back parsed into NewContactBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_NEW_CONTACT_LIST)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(NewContactBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    public void agreeApply(int id, IResponseView iResponse) {
        notice(GlobalUrl.API_AGREE_APPLY, id, iResponse);
    }

    public void deletedNotice(int id, IResponseView iResponse) {
        notice(GlobalUrl.API_DELETE_APPLY, id, iResponse);
    }

    /**
     * Both actions pass through here: the id goes out as a JSON number under "id", and for either
     * action the reply is parsed into BaseStringBean.
     */
    private void notice(String url, int id, IResponseView iResponse) {
        new RequestParams()
                .setUrl(url)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("id", id)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

/*
 * Two JSON POSTs to the app API with no body keys. One fetches the contact list, parsed as
 * ContactBean. The other fetches the count of unread contact requests, parsed as
 * ContactUnReadBean.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.ContactBean;
import com.qualezo.note.bean.ContactUnReadBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

/**
 * The contact list (contacts and the teams one is in) and the count of unread contact requests.
 */
public class ContactModel extends BaseModel {

    /**
     * No parameters are added, so the server picks the list from the session alone.
     */
    public void getContactList(IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_CONTACT_LIST)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(ContactBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * Also sent without parameters.
     */
    public void getNewApplyUnRead(IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_NEW_Apply_UNREAD)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(ContactUnReadBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

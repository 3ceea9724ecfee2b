/*
 * Sends one JSON POST to the app API asking to add the user with a given phone number as a
 * contact. The reply is parsed as BaseStringBean.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

/**
 * Asking the user with a phone number to become a contact.
 */
public class ContactListModel extends BaseModel {

    /**
     * The phone number is the body's only key and is passed as given.
     */
    public void addFriendsByPhone(String phone, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_ADD_FRIEND_BY_PHONE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", phone)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

/*
 * Sends the add-contact request as a JSON POST to the app API, parsed as BaseStringBean and handed
 * to the caller's IResponseView, and forwards team-code creation to a TeamCodeModel.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

/**
 * Adding a contact by user id, with the team code and join calls of the same screen.
 */
public class AddContactModel extends JoinNewTeamModel {

    /**
     * explain and remarks are sent next to userId exactly as the caller gives them.
     */
    public void addContact(String userId, String explain, String remarks, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_ADD_CONTACT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userId", userId)
                .addParams("explain", explain)
                .addParams("remarks", remarks)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * A new TeamCodeModel is built on each call, and groupId and iResponse pass straight through,
     * so the reply reaches the same callback.
     */
    public void createTeamCode(String groupId, IResponseView iResponse) {
        new TeamCodeModel().createTeamCode(groupId, iResponse);
    }
}

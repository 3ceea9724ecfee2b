/*
 * Leaves a team with one JSON POST carrying the group id; the reply is parsed into BaseStringBean
 * and reaches the given IResponseView on the main thread.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class QuitTeamModel extends BaseModel {

    public void quitTeam(String groupId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_QUIT_GROUP)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

/*
 * Sends the two JSON POST requests for joining a team, each answer reaching the caller's
 * IResponseView as a parsed bean or a failure code. getGroupInfo sends the team code a user typed
 * and parses the reply into JoinTeamGetGroupInfoBean, and joinNewTeam sends a group id and parses
 * the reply into ServerUserGroupBean.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.JoinTeamGetGroupInfoBean;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

/**
 * Joining a team: look the team up by its code, then join it by its id.
 */
public class JoinNewTeamModel extends BaseModel {

    /**
     * The group id goes into the JSON body as given; nothing is checked here, so the server
     * decides what an empty id means.
     */
    public void joinNewTeam(String groupId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_ADD_GROUP)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(ServerUserGroupBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    public void getGroupInfo(String teamCode, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_ADD_FRIEND_TO_GROUP)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("teamCode", teamCode)
                .setOnResponseClass(JoinTeamGetGroupInfoBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

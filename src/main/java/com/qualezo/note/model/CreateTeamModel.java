/*
 * Asks the server to create a team from a name, an industry and a size. Both methods post the same
 * three fields to the same endpoint and differ only in the response type they name: CreateTeamBean
 * for the deprecated createTeam and ServerUserGroupBean for createTeamNew.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.CreateTeamBean;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class CreateTeamModel extends BaseModel {

    @Deprecated
    public void createTeam(String teamName, String industry, String teamSize, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_CREATE_TEAM)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("teamName",teamName)
                .addParams("teamSize",teamSize)
                .addParams("industry",industry)
                .setOnResponseClass(CreateTeamBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * Use this in place of the deprecated createTeam; the request body is identical, so switching
     * changes only the type the response is read into.
     */
    public void createTeamNew(String teamName, String industry, String teamSize, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_CREATE_TEAM)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("teamName",teamName)
                .addParams("teamSize",teamSize)
                .addParams("industry",industry)
                .setOnResponseClass(ServerUserGroupBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

/*
 * Posts a group id to the team-code creation path and passes the CreateTeamCodeBean reply to the
 * caller's view.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.CreateTeamCodeBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class TeamGroupQRCodeModel extends BaseModel {
    /**
     * 分享笔记本-创建群二维码
     *
     * @param iResponse
     */
    public void createTeamCode(final String groupId, final IResponseView<CreateTeamCodeBean> iResponse) {
        // The callback's type parameter matches the response class set below, while TeamCodeModel
        // sends the same request with an untyped callback.
        new RequestParams()
                .setUrl(GlobalUrl.API_CREATE_TEAM_CODE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(CreateTeamCodeBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

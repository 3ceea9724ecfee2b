/*
 * Asks the server to create a QR code for a group by posting the group id as JSON, then decodes
 * the reply into CreateTeamCodeBean.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.CreateTeamCodeBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class TeamCodeModel extends BaseModel {
    /**
     * 分享笔记本-创建群二维码
     *
     * @param iResponse
     */
    public void createTeamCode(final String groupId, final IResponseView iResponse) {
        // TeamGroupQRCodeModel.createTeamCode builds the identical request. This version takes a
        // raw IResponseView, so the callback type is not checked against CreateTeamCodeBean.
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

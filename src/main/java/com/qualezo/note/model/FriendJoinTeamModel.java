/*
 * Fetches all teams for a user id with one JSON POST, reads the result into a FriendJoinTeamBean
 * and hands it to the given IResponseView.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.FriendJoinTeamBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class FriendJoinTeamModel extends BaseModel{
    /**
     * The user id comes from the caller, not from UserManager.
     */
    public void getAllTeamInfo(String userId, IResponseView iResponse){//获取全部团队
        new RequestParams()
                .setUrl(GlobalUrl.API_ALL_TEAM_INFO)           /** 设置访问链接*/
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userId",userId)
                .setOnResponseClass(FriendJoinTeamBean.class) /** 设置本请求响应类*/
                .setOnResponse(iResponse)           /** 设置监听*/
                .request();     /** 开始请求*/
    }

}

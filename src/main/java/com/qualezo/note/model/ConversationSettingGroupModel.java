/*
 * Backs a group conversation's settings screen. Requests for group info, icon upload, leaving and
 * a member setting go through RequestParams as JSON POSTs to the app API, each with its reply
 * parsed into a bean for the caller's IResponseView. Adding members goes through NetUtils with a
 * JSON body the caller builds, and its reply reaches an IRequestCallback.
 */
package com.qualezo.note.model;

import android.content.Context;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupInfoBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.NetUtils;

public class ConversationSettingGroupModel extends BaseModel {

    /**
     * The reply is parsed as GroupInfoBean.
     */
    public void getGroupInfo(String groupId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_GROUP_INFO)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(GroupInfoBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * Posts to the API_EDIT_TEAM_NAME endpoint with groupIcon in the body beside groupId.
     */
    public void uploadGroupIcon(String groupId, String groupIcon, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_EDIT_TEAM_NAME)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("groupIcon", groupIcon)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * The json string is posted exactly as the caller built it, to BASE_URL joined to the path.
     */
    public void addGroupPeople(String json, IRequestCallback callback, Context mContext) {
        NetUtils.getInstance().post(GlobalUrl.BASE_URL + GlobalUrl.API_ADD_GROUP_PEOPLE, json, callback, mContext);
    }

    /**
     * groupId is the only key sent.
     */
    public void quitGroup(String groupId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_QUIT_GROUP)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * groupId, userId and type are all sent as strings, unchanged, and the reply is parsed as
     * BaseStringBean.
     */
    public void updateUserInfoSetting(String groupId, String userId, String type, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_UPDATE_USERINFO_SETTING)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("userId", userId)
                .addParams("type", type)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

/*
 * Gathers the main screen's requests in one model. It inherits the team lookup and join calls from
 * JoinNewTeamModel and sends its own JSON POSTs for user info, team switching, invitations, module
 * status, badge counts and the team list. Team codes, notebook sharing and logout go to a new
 * instance of the model that owns each. Every call returns at once, and its answer arrives later
 * through the given IResponseView.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.ApplyGroupBean;
import com.qualezo.note.bean.BubbleCountBean;
import com.qualezo.note.bean.ModuleActivationStatus;
import com.qualezo.note.bean.MyTeamBean;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.bean.UserInfoBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

/**
 * The main screen's calls. Joining, the team code, sharing and logout are the same requests as on
 * their own screens.
 */
public class MainModel extends JoinNewTeamModel {

    /**
     * The user id is read from UserManager when the call is made, so the request carries whatever
     * id is stored at that moment.
     */
    public void getUserInfo(IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_USER_INFO_BY_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userId", UserManager.getUserId())
                .setOnResponseClass(UserInfoBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * A new TeamCodeModel is made on each call, so the request and its reply are those of the team
     * code screen.
     */
    public void createTeamCode(String groupId, IResponseView iResponse) {
        new TeamCodeModel().createTeamCode(groupId, iResponse);
    }

    /**
     * 切换当前使用的团队（teamType 2 为个人版）
     */
    public void changeTeam(long id, int teamType, IResponseView iResponse) {
        // id and teamType are added as long and int, so they go out as JSON numbers, not strings;
        // the reply is parsed into the same ServerUserGroupBean that joinNewTeam yields.
        new RequestParams()
                .setUrl(GlobalUrl.API_CHANGE_ACTIVE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("id", id)
                .addParams("teamType", teamType)
                .setOnResponseClass(ServerUserGroupBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * All four arguments are passed unchanged to a new ShareNoteModel.
     */
    public void shareNoteBook2Group(String bookId, String groupId, int shareType, IResponseView iResponse) {
        new ShareNoteModel().shareNoteBook2Group(bookId, groupId, shareType, iResponse);
    }

    public void logout(IResponseView<Object> iResponse) {
        new SystemSettingModel().logout(iResponse);
    }

    /**
     * 获取团队邀请
     */
    public void getNewGroupList(IResponseView iResponse) {
        // No fields are added, so the body is an empty JSON object, and the only user data sent is
        // the token header that OkHttpRequest adds.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_NEW_Apply_GROUP)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(ApplyGroupBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * Same shape as getNewGroupList: an empty body, with the reply parsed into
     * ModuleActivationStatus.
     */
    public void getModuleActivationStatus(IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_MODULE_ACTIVATION_STATUS)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(ModuleActivationStatus.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * Also an empty body; the counts come back in BubbleCountBean.
     */
    public void getBubbleCount(IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_BUBBLE_COUNT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(BubbleCountBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 获取我的团队列表，含个人版
     */
    public void getMyTeam(IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_JOIN_TEAM)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(MyTeamBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

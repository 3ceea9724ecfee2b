/*
 * Two JSON POSTs to the app API: a user lookup by phone number, parsed as UserInfoByPhoneBean, and
 * an invitation into a group, parsed as BaseStringBean. Each reply goes to the IResponseView the
 * caller passes.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.UserInfoByPhoneBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

/**
 * Finding a person by phone and inviting them into a group; asking them to become a contact comes
 * from ContactListModel, as AddFriendByPhoneView builds on ContactListView.
 */
public class AddFriendByPhoneModel extends ContactListModel {

    /**
     * type and groupId are sent next to the phone number unchanged, so the server receives all
     * three keys on every lookup.
     */
    public void getUserInfoByPhone(String phone, String type, String groupId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_USER_INFO_BY_PHONE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("phone", phone)
                .addParams("type", type)
                .addParams("groupId", groupId)
                .setOnResponseClass(UserInfoByPhoneBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * The uid argument is sent under the key userId, next to groupId.
     */
    public void inviteGroupMemberById(String groupId, String uid, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_ADD_TEAM_PEOPLE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("userId", uid)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

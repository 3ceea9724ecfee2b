/*
 * Loads a group's members through the typed RequestParams path and removes members through
 * NetUtils with caller-built JSON. The two answer differently: getData returns a parsed
 * MemberListBean or a failure code, while removeGroupPeople returns the raw reply, whose own code
 * the callback must read.
 */
package com.qualezo.note.model;

import android.content.Context;

import com.qualezo.note.bean.MemberListBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.NetUtils;

public class MemberListModel extends BaseModel {

    public void getData(String groupId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_GROUP_MEMBER_INFO)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(MemberListBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    public void removeGroupPeople(String json, IRequestCallback callback, Context mContext) {
        NetUtils.getInstance().post(GlobalUrl.BASE_URL + GlobalUrl.API_REMOVE_TEAM_PEOPLE, json, callback, mContext);
    }
}

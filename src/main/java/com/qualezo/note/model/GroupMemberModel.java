/*
 * Reads a group's member list, or hands the group to another member, each as one JSON POST keyed
 * by groupId.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupMemberBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class GroupMemberModel extends BaseModel{
    public void getGroupMember(String groupId, IResponseView iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_GROUP_MEMBER_DATA)    /** 设置访问链接*/
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(GroupMemberBean.class)      /** 设置本请求响应类*/
                .setOnResponse(iResponse)                       /** 设置监听*/
                .request();                                     /** 开始请求*/
    }

    /**
     * personnelId names the member who receives the group. The response is read as a
     * BaseStringBean, as with other simple actions in these models.
     */
    public void transferGroup(String groupId, String personnelId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_TRANSFER_GROUP)    /** 设置访问链接*/
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("personnelId", personnelId)
                .setOnResponseClass(BaseStringBean.class)      /** 设置本请求响应类*/
                .setOnResponse(iResponse)                       /** 设置监听*/
                .request();                                     /** 开始请求*/
    }
}

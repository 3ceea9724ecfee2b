/*
 * Manages a group's settings. getGroupManagerStatus reads the current state, setGroupManagerStatus
 * changes it using a type given by the caller, and disbandGroup dissolves the group. Each call
 * builds a JSON POST keyed by groupId and reports to its IResponseView; the read and the write
 * name different response beans.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupManagerStatusBean;
import com.qualezo.note.bean.GroupManagerStatusSetBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class GroupManagerModel extends BaseModel {
    public void getGroupManagerStatus(String groupId, IResponseView iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_GROUP_MANAGER)   /** 设置访问链接*/
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(GroupManagerStatusBean.class) /** 设置本请求响应类*/
                .setOnResponse(iResponse)           /** 设置监听*/
                .request();     /** 开始请求*/
    }

    /**
     * The type string goes out as given; nothing here checks or maps its value.
     */
    public void setGroupManagerStatus(String groupId, String type, IResponseView iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_SET_GROUP_MANAGER)   /** 设置访问链接*/
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("type", type)
                .setOnResponseClass(GroupManagerStatusSetBean.class) /** 设置本请求响应类*/
                .setOnResponse(iResponse)           /** 设置监听*/
                .request();     /** 开始请求*/
    }

    /**
     * Sends only groupId. No check or prompt happens here, so the request goes out as soon as this
     * method is called.
     */
    public void disbandGroup(String groupId, IResponseView iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_DISBAND_GROUP)     /** 设置访问链接*/
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(BaseStringBean.class) /** 设置本请求响应类*/
                .setOnResponse(iResponse)           /** 设置监听*/
                .request();     /** 开始请求*/
    }
}

/*
 * Renames a group. An integer type picks the endpoint and the body key: it either sets the group's
 * groupName or its groupNick.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class EditDataModel extends BaseModel {

    public void editTeamName(String groupId, String name,int type, IResponseView iResponse){
        // Type 0 posts name as "groupName" to the name endpoint.
        if(type==0){
            new RequestParams()
                    .setUrl(GlobalUrl.API_EDIT_TEAM_NAME)     /** 设置访问链接*/
                    .setMethod(RequestMethod.POST_JSON)
                    .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                    .addParams("groupId", groupId)
                    .addParams("groupName", name)
                    .setOnResponseClass(BaseStringBean.class) /** 设置本请求响应类*/
                    .setOnResponse(iResponse)           /** 设置监听*/
                    .request();     /** 开始请求*/
        } else if(1==type){
            // Type 1 posts name as "groupNick" to the nick endpoint. Any other type sends nothing
            // and iResponse is never called, so a caller waiting on it gets no answer.
            new RequestParams()
                    .setUrl(GlobalUrl.API_EDIT_TEAM_NICK)     /** 设置访问链接*/
                    .setMethod(RequestMethod.POST_JSON)
                    .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                    .addParams("groupId", groupId)
                    .addParams("groupNick", name)
                    .setOnResponseClass(BaseStringBean.class) /** 设置本请求响应类*/
                    .setOnResponse(iResponse)           /** 设置监听*/
                    .request();     /** 开始请求*/
        }

    }
}

/*
 * Backs a message list. getData loads one page of entries, deleteData removes a comment by id, and
 * resetWindowData calls the window-task delete endpoint. All three post JSON and report to the
 * given IResponseView.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.InteractiveMessageBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class InteractiveMessageModel extends BaseModel{
    /**
     * Paging values arrive as strings and go out as "current" and "size"; passing "2" and "20"
     * sends current=2 and size=20.
     */
    public void getData(String pageCurrent, String pageSize, IResponseView iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_NEW_PUBLIC_DYNAMIC)   /** 设置访问链接*/
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("current",pageCurrent)
                .addParams("size",pageSize)
                .setOnResponseClass(InteractiveMessageBean.class) /** 设置本请求响应类*/
                .setOnResponse(iResponse)           /** 设置监听*/
                .request();     /** 开始请求*/
    }

    /**
     * The response is read as a BaseBooleanBean, unlike the BaseStringBean of resetWindowData.
     */
    public void deleteData(String commentId, IResponseView iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETE_COMMENT_BY_ID)   /** 设置访问链接*/
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("commentId", commentId)
                .setOnResponseClass(BaseBooleanBean.class) /** 设置本请求响应类*/
                .setOnResponse(iResponse)           /** 设置监听*/
                .request();     /** 开始请求*/
    }


    /**
     * Takes no input: the body always holds an "id" key with the same fixed value, so every call
     * sends an identical request.
     */
    public void resetWindowData(IResponseView iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETE_WINDOW_TASK)   /** 设置访问链接*/
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("id", "")
                .setOnResponseClass(BaseStringBean.class) /** 设置本请求响应类*/
                .setOnResponse(iResponse)           /** 设置监听*/
                .request();     /** 开始请求*/
    }
}

/*
 * Posts a MessageGroupIdBean, turned into JSON by GsonUtil, through NetUtils; the callback
 * receives the raw reply text and must parse it itself.
 */
package com.qualezo.note.model;

import android.content.Context;

import com.qualezo.note.bean.MessageGroupIdBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.NetUtils;
import com.qualezo.note.util.GsonUtil;

/**
 * Names and icons of the users and groups of my conversations.
 */
public class MessageModel extends BaseModel {

    public void getGroupInfo(MessageGroupIdBean bean, IRequestCallback callback, Context mContext) {
        NetUtils.getInstance().post(GlobalUrl.BASE_URL + GlobalUrl.API_GET_MESSAGE_GROUP_INFO, GsonUtil.toJson(bean), callback, mContext);
    }
}

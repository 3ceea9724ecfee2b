/*
 * Serves a group book page. getGroupBookDetails loads a friend's book within a group,
 * correctingTask uploads a correction voice file for one student's page, and deleteCorrectingVoice
 * removes such a voice by id. The first and last post JSON; correctingTask posts multipart with
 * the ids as form fields.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.GroupBookPicBean;
import com.qualezo.note.bean.VoiceBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

import java.io.File;
import java.util.List;

public class GroupBookDetailModel extends BaseModel{
    /**
     * Besides the three ids, a fixed "type" of 5 is sent as an integer on every call.
     */
    public void getGroupBookDetails(String friendId, String groupId, String bookId, IResponseView<GroupBookPicBean> iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_GROUP_BOOK_DETAILS)   /** 设置访问链接*/
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("friendId", friendId)
                .addParams("groupId", groupId)
                .addParams("bookId", bookId)
                .addParams("type", 5)
                .setOnResponseClass(GroupBookPicBean.class) /** 设置本请求响应类*/
                .setOnResponse(iResponse)           /** 设置监听*/
                .request();     /** 开始请求*/
    }

    /**
     * Only files.get(0) is attached under "file". Further files in the list are not sent, and an
     * empty list throws IndexOutOfBoundsException before any request is built.
     */
    public void correctingTask(String cloudBookId, String pageId, String studentId, List<File> files, IResponseView<VoiceBean> iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_CORRECTION_TASK_SHARE)   /** 设置访问链接*/
                .setMethod(RequestMethod.POST_FILE)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("cloudBookId", cloudBookId)
                .addParams("pageId", pageId)
                .addParams("studentId", studentId)
                .addParamFiles("file", files.get(0))
                .setOnResponseClass(VoiceBean.class) /** 设置本请求响应类*/
                .setOnResponse(iResponse)           /** 设置监听*/
                .request();     /** 开始请求*/
    }

    /**
     * The id is sent under the key "voiceId".
     */
    public void deleteCorrectingVoice(String correctingVoiceId, IResponseView<BaseBooleanBean> iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETE_CORRECTION_VOICE)   /** 设置访问链接*/
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("voiceId", correctingVoiceId)
                .setOnResponseClass(BaseBooleanBean.class) /** 设置本请求响应类*/
                .setOnResponse(iResponse)           /** 设置监听*/
                .request();     /** 开始请求*/
    }
}

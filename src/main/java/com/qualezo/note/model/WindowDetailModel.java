/*
 * Issues the network calls behind an item detail view (班级圈 in the existing comments). These cover
 * loading an item's detail and its paged comments, adding a comment, pinning, deleting,
 * collecting, liking, removing a collection record, uploading and deleting correction voice files,
 * and loading a book page's point codes. Each method builds one RequestParams against the app API
 * base, sets the bean class to decode and passes the result to the caller's IResponseView. No
 * method keeps state. Most calls are POST JSON, and the correction upload is a file POST.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.BookPointCodeBean;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.bean.WindowDetailCommentBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.util.HLog;

import java.io.File;
import java.util.List;

public class WindowDetailModel extends BaseModel {

    /**
     * 获取详情数据
     *
     * @param taskId
     * @param msgId
     * @param type
     * @param iResponse
     */
    public void getWindowDetailData(String taskId, String msgId, int type, final IResponseView iResponse) {
        // taskId is sent under the key "id", next to msgId and the int type.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_WINDOW_DETAIL1)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("msgId", msgId)
                .addParams("id", taskId)
                .addParams("type", type)
                .setOnResponseClass(WindowDetailBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * msgId arrives as a long here but as a String in addWindowDetailCommentData. page and limit
     * are sent as the strings given.
     */
    public void getWindowDetailCommentData(long msgId, String page, String limit, final IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_WINDOW_COMMENT_DATA)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("msgId", msgId)
                .addParams("page", page)
                .addParams("limit", limit)
                .setOnResponseClass(WindowDetailCommentBean.class)
                .setOnResponse(iResponse)
                .request();
    }


    public void addWindowDetailCommentData(String msgId, String commentContent, String parentId, final IResponseView iResponse) {
        // Long.parseLong turns msgId into a number before sending. A null or non-numeric msgId
        // throws NumberFormatException, and no request is made.
        new RequestParams()
                .setUrl(GlobalUrl.API_ADD_WINDOW_COMMENT_DATA)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("msgId", Long.parseLong(msgId))
                .addParams("commentContent", commentContent)
                .addParams("parentId", parentId)
                .setOnResponseClass(BaseBean.class)
                .setOnResponse(iResponse)
                .request();
    }


    /**
     * 置顶班级圈
     *
     * @param taskId
     * @param iResponse
     */
    public void topWindowData(String taskId, final IResponseView iResponse) {
        // Pinning sends only taskId and decodes a BaseBooleanBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_TOP_WINDOW_TASK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("taskId", taskId)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 删除班级圈
     *
     * @param taskId
     * @param iResponse
     */
    public void deleteTask(String taskId, final IResponseView iResponse) {
        // Deletion posts to the publish-task path with a fixed type of 0 next to taskId.
        new RequestParams()
                .setUrl(GlobalUrl.API_PUBLISH_TASK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("taskId", taskId)
                .addParams("type", 0)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 收藏班级圈
     *
     * @param id
     * @param iResponse
     */
    public void collectionWindowData(String id, final IResponseView iResponse) {
        //在这打印出制定的id
        HLog.e("msgId:" + id);
        // Collecting and liking send the same single "msgId" key to different paths, and both
        // decode a BaseBooleanBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_COLLECTION_WINDOW_TASK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("msgId", id)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 喜欢班级圈
     *
     * @param id
     * @param iResponse
     */
    public void likeWindowData(String id, final IResponseView iResponse) {
        // The request has the same shape as collectionWindowData and differs only in the path.
        new RequestParams()
                .setUrl(GlobalUrl.API_LIKE_WINDOW_TASK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("msgId", id)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }


    /**
     * 删除收藏
     *
     * @param id
     * @param iResponse
     */
    public void deleteCollect(String id, final IResponseView iResponse) {
        // The id goes under the key "recordId", while collect and like send theirs as "msgId". The
        // reply decodes into BaseStringBean, not BaseBooleanBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETE_COLLECT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("recordId", id)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }


    /**
     * 提交订正作业
     *
     * @param taskId    任务Id
     * @param files     订正语音文件Array
     * @param iResponse 返回接口
     */
    public void correctingTask(String taskId, List<File> files, final IResponseView iResponse) {
        // Only files.get(0) is uploaded, under the form field "file". An empty list throws
        // IndexOutOfBoundsException before any request is built.
        new RequestParams()
                .setUrl(GlobalUrl.API_CORRECTION_TASK)
                .setMethod(RequestMethod.POST_FILE)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("taskId", taskId)
                .addParamFiles("file", files.get(0))
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 删除订正语音
     *
     * @param voiceId   语音Id
     * @param iResponse 返回接口
     */
    public void deleteCorrectingVoice(String voiceId, final IResponseView iResponse) {
        // A correction voice is removed by voiceId alone, and the reply decodes into
        // BaseBooleanBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETE_CORRECTION_VOICE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("voiceId", voiceId)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    public void getBookPointCode(String pageId, String bookId, String userId, String orders, final IResponseView iResponse) {
        // The type is the fixed "1", and userId is sent under the key "studentId".
        // WindowVideoModel.getBookPointCode builds the same request but decodes into
        // BookPointDrawDotBean instead of BookPointCodeBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_BOOK_POINT_CODE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("pageId", pageId)
                .addParams("bookId", bookId)
                .addParams("orders", orders)
                .addParams("type", "1")
                .addParams("studentId", userId)
                .setOnResponseClass(BookPointCodeBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

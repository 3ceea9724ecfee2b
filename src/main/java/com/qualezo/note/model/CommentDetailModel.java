/*
 * Sends the review screen's requests. Fetching the task, collecting a page and publishing are
 * built here as JSON POSTs to the app API. Pinning and the voice corrections are forwarded to a
 * WindowDetailModel held in a field. Further calls are inherited from WindowVideoModel, which this
 * class extends. Every reply goes to the IResponseView the caller passes.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

import java.io.File;
import java.util.List;

/**
 * A review: the task's detail, its page's strokes (as the replay loads them), pin, collect the page,
 * publish, and the teacher's voice corrections (as the post detail sends them).
 */
public class CommentDetailModel extends WindowVideoModel {

    /**
     * One instance, made with this model, serves topWindowData, correctingTask and
     * deleteCorrectingVoice.
     */
    private final WindowDetailModel windowDetailModel = new WindowDetailModel();

    /**
     * The task's detail is parsed as WindowDetailBean.
     */
    public void getCommentDetailData(String taskId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_WINDOW_DETAIL)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("taskId", taskId)
                .setOnResponseClass(WindowDetailBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * The page is identified by bookId and pageId together; the reply is parsed as
     * BaseBooleanBean.
     */
    public void collectionData(String bookId, String pageId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_COLLECT_BOOK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .addParams("pageId", pageId)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /** type 0 deletes the task's post, another type publishes it. */
    public void publishData(String taskId, int type, IResponseView iResponse) {
        // type goes into the body as a number beside taskId, and the server picks the action from
        // it.
        new RequestParams()
                .setUrl(GlobalUrl.API_PUBLISH_TASK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("taskId", taskId)
                .addParams("type", type)
                .setOnResponseClass(BaseBooleanBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * Forwarded unchanged, so pinning behaves exactly as on the screen that owns
     * WindowDetailModel.
     */
    public void topWindowData(String taskId, IResponseView iResponse) {
        windowDetailModel.topWindowData(taskId, iResponse);
    }

    /**
     * The file list is passed on as it is; how it is uploaded is decided by WindowDetailModel.
     */
    public void correctingTask(String taskId, List<File> files, IResponseView iResponse) {
        windowDetailModel.correctingTask(taskId, files, iResponse);
    }

    /**
     * voiceId alone identifies the correction to delete.
     */
    public void deleteCorrectingVoice(String voiceId, IResponseView iResponse) {
        windowDetailModel.deleteCorrectingVoice(voiceId, iResponse);
    }
}

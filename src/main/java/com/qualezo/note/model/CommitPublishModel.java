/*
 * Serves the submission screen in two ways. getTeacherList goes through RequestParams with a
 * parsed PublishTeacherBean reply. submitTask builds its own JSON body and posts it through
 * NetUtils, with the reply reaching an IRequestCallback.
 */
package com.qualezo.note.model;

import android.content.Context;

import com.qualezo.note.bean.CommitPublishParameterBean;
import com.qualezo.note.bean.PublishTeacherBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.NetUtils;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.util.GsonUtil;

import java.util.List;

/**
 * The teachers and groups a page can go to, and the submission of pages as a task.
 */
public class CommitPublishModel extends BaseModel {

    /**
     * The page and book are sent so the list returned fits that page.
     */
    public void getTeacherList(String pageId, String bookId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_TEACHER_LIST)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("pageId", pageId)
                .addParams("bookId", bookId)
                .setOnResponseClass(PublishTeacherBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * The body holds lists of page ids and groups, so it is built as a bean and serialised whole
     * rather than added key by key.
     */
    public void submitTask(List<String> pageIds, String bookId, List<CommitPublishParameterBean.GroupBean> groups, IRequestCallback callback, Context mContext) {
        CommitPublishParameterBean bean = new CommitPublishParameterBean();
        bean.setPageIds(pageIds);
        bean.setBookId(bookId);
        bean.setGroups(groups);
        // The full address is BASE_URL joined to the path, and the body is the Gson JSON of the
        // bean, posted with the caller's context.
        NetUtils.getInstance().post(GlobalUrl.BASE_URL + GlobalUrl.API_SUBMIT_TASK, GsonUtil.toJson(bean), callback, mContext);
    }
}

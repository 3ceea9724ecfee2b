/*
 * Asks the app API for the review tasks of one day and parses the reply as CommentBean.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.CommentBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

/**
 * The tasks submitted to me for review, by day (yyyy-MM-dd) and type (0 to correct, 1 corrected).
 */
public class CommentModel extends BaseModel {

    /**
     * date is a string and type an int, both sent unchanged as the body's two keys.
     */
    public void getStudentTask(String date, int type, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_STUDENT_TASK)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("date", date)
                .addParams("type", type)
                .setOnResponseClass(CommentBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

/*
 * Sends calendar entries to the server in two ways. publishCalendar and updateCalendar copy the
 * fields of a PublishCalendarBean into a JSON POST built with RequestParams and report to an
 * IResponseView. createCalendar instead posts a JSON string built by the caller through NetUtils
 * and reports to an IRequestCallback. The publish path and createCalendar use the same endpoint,
 * so they differ only in how the body is built and how the result comes back.
 */
package com.qualezo.note.model;

import android.content.Context;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.PublishCalendarBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.NetUtils;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class CreateCalendarModel extends BaseModel{

    /**
     * The bean's text goes out under "details", while updateCalendar sends its text under
     * "content", so the two endpoints read different keys.
     */
    public void publishCalendar(PublishCalendarBean bean, IResponseView iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_PUBLISH_CALENDAR)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("title",bean.getTitle())
                .addParams("details",bean.getDetails())
                .addParams("repeatLevel",bean.getRepeatLevel())
                .addParams("startTime",bean.getStartTime())
                .addParams("endTime",bean.getEndTime())
                .addParams("urgentLevel",bean.getUrgentLevel())
                .addParams("remindTime",bean.getRemindTime())
                .setOnResponseClass(BaseBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    public void updateCalendar(PublishCalendarBean bean, IResponseView iResponse){
        new RequestParams()
                .setUrl(GlobalUrl.API_UPDATE_CALENDAR)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("title",bean.getTitle())
                .addParams("content",bean.getContent())
                .addParams("repeatLevel",bean.getRepeatLevel())
                .addParams("startTime",bean.getStartTime())
                .addParams("endTime",bean.getEndTime())
                .addParams("urgentLevel",bean.getUrgentLevel())
                .addParams("remindTime",bean.getRemindTime())
                .setOnResponseClass(BaseBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * The JSON is sent as given, with no field checks here. The URL is GlobalUrl.BASE_URL joined
     * to the publish path by plain concatenation, not chosen through the builder's base-url type.
     */
    public void createCalendar(String json, IRequestCallback callback, Context mContext){
        String url = GlobalUrl.BASE_URL + GlobalUrl.API_PUBLISH_CALENDAR;
        NetUtils.getInstance().post(url, json, callback, mContext);
    }
}

/*
 * Three calendar requests on one entry, all keyed by its numeric id: fetch detail, delete by the
 * organiser, refuse by a participant. They share one private helper that builds the JSON POST to
 * the app API.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CalendarDetailBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class CalendarDetailModel extends BaseModel {

    /**
     * The reply is parsed as CalendarDetailBean; the two other calls expect BaseStringBean.
     */
    public void getCalendarDetailData(int id, IResponseView iResponse) {
        post(GlobalUrl.API_GET_CALENDAR_DETAIL_BY_ID, id, CalendarDetailBean.class, iResponse);
    }

    /**
     * 发起人删除日程
     */
    public void deleteCalendar(int id, IResponseView iResponse) {
        post(GlobalUrl.API_DELETE_CALENDAR_BY_ID, id, BaseStringBean.class, iResponse);
    }

    /**
     * 参与人拒绝日程
     */
    public void toRefuseSchedule(int id, IResponseView iResponse) {
        post(GlobalUrl.API_REFUSE_SCHEDULE, id, BaseStringBean.class, iResponse);
    }

    /**
     * Every request here has a body with the id alone; only the endpoint and the reply class
     * change from call to call.
     */
    private void post(String url, int id, Class<?> responseClass, IResponseView iResponse) {
        new RequestParams()
                .setUrl(url)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("id", id)
                .setOnResponseClass(responseClass)
                .setOnResponse(iResponse)
                .request();
    }
}

/*
 * Asks the app API for one month's schedule and parses the reply as CalendarServerBean for the
 * caller's IResponseView.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.CalendarServerBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class CalendarModel extends BaseModel {

    /**
     * 某年某月的日程，按天（yyyy-MM-dd）分组
     */
    public void getCalendarData(String year, String month, IResponseView iResponse) {
        // year and month are strings and are sent as given, so any padding such as 03 is the
        // caller's choice.
        new RequestParams()
                .setUrl(GlobalUrl.API_CALENDAR)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("year", year)
                .addParams("month", month)
                .setOnResponseClass(CalendarServerBean.class)
                .setOnResponse(iResponse)
                .request();
    }
}

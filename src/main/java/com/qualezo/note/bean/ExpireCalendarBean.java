/*
 * Wraps a list of CalendarServerBean schedule entries; getData never returns null, handing back a
 * new, unstored empty list when none is set.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

public class ExpireCalendarBean extends BaseBean {

    private List<CalendarServerBean.ScheduleListBean> data;

    public List<CalendarServerBean.ScheduleListBean> getData() {
        return data == null ?  new ArrayList<>() : data;
    }
}

/*
 * Binds each schedule of a day to a title line and an info line of time and place.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.CalendarServerBean;

import java.util.List;

/**
 * A day's schedules: title, then time and place.
 */
public class CalendarScheduleAdapter extends BaseQuickAdapter<CalendarServerBean.ScheduleListBean, BaseViewHolder> {

    public CalendarScheduleAdapter(List<CalendarServerBean.ScheduleListBean> data) {
        super(R.layout.item_schedule, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarServerBean.ScheduleListBean item) {
        // isAllDay of 1 shows the all-day text; any other value shows start ~ end.
        String time = item.getIsAllDay() == 1 ? "全天" : item.getStartTime() + " ~ " + item.getEndTime();
        helper.setText(R.id.tv_schedule_title, item.getTitle())
                .setText(R.id.tv_schedule_info, item.getPosition().isEmpty() ? time : time + "  " + item.getPosition());
    }
}

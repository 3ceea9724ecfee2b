/*
 * Binds one cell per day of a month grid: placeholder cells are blank, and real days show their
 * number and schedule count.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.CalendarBean;

import java.util.List;

/**
 * The days of a month; a day that holds schedules shows their count.
 */
public class CalendarDayAdapter extends BaseQuickAdapter<CalendarBean, BaseViewHolder> {

    public CalendarDayAdapter(List<CalendarBean> data) {
        super(R.layout.item_calendar_day, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarBean item) {
        // Placeholder cells return early, before getBean is read.
        if (CalendarBean.UN_DAY.equals(item.getGregorianDay())) {
            helper.setText(R.id.tv_calendar_day, "");
            return;
        }
        int count = item.getBean().getScheduleList().size();
        // Day 5 with 2 schedules shows 5, a newline and 2 with the item unit; with no schedules
        // only the number shows.
        helper.setText(R.id.tv_calendar_day, item.getIndex() + (count > 0 ? "\n" + count + "项" : ""));
    }
}

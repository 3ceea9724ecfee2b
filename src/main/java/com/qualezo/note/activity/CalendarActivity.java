/*
 * After initData, the month field holds day 1 of the shown month, and selectedDay is a day number
 * within it. showMonth rebuilds the grid from the last server data and then calls showDay, which
 * lists that day's schedules; both read the same CalendarServerBean keyed by date strings from
 * date(). Data comes from CalendarPresenter: once with false at start, then with true on each
 * resume and month change. Every success replaces the data and redraws the month.
 */
package com.qualezo.note.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityCalendarBinding;
import com.qualezo.note.adapter.CalendarDayAdapter;
import com.qualezo.note.adapter.CalendarScheduleAdapter;
import com.qualezo.note.bean.CalendarBean;
import com.qualezo.note.bean.CalendarServerBean;
import com.qualezo.note.presenter.CalendarPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A month of my schedules: the days that hold schedules show their count, and the chosen day's
 * schedules are listed below; a schedule opens its detail.
 */
public class CalendarActivity extends BaseActivity<CalendarPresenter, ActivityCalendarBinding> implements CalendarView {

    /**
     * Held at day 1 of the shown month, so DAY_OF_WEEK gives the first weekday for the grid's
     * blank cells.
     */
    private final Calendar month = Calendar.getInstance();
    private int selectedDay;
    /**
     * Last successful response; null until the first one, in which case days show no schedules.
     */
    private CalendarServerBean data;
    private CalendarDayAdapter dayAdapter;
    private CalendarScheduleAdapter scheduleAdapter;

    @Override
    protected CalendarPresenter createPresenter() {
        return new CalendarPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Today's day number is saved before the month moves to day 1.
        selectedDay = month.get(Calendar.DAY_OF_MONTH);
        month.set(Calendar.DAY_OF_MONTH, 1);
        dayAdapter = new CalendarDayAdapter(null);
        // Seven columns, one per weekday.
        mBinding.rvDays.setLayoutManager(new GridLayoutManager(this, 7));
        mBinding.rvDays.setAdapter(dayAdapter);
        scheduleAdapter = new CalendarScheduleAdapter(null);
        mBinding.rvSchedule.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvSchedule.setAdapter(scheduleAdapter);
        showMonth();
        // 先显示缓存，onResume 再从服务器刷新
        mPresenter.getCalendarData(year(), month(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getCalendarData(year(), month(), true);
    }

    @Override
    public void setListener() {
        mBinding.btnPrevMonth.setOnClickListener(this);
        mBinding.btnNextMonth.setOnClickListener(this);
        mBinding.btnCreate.setOnClickListener(this);
        dayAdapter.setOnItemClickListener((adapter, view, position) -> {
            CalendarBean day = dayAdapter.getData().get(position);
            // Blank leading cells carry UN_DAY and cannot be selected.
            if (!CalendarBean.UN_DAY.equals(day.getGregorianDay())) {
                selectedDay = day.getIndex();
                showDay();
            }
        });
        scheduleAdapter.setOnItemClickListener((adapter, view, position) ->
                CalendarDetailActivity.startActivity(this, scheduleAdapter.getData().get(position).getId()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_prev_month:
            case R.id.btn_next_month:
                // Adding months to a day-1 calendar never spills into another month, and the
                // selection resets to day 1.
                month.add(Calendar.MONTH, v.getId() == R.id.btn_next_month ? 1 : -1);
                selectedDay = 1;
                showMonth();
                mPresenter.getCalendarData(year(), month(), true);
                break;
            case R.id.btn_create:
                // Creation starts on the selected day, passed as the server date key.
                startActivity(new Intent(this, CreateCalendarActivity.class).putExtra(CreateCalendarActivity.EXTRA_DATE, date(selectedDay)));
                break;
        }
    }

    private String year() {
        return String.valueOf(month.get(Calendar.YEAR));
    }

    private String month() {
        return String.valueOf(month.get(Calendar.MONTH) + 1);
    }

    /** The server's key of a day of the shown month. */
    private String date(int day) {
        // Locale.US keeps ASCII digits; month 3, day 5 gives the -03-05 part.
        return String.format(Locale.US, "%d-%02d-%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1, day);
    }

    /** Fills the grid: blank cells up to the first weekday (Sunday first), then each day with its schedules. */
    private void showMonth() {
        mBinding.tvMonth.setText(year() + "年" + month() + "月");
        List<CalendarBean> days = new ArrayList<>();
        // Calendar.DAY_OF_WEEK counts Sunday as 1, so a month starting on Wednesday (4) gets three
        // blank cells.
        for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) {
            days.add(new CalendarBean(CalendarBean.UN_DAY));
        }
        // getActualMaximum gives 28 to 31 days, depending on month and year.
        for (int day = 1; day <= month.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            CalendarBean bean = new CalendarBean(date(day));
            bean.setIndex(day);
            if (data != null && data.getData() != null) {
                // Looked up by the same date key that showDay uses.
                bean.setBean(data.getData().get(date(day)));
            }
            days.add(bean);
        }
        dayAdapter.setNewData(days);
        showDay();
    }

    private void showDay() {
        // No data, or no entry for the day, yields an empty list.
        CalendarServerBean.Bean day = data == null || data.getData() == null ? null : data.getData().get(date(selectedDay));
        List<CalendarServerBean.ScheduleListBean> schedules = day == null ? new ArrayList<>() : day.getScheduleList();
        mBinding.tvDay.setText(date(selectedDay) + (schedules.isEmpty() ? " 暂无日程" : " 共" + schedules.size() + "项日程"));
        scheduleAdapter.setNewData(schedules);
    }

    @Override
    public void getDataSuccess(CalendarServerBean bean) {
        // A new response redraws the whole grid but keeps selectedDay.
        data = bean;
        showMonth();
    }

    @Override
    public void getDataFailure(String errorMsg) {
        // Old data stays shown on failure.
        ToastUtil.showToast(errorMsg);
    }
}

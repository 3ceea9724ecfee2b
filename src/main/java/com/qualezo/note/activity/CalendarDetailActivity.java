/*
 * Loads one schedule by the id from the intent through CalendarDetailPresenter and fills the view
 * in getDataSuccess. The delete button shows only for the founder, and the refuse button only for
 * a participant who has not refused yet; onClick tells the two apart by id. Deleting closes the
 * screen, while refusing reloads the detail so the buttons and state text update. Subclasses
 * launch through start with their own class, so the same intent extra reaches this code.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityCalendarDetailBinding;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CalendarDetailBean;
import com.qualezo.note.bean.PublishCalendarBean;
import com.qualezo.note.presenter.CalendarDetailPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.CalendarDetailView;

/**
 * One schedule: its details, its sponsor and participants; the sponsor may delete it, a
 * participant may refuse it. The chat card's Wk and Comment variants are this same screen.
 */
public class CalendarDetailActivity extends BaseActivity<CalendarDetailPresenter, ActivityCalendarDetailBinding> implements CalendarDetailView {

    private static final String EXTRA_ID = "id";
    /**
     * Labels by urgent level 0 to 3; getDataSuccess clamps the level into that range.
     */
    private static final String[] URGENT = {"还有更多", "紧急", "一般", "不急"};

    /**
     * Schedule id from the intent, 0 when the extra is missing; reused for delete, refuse and
     * reload.
     */
    private int id;

    public static void startActivity(Context context, int id) {
        start(context, CalendarDetailActivity.class, id);
    }

    /**
     * Package-level, so the Wk and Comment subclasses open their own class with the same extra.
     */
    static void start(Context context, Class<? extends CalendarDetailActivity> type, int id) {
        context.startActivity(new Intent(context, type).putExtra(EXTRA_ID, id));
    }

    @Override
    protected CalendarDetailPresenter createPresenter() {
        return new CalendarDetailPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        mPresenter.getCalendarDetailData(id);
    }

    @Override
    public void setListener() {
        mBinding.btnDelete.setOnClickListener(this);
        mBinding.btnRefuse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click not on delete is treated as refuse; only these two buttons are registered.
        if (v.getId() == R.id.btn_delete) {
            mPresenter.deleteCalendar(id);
        } else {
            mPresenter.toRefuseSchedule(id);
        }
    }

    @Override
    public void getDataSuccess(CalendarDetailBean bean) {
        CalendarDetailBean.DataBean data = bean.getData();
        mBinding.tvTitle.setText(data.getTitle());
        // The all-day case only adds a prefix; start and end times are shown either way.
        mBinding.tvTime.setText(data.getIsAllDay() == PublishCalendarBean.IS_ALL_DAY
                ? "全天 " + data.getStartTime() + " ~ " + data.getEndTime() : data.getStartTime() + " ~ " + data.getEndTime());
        // Clamping keeps the index in range: level 7 shows index 3, and level -1 shows index 0.
        mBinding.tvUrgent.setText("紧急程度：" + URGENT[Math.max(0, Math.min(3, data.getUrgentLevel()))]);
        mBinding.tvRemind.setText("提醒：" + data.getRemindTime());
        mBinding.tvPosition.setText("地点：" + data.getPosition());
        mBinding.tvDetails.setText("详情：" + data.getDetails());
        mBinding.tvSponsor.setText("发起人：" + data.getSponsorName());
        StringBuilder names = new StringBuilder("参与人：");
        for (CalendarDetailBean.ParticipantBean participant : data.getParticipantsList()) {
            // The trailing space after each name is removed by the trim below.
            names.append(participant.getName()).append(' ');
        }
        mBinding.tvParticipants.setText(names.toString().trim());
        mBinding.tvState.setText(data.isReject() ? "你已拒绝该日程" : "");
        mBinding.btnDelete.setVisibility(data.isFounder() ? View.VISIBLE : View.GONE);
        mBinding.btnRefuse.setVisibility(!data.isFounder() && !data.isReject() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getDataFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void deleteSuccess(BaseStringBean bean) {
        ToastUtil.showToast(bean.getData());
        finish();
    }

    @Override
    public void deleteFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void rejectSuccess(BaseStringBean bean) {
        ToastUtil.showToast(bean.getData());
        // Reloading makes getDataSuccess hide the refuse button and show the refused state.
        mPresenter.getCalendarDetailData(id);
    }

    @Override
    public void rejectFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

/*
 * Builds a schedule entry from the form and publishes it through CreateCalendarPresenter. At start
 * the time fields are prefilled from the passed day, and the user's contacts are fetched once and
 * shown as check boxes, each tagged with its friend id. When publish is tapped, onClick reads
 * every field and the checked boxes into a PublishCalendarJoinBean and sends it as JSON. The
 * presenter answers through publishCalendarSuccess, which closes the screen, or
 * publishCalendarFailure, which only shows the message.
 */
package com.qualezo.note.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityCreateCalendarBinding;
import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.ContactBean;
import com.qualezo.note.bean.PublishCalendarBean;
import com.qualezo.note.bean.PublishCalendarJoinBean;
import com.qualezo.note.model.ContactModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.presenter.CreateCalendarPresenter;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.CreateCalendarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a schedule: title, time range, all day, urgency, reminder, place, details, and the
 * participants picked from my contacts.
 */
public class CreateCalendarActivity extends BaseActivity<CreateCalendarPresenter, ActivityCreateCalendarBinding> implements CreateCalendarView {

    /** The chosen day, yyyy-MM-dd: the default start and end. */
    public static final String EXTRA_DATE = "date";

    @Override
    protected CreateCalendarPresenter createPresenter() {
        return new CreateCalendarPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no date extra the two time fields keep their layout text; with a date D they read
        // "D 09:00" and "D 10:00", a one-hour slot.
        String date = getIntent().getStringExtra(EXTRA_DATE);
        if (date != null) {
            mBinding.etStartTime.setText(date + " 09:00");
            mBinding.etEndTime.setText(date + " 10:00");
        }
        // The contact fetch runs asynchronously, so the participant list can fill in after the
        // form is already shown.
        loadContacts();
    }

    @Override
    public void setListener() {
        mBinding.btnPublish.setOnClickListener(this);
    }

    /** The participants to pick from: my contacts, as the contact list gives them. */
    private void loadContacts() {
        new ContactModel().getContactList(new IResponseView<ContactBean>() {
            @Override
            public void onSuccess(ContactBean bean) {
                super.onSuccess(bean);
                // The destroyed check stops the callback from adding views to a closed screen; a
                // null bean leaves the list empty.
                if (bean != null && !isDestroyed()) {
                    showContacts(bean.getData());
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    /** One check box a contact, its friend id as the tag. */
    private void showContacts(List<ContactBean.DataBean> contacts) {
        // Clearing first means a second load replaces the boxes instead of adding duplicates.
        mBinding.llParticipants.removeAllViews();
        for (ContactBean.DataBean contact : contacts) {
            // A contact with an empty friend id gets no box, because the tag is the only thing
            // sent for a participant.
            if (!contact.getFriendId().isEmpty()) {
                CheckBox box = new CheckBox(this);
                box.setText(contact.getName());
                box.setTag(contact.getFriendId());
                mBinding.llParticipants.addView(box);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the publish button has this listener, so no view id is checked.
        PublishCalendarJoinBean bean = new PublishCalendarJoinBean();
        bean.setTitle(mBinding.etTitle.getText().toString().trim());
        bean.setStartTime(mBinding.etStartTime.getText().toString().trim());
        bean.setEndTime(mBinding.etEndTime.getText().toString().trim());
        bean.setIsAllDay(mBinding.cbAllDay.isChecked() ? PublishCalendarBean.IS_ALL_DAY : PublishCalendarBean.UN_ALL_DAY);
        int urgent = mBinding.rgUrgent.getCheckedRadioButtonId();
        // rb_urgent maps to URGENT_1 and rb_not_urgent to URGENT_3; any other id, including -1
        // when nothing is checked, maps to URGENT_2.
        bean.setUrgentLevel(urgent == R.id.rb_urgent ? PublishCalendarBean.URGENT_1
                : urgent == R.id.rb_not_urgent ? PublishCalendarBean.URGENT_3 : PublishCalendarBean.URGENT_2);
        // Repetition is always sent as none; the form has no repeat control.
        bean.setRepeatLevel(PublishCalendarBean.REPEAT_NO);
        bean.setRemindTime(mBinding.etRemindTime.getText().toString().trim());
        bean.setPosition(mBinding.etPosition.getText().toString().trim());
        bean.setDetails(mBinding.etDetails.getText().toString().trim());
        List<String> participants = new ArrayList<>();
        // The cast holds because showContacts puts only CheckBox children in this layout; checked
        // tags are collected in display order.
        for (int i = 0; i < mBinding.llParticipants.getChildCount(); i++) {
            CheckBox box = (CheckBox) mBinding.llParticipants.getChildAt(i);
            if (box.isChecked()) {
                participants.add((String) box.getTag());
            }
        }
        bean.setParticipantsList(participants);
        // The screen stays open until the presenter calls back.
        mPresenter.publishCalendar(GsonUtil.toJson(bean), this);
    }

    @Override
    public void publishCalendarSuccess(BaseBean bean) {
        ToastUtil.showToast("日程已发布");
        // Finishing after success keeps the same entry from being published twice.
        finish();
    }

    @Override
    public void publishCalendarFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

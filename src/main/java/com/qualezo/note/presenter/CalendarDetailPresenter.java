/*
 * Loads, deletes and refuses a single calendar schedule. Each method passes the schedule id to
 * CalendarDetailModel and relays the reply to CalendarDetailView. All three log failures with code
 * and message before handing only the message to the view, and all skip the view once destroy()
 * has cleared it.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CalendarDetailBean;
import com.qualezo.note.model.CalendarDetailModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.CalendarDetailView;

public class CalendarDetailPresenter extends BasePresenter<CalendarDetailView, CalendarDetailModel> {
    public CalendarDetailPresenter(CalendarDetailView mView) {
        super(mView);
    }

    @Override
    public CalendarDetailModel getModel() {
        return new CalendarDetailModel();
    }
    /**
     * Fetches the details of one schedule; the whole CalendarDetailBean goes to getDataSuccess.
     */
    public void getCalendarDetailData(int scheduleId) {
        mModel.getCalendarDetailData(scheduleId,new IResponseView<CalendarDetailBean>() {
            @Override
            public void onSuccess(CalendarDetailBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.getDataSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // The code is only logged; getDataFailure receives the message text alone.
                HLog.e("数据请求失败："+code+"  errorMsg:"+errorMsg);
                if (mView != null) {
                    mView.getDataFailure(errorMsg);
                }
            }
        });
    }
    /**
     * Deletes the schedule with this id; deleteSuccess gets the server's BaseStringBean reply.
     */
    public void deleteCalendar(int scheduleId) {
        mModel.deleteCalendar(scheduleId,new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.deleteSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败："+code+"  errorMsg:"+errorMsg);
                if (mView != null) {
                    mView.deleteFailure(errorMsg);
                }
            }
        });
    }
    /**
     * Refuses the schedule with this id; its outcome goes to the reject callbacks, kept apart from
     * those of deletion.
     */
    public void toRefuseSchedule(int id) {
        mModel.toRefuseSchedule(id,new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.rejectSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败："+code+"  errorMsg:"+errorMsg);
                if (mView != null) {
                    mView.rejectFailure(errorMsg);
                }
            }
        });
    }
}

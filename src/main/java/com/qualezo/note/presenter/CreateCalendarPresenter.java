/*
 * Sends a new calendar entry, already serialized as JSON, to the model and tells the view whether
 * the server accepted it. The raw reply is parsed into a BaseBean here. Every outcome other than a
 * success code ends in publishCalendarFailure, each with its own message.
 */
package com.qualezo.note.presenter;

import android.content.Context;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.ResultData;
import com.qualezo.note.model.CreateCalendarModel;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.CreateCalendarView;

public class CreateCalendarPresenter extends BasePresenter<CreateCalendarView, CreateCalendarModel> {

    public CreateCalendarPresenter(CreateCalendarView mView) {
        super(mView);
    }

    @Override
    public CreateCalendarModel getModel() {
        return new CreateCalendarModel();
    }

    /**
     * The Context parameter shadows the inherited mContext field, so the caller's context is the
     * one handed to the model.
     */
    public void publishCalendar(String json, Context mContext) {
        HLog.e("上传的数据："+ json);
        mModel.createCalendar(json, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                BaseBean bean = GsonUtil.fromJson(success, BaseBean.class);
                // A null bean and a code other than ResultData.CODE_SUCCESS both take the failure
                // branch, which reports a fixed message rather than anything from the server.
                if (bean != null && bean.getCode() == ResultData.CODE_SUCCESS) {
                    if (mView != null)
                        mView.publishCalendarSuccess(bean);
                } else {
                    if (mView != null)
                        mView.publishCalendarFailure("失败");
                }
            }

            @Override
            public void onError(String message, String body) {
                if (mView != null)
                    mView.publishCalendarFailure(message);
            }

            @Override
            public void onFailure(Throwable t) {
                if (mView != null)
                    mView.publishCalendarFailure(t.getMessage());
            }
        }, mContext);
    }
}

/*
 * Loads calendar data through a per-user file cache. getCalendarData serves the cached copy when
 * needGet is false and one parses. Otherwise it asks CalendarModel, saves each successful reply as
 * JSON under the current user id, and falls back to that cache when the request fails.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.CalendarServerBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.model.CalendarModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.view.CalendarView;

public class CalendarPresenter extends BasePresenter<CalendarView, CalendarModel> {
    public CalendarPresenter(CalendarView mView) {
        super(mView);
    }

    @Override
    public CalendarModel getModel() {
        return new CalendarModel();
    }
    /**
     * The cache is keyed by user id alone, so year and month do not select it; with needGet false
     * and any saved copy present, that copy is returned and no request is sent.
     */
    public void getCalendarData(String year,String month,boolean needGet) {
        // Without a forced fetch, serve the locally cached calendar if one exists
        if (!needGet){
            String localData = FileManager.getCalendarData(UserManager.getUserId());
            if (localData!=null && localData.length()>0){
                CalendarServerBean dataBean = GsonUtil.fromJson(localData,CalendarServerBean.class);
                if (dataBean!=null){
                    mView.getDataSuccess(dataBean);
                    return;
                }
            }
        }
        mModel.getCalendarData(year,month,new IResponseView<CalendarServerBean>() {
            @Override
            public void onSuccess(CalendarServerBean bean) {
                super.onSuccess(bean);
                // Saved before the view check, so the cache is refreshed even if the screen has
                // gone.
                FileManager.saveCalendarData(UserManager.getUserId(),GsonUtil.toJson(bean));
                if (mView != null) {
                    mView.getDataSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // Example: the request fails but the cached JSON parses, so the view still gets
                // getDataSuccess with the older data; getDataFailure is called only when the cache
                // is empty or does not parse.
                if (mView == null)return;
                String data = FileManager.getCalendarData(UserManager.getUserId());
                if (data!=null && data.length()>0){
                    CalendarServerBean dataBean = GsonUtil.fromJson(data,CalendarServerBean.class);
                    if (dataBean!=null){
                        mView.getDataSuccess(dataBean);
                    }else {
                        mView.getDataFailure(errorMsg);
                    }

                }else {
                    mView.getDataFailure(errorMsg);
                }

            }
        });
    }
}

/*
 * Loads the paged window list and the unread data from WindowModel for WindowView. Each successful
 * list reply is kept as JSON per user and per page, so a failed request can fall back to it. The
 * list path writes through FileManager on success and reads the same key back on failure, while
 * the unread path only forwards results.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.ContactUnReadBean;
import com.qualezo.note.bean.WindowBean;
import com.qualezo.note.data.FileManager;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.model.WindowModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.WindowView;

public class WindowPresenter extends BasePresenter<WindowView, WindowModel> {

    public WindowPresenter(WindowView mView) {
        super(mView);
    }

    @Override
    public WindowModel getModel() {
        return new WindowModel();
    }

    /**
     * page and limit go to the model as given; page is also part of the cache key, e.g. user id 42
     * and page "1" give "42_1", so each page has its own cached copy.
     */
    public void getWindowData(String page, String limit) {
        mModel.getWindowData(page, limit, new IResponseView<WindowBean>() {
            @Override
            public void onSuccess(WindowBean mWindowBean) {
                super.onSuccess(mWindowBean);
                // Saves the response as JSON under the current user id and page before notifying the
                // view, so a later failure can still show this data even if the view is gone now.
                FileManager.saveWindowData(UserManager.getUserId() + "_" + page, GsonUtil.toJson(mWindowBean));
                if (mView != null) {
                    mView.getWindowDataSuccess(mWindowBean);
                }
            }

            @Override
            public void onFailure(String failCode, String errorMsg) {
                super.onFailure(failCode, errorMsg);
                // Without a view nothing can be shown, so the cache is not read at all.
                if (mView == null) {
                    return;
                }
                String data = FileManager.getWindowData(UserManager.getUserId() + "_" + page);
                // Cached JSON that parses is shown through the success callback, so in that case
                // the view is never told about the failure; an empty or unparseable entry falls
                // through to the failure callback with the server's message.
                if (data != null && data.length() > 0) {
                    WindowBean windowBean = GsonUtil.fromJson(data, WindowBean.class);
                    if (windowBean != null) {
                        mView.getWindowDataSuccess(windowBean);
                    } else {
                        mView.getWindowDataFailure(errorMsg);
                    }
                } else {
                    mView.getWindowDataFailure(errorMsg);
                }
            }
        });

    }

    //获取未读数据
    public void getUnReadData() {
        mModel.getUnReadData(new IResponseView<ContactUnReadBean>() {
            @Override
            public void onSuccess(ContactUnReadBean contactUnReadBean) {
                super.onSuccess(contactUnReadBean);
                if (mView != null) {
                    mView.getUnReadDataSuccess(contactUnReadBean);
                }
            }

            @Override
            public void onFailure(String failCode, String errorMsg) {
                super.onFailure(failCode, errorMsg);
                // Logs both the code and the message before forwarding only the message.
                HLog.e("数据请求失败：" + failCode + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.getUnReadDataFailure(errorMsg);
                }
            }
        });
    }
}

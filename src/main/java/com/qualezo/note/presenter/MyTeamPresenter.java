/*
 * Fetches the user's team list of a given type from MyTeamModel and forwards the
 * MyCreateJoinTeamBean, or only the error message, to MyTeamView. Both outcomes are logged, and
 * the view is notified only while mView is non-null.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.MyCreateJoinTeamBean;
import com.qualezo.note.model.MyTeamModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.MyTeamView;

public class MyTeamPresenter extends BasePresenter<MyTeamView, MyTeamModel> {

    public MyTeamPresenter(MyTeamView mView) {
        super(mView);
    }

    @Override
    public MyTeamModel getModel() {
        // Returns a new MyTeamModel on every call.
        return new MyTeamModel();
    }

    /**
     * type is passed to the model untouched; this method does not check it.
     */
    public void getMyTeamData(String type) {
        mModel.getMyTeamData(type,new IResponseView<MyCreateJoinTeamBean>() {
            @Override
            public void onSuccess(MyCreateJoinTeamBean bean) {
                super.onSuccess(bean);
                HLog.e("数据请求成功：" + GsonUtil.toJson(bean));
                if (mView !=null) {
                    mView.getMyTeamSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView !=null) {
                    mView.getMyTeamFailure(errorMsg);
                }
            }
        });
    }
}

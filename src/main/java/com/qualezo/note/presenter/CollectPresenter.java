/*
 * Loads one page of collected items. getData passes page and limit to CollectModel and relays the
 * CollectBean or the error message to CollectView, skipping the view after destroy().
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.CollectBean;
import com.qualezo.note.model.CollectModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.CollectView;

public class CollectPresenter extends BasePresenter<CollectView, CollectModel> {
    public CollectPresenter(CollectView mView) {
        super(mView);
    }

    @Override
    public CollectModel getModel() {
        return new CollectModel();
    }
    /**
     * page and limit are strings handed to the model untouched, so any paging arithmetic is the
     * caller's job; failures are logged with their code first.
     */
    public void getData( String page,String limit) {
        mModel.getData(page,limit,new IResponseView<CollectBean>() {
            @Override
            public void onSuccess(CollectBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.getDataSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败："+code+"  errorMsg:"+errorMsg);
                if (mView != null) {
                    mView.getDataFailure(errorMsg);
                }
            }
        });
    }
}

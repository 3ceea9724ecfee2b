/*
 * Loads paged interactive messages, deletes single messages, and resets window data through the
 * inherited model. Each request hands the model an IResponseView callback that runs the base
 * handling first, then calls the matching view method if a view is set. getData and deleteData log
 * failures before reporting them, while resetWindowData passes its failure message on without
 * logging. Delete results carry back the id of the removed message so the view can drop that entry
 * locally.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.InteractiveMessageBean;
import com.qualezo.note.model.InteractiveMessageModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.InteractiveMessageView;

public class InteractiveMessagePresenter extends BasePresenter<InteractiveMessageView, InteractiveMessageModel> {

    public InteractiveMessagePresenter(InteractiveMessageView mView) {
        super(mView);
    }

    @Override
    public InteractiveMessageModel getModel() {
        return new InteractiveMessageModel();
    }
    /**
     * current and size are passed to the model as strings, as the paging position and page size.
     */
    public void getData(String current,String size) {
        mModel.getData(current,size, new IResponseView<InteractiveMessageBean>() {
            @Override
            public void onSuccess(InteractiveMessageBean bean) {
                super.onSuccess(bean);
                // The whole bean goes to the view, which has to work out how it fits into the
                // pages already loaded.
                if (mView != null) mView.getDataSuccess(bean);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) mView.getDataFailure(errorMsg);
            }
        });
    }
    private int count=0;
    /**
     * id is final so the callback can return it to deleteSuccess with the bean.
     */
    public void deleteData(final String id) {
        mModel.deleteData(id, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                super.onSuccess(bean);
                // On success the view gets both the server result and the id, so it can drop that
                // entry without reloading the list.
                if (mView != null) mView.deleteSuccess(bean, id);

            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) mView.deleteFailure(errorMsg);
            }
        });
    }
    public void resetWindowData() {
        // Takes no arguments; the callback's success goes to resetSuccessAll, which differs in
        // name from the failure method resetFailure.
        mModel.resetWindowData(new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) mView.resetSuccessAll(bean);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) mView.resetFailure(errorMsg);
            }
        });
    }
}

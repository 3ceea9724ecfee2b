/*
 * Drives a new-contact list: it loads pending entries, approves an application, and deletes a
 * notice, reporting each outcome to NewContactView. Each method wraps one NewContactModel call in
 * an IResponseView. The two per-item actions take a list position that is not sent to the server;
 * it is only echoed back to the view alongside a successful result. All callbacks skip the view
 * when mView is null.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.NewContactBean;
import com.qualezo.note.model.NewContactModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.NewContactView;

public class NewContactPresenter extends BasePresenter<NewContactView, NewContactModel> {

    public NewContactPresenter(NewContactView mView) {
        super(mView);
    }

    @Override
    public NewContactModel getModel() {
        // Returns a new NewContactModel on every call.
        return new NewContactModel();
    }

    /**
     * Unlike agreeApply and deletedNotice, neither outcome here is logged; the view just receives
     * the NewContactBean or errorMsg.
     */
    public void getNewContactList() {
        mModel.getNewContactList(new IResponseView<NewContactBean>() {
            @Override
            public void onSuccess(NewContactBean data) {
                super.onSuccess(data);
                if (mView!=null) {
                    mView.getNewContactListSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView!=null) {
                    mView.getNewContactListFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Only id goes to the model. position is captured by the callback and returned with the bean
     * on success, so the view can match the result to the item it came from. A failure carries no
     * position.
     */
    public void agreeApply(int id, final int position) {
        mModel.agreeApply(id, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);

                if (mView!=null) {
                    mView.agreeApplySuccess(bean,position);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView!=null) {
                    mView.agreeApplyFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Same contract as agreeApply: id is sent, and position is echoed back only on success,
     * through deletedNoticeSuccess.
     */
    public void deletedNotice(int id, final int position) {

        mModel.deletedNotice(id, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView!=null) {
                    mView.deletedNoticeSuccess(bean,position);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView!=null) {
                    mView.deletedNoticeFailure(errorMsg);
                }
            }
        });
    }
}

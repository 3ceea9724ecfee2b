/*
 * Fetches the wrong question data through WrongQuestionModel on each getData call. It hands the
 * bean to WrongQuestionView's success method, or only the error message to its error method, and
 * skips the view call when mView is null. getModel builds a new model on every call.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.WrongQuestionBean;
import com.qualezo.note.model.WrongQuestionModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.view.WrongQuestionView;

public class WrongQuestionPresenter extends BasePresenter<WrongQuestionView, WrongQuestionModel> {

    public WrongQuestionPresenter(WrongQuestionView mView) {
        super(mView);
    }

    @Override
    public WrongQuestionModel getModel() {
        return new WrongQuestionModel();
    }

    public void getData() {
        mModel.getData(new IResponseView<WrongQuestionBean>() {
            @Override
            public void onSuccess(WrongQuestionBean wrongQuestionBean) {
                super.onSuccess(wrongQuestionBean);
                if (mView != null) {
                    mView.success(wrongQuestionBean);
                }
            }

            @Override
            public void onFailure(String failCode, String errorMsg) {
                // The failure code goes only to the base callback; the view sees just the message.
                super.onFailure(failCode, errorMsg);
                if (mView != null) {
                    mView.error(errorMsg);
                }
            }
        });
    }
}

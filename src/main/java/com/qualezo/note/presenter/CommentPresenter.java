/*
 * Loads the student task list for a date and a type and passes the result to CommentView. On
 * failure the error code and message are logged before the message goes to the view.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.CommentBean;
import com.qualezo.note.model.CommentModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.CommentView;

/**
 * Description:点评列表数据
 */
public class CommentPresenter extends BasePresenter<CommentView, CommentModel> {

    public CommentPresenter(CommentView mView) {
        super(mView);
    }

    @Override
    public CommentModel getModel() {
        return new CommentModel();
    }

    /**
     * type is final so the callback can capture it. It is echoed back with the data, so the view
     * can tell which list a reply belongs to when several requests are pending.
     */
    public void getStudentTask(String date, final int type) {
        mModel.getStudentTask(date, type, new IResponseView<CommentBean>() {
            @Override
            public void onSuccess(CommentBean mCommentBean) {
                super.onSuccess(mCommentBean);
                if (mView != null) {
                    mView.getDataSuccess(mCommentBean, type);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                HLog.e("数据请求失败：" + errorCode + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.getDataFailure(errorMsg);
                }
            }
        });
    }

}

/*
 * Drives the publish screen: it fetches the teachers available for a page and submits pages of a
 * book to chosen groups. getTeacherList goes through IResponseView like the other presenters.
 * submitTask instead receives the raw response body through IRequestCallback and parses it here,
 * so its success depends on the code field inside the body, not only on the request completing.
 */
package com.qualezo.note.presenter;

import android.content.Context;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.CommitPublishParameterBean;
import com.qualezo.note.bean.PublishTeacherBean;
import com.qualezo.note.bean.ResultData;
import com.qualezo.note.model.CommitPublishModel;
import com.qualezo.note.net.IRequestCallback;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.view.CommitPublishView;

import java.util.List;

import okhttp3.MediaType;

/**
 * Description:发布
 */
public class CommitPublishPresenter extends BasePresenter<CommitPublishView, CommitPublishModel> {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public CommitPublishPresenter(CommitPublishView mView) {
        super(mView);
    }

    @Override
    public CommitPublishModel getModel() {
        return new CommitPublishModel();
    }

    /**
     * On success the whole reply is serialized to JSON solely for the log line.
     */
    public void getTeacherList(String pageId, String mBookId) {
        mModel.getTeacherList(pageId, mBookId, new IResponseView<PublishTeacherBean>() {
            @Override
            public void onSuccess(PublishTeacherBean mPublishTeacherBean) {
                super.onSuccess(mPublishTeacherBean);
                HLog.e("数据请求成功：" + GsonUtil.toJson(mPublishTeacherBean));
                if (mView != null) {
                    mView.getMyTeamSuccess(mPublishTeacherBean);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                HLog.e("数据请求失败：" + errorCode + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.getMyTeamFailure(errorMsg);
                }
            }
        });
    }

    /**
     * mContext is handed to the model along with the request; the presenter does not use it
     * itself.
     */
    public void submitTask(List<String> pageIds, String bookID, List<CommitPublishParameterBean.GroupBean> groups, Context mContext) {
        mModel.submitTask(pageIds, bookID, groups, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                // The body is parsed as BaseBean; a null result is reported as a failure with a
                // fixed message.
                BaseBean resultBean = GsonUtil.fromJson(success, BaseBean.class);
                if (null == resultBean) {
                    if (mView != null) {
                        mView.submitTaskFailure("提交失败");
                    }
                    return;
                }
                // The view check comes after the null test, so a null parse result is still
                // reported whenever a view is attached.
                if (mView == null) {
                    return;
                }
                // Only ResultData.CODE_SUCCESS counts as success; any other code sends the
                // server's message to the view as a failure.
                if (ResultData.CODE_SUCCESS == resultBean.getCode()) {
                    mView.submitTaskSuccess(resultBean);
                } else {
                    mView.submitTaskFailure(resultBean.getMessage());
                }
            }

            @Override
            public void onError(String message, String body) {
                if (mView != null) {
                    mView.submitTaskFailure(message);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (mView != null) {
                    mView.submitTaskFailure(e.getMessage());
                }
            }
        }, mContext);
    }
}

/*
 * Handles one group book: loading its page details, uploading correction recordings for a
 * student's page, and deleting one recording. Each request hands the inherited model an
 * IResponseView callback that runs the base handling first, then reports to the view if one is
 * set.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.GroupBookPicBean;
import com.qualezo.note.bean.VoiceBean;
import com.qualezo.note.model.GroupBookDetailModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.view.GroupBookDetailView;

import java.io.File;
import java.util.List;

public class GroupBookDetailPresenter extends BasePresenter<GroupBookDetailView, GroupBookDetailModel> {
    public GroupBookDetailPresenter(GroupBookDetailView mView) {
        super(mView);
    }

    @Override
    public GroupBookDetailModel getModel() {
        return new GroupBookDetailModel();
    }

    public void getGroupBookDetails(String friendId,String groupId, String bookId) {
        mModel.getGroupBookDetails(friendId,groupId, bookId, new IResponseView<GroupBookPicBean>() {
            @Override
            public void onSuccess(GroupBookPicBean bean) {
                super.onSuccess(bean);
                // Unlike the other two requests, this one reports failure through its own method,
                // onGetBookDetailFail.
                if (mView!=null)mView.onGetBookDetailSuccess(bean);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView!=null)mView.onGetBookDetailFail(errorMsg);
            }
        });
    }

    /**
     * mList holds the recording files uploaded together for the given book, page and student; the
     * VoiceBean result goes to correctingTaskSuccess.
     */
    public void correctingTask(String bookId,String pageId,String studentId,List<File> mList) {
        mModel.correctingTask(bookId, pageId,studentId,mList, new IResponseView<VoiceBean>() {
            @Override
            public void onSuccess(VoiceBean bean) {
                super.onSuccess(bean);
                if (mView!=null)mView.correctingTaskSuccess(bean);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // Failures from correctingTask and from deleteCorrectingVoice both end in
                // mView.failure, so the view gets only the message and cannot tell which request
                // failed.
                if (mView!=null)mView.failure(errorMsg);
            }
        });
    }
    /**
     * voiceId is not declared final but is never reassigned, so the callback can capture it; it is
     * returned with the bean so the view knows which recording was removed.
     */
    public void deleteCorrectingVoice(String voiceId) {
        mModel.deleteCorrectingVoice(voiceId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                super.onSuccess(bean);
                if (mView!=null)mView.deleteCorrectingSuccess(bean, voiceId);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView!=null)mView.failure(errorMsg);
            }
        });
    }
}

/*
 * Shares a notebook with a group and closes that share. Each public method hands its ids to
 * ShareNoteModel along with an anonymous IResponseView, and that callback forwards the outcome to
 * ShareNoteView. Data flows from model to callback to view, and nothing is stored between calls
 * apart from the inherited view and model references.
 */
package com.qualezo.note.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualezo.note.bean.BaseObjectBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.model.ShareNoteModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.view.ShareNoteView;

public class ShareNotePresenter extends BasePresenter<ShareNoteView, ShareNoteModel> {
    public ShareNotePresenter(ShareNoteView mView) {
        super(mView);
    }

    @NonNull
    @Override
    public ShareNoteModel getModel() {
        // Builds a new model on every call rather than caching one.
        return new ShareNoteModel();
    }

    /**
     * shareType goes to the model unchanged, and this class puts no range on it.
     */
    public void shareNoteBook2Group(String bookId, String groupId, int shareType) {
        mModel.shareNoteBook2Group(bookId, groupId, shareType, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(@Nullable BaseStringBean data) {
                super.onSuccess(data);

                // The view is notified only when the inherited reference is non-null; with no view
                // the result is dropped.
                if (null != mView) {
                    mView.onShareAllGroupSuccess();
                }

            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);

                if (null != mView) {
                    mView.onShareAllGroupFail(errorMsg);
                }

            }
        });
    }


    public void closeShareNoteBook2Group(String noteBookId, String groupId) {
        mModel.closeShareNoteBookGroup(noteBookId, groupId, new IResponseView<BaseObjectBean>() {
            @Override
            public void onSuccess(@Nullable BaseObjectBean data) {
                super.onSuccess(data);

                if (null != mView) {
                    mView.onCloseShareGroupSuccess();
                }

            }


            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);

                if (null != mView) {
                    // Only errorMsg reaches the view; the code argument is not forwarded.
                    mView.onShareAllGroupFail(errorMsg);
                }

            }
        });
    }


}

/*
 * Loads who a note book is shared with inside a group and submits a new share selection, passing
 * each result or error message to ShareNote2MembersView when one is attached.
 */
package com.qualezo.note.presenter;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.ShareNoteGroupBean;
import com.qualezo.note.model.ShareNote2MembersModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.view.ShareNote2MembersView;

import java.util.List;

public class ShareNote2MembersPresenter extends BasePresenter<ShareNote2MembersView, ShareNote2MembersModel> {
    public ShareNote2MembersPresenter(ShareNote2MembersView mView) {
        super(mView);
    }

    @Override
    public ShareNote2MembersModel getModel() {
        return new ShareNote2MembersModel();
    }

    public void getShareInfos(String bookId, String groupId) {
        // The full ShareNoteGroupBean is passed to the view unchanged, with no filtering here.
        mModel.getShareInfos(bookId, groupId, new IResponseView<ShareNoteGroupBean>() {
            @Override
            public void onSuccess(ShareNoteGroupBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.onGetShareUsersSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.onGetShareUsersFail(errorMsg);
                }
            }
        });
    }

    /**
     * selectUserIds is forwarded as is, and success carries no data back to the view.
     */
    public void doShareNote(List<String> selectUserIds, String groupId, String bookId) {
        // Argument order differs from getShareInfos: here the group id comes before the book id,
        // both as the model expects them.
        mModel.doShareNote(selectUserIds, groupId, bookId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.onDoShareSuccess();
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.onDoShareFail(errorMsg);
                }
            }
        });
    }
}

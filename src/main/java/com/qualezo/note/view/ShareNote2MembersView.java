/*
 * Callbacks for loading the users a note can be shared with and for sharing it; share success
 * carries no data.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.ShareNoteGroupBean;

public interface ShareNote2MembersView extends IBaseView {

    void onGetShareUsersSuccess(ShareNoteGroupBean bean);

    void onGetShareUsersFail(String errorMsg);

    void onDoShareSuccess();

    void onDoShareFail(String errorMsg);
}

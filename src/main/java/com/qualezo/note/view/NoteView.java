/*
 * Callbacks for the notes screen: book and form metadata, cloud books, deleting, sealing and
 * renaming books, teaching material, and two data-less signals. Most come as success/failure pairs
 * whose failure gets a message; the metadata calls and the two signals have no failure
 * counterpart.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CloudBookBean;
import com.qualezo.note.bean.NoteBookBean;
import com.qualezo.note.bean.NoteFormMetaBean;
import com.qualezo.note.bean.NoteTeaMaterialBean;

import java.util.List;

public interface NoteView extends IBaseView {

    /**
     * Marked deprecated, so the compiler warns where it is used; form metadata arrives through
     * getAllNoteFormMetaSuccess as a list.
     */
    @Deprecated
    void getAllBookMetaDataSuccess(NoteBookBean bean);

    void getAllNoteFormMetaSuccess(List<NoteFormMetaBean> bean);

    /**
     * isCache marks a result served from the cache rather than fresh from the server.
     */
    void getCloudBookSuccess(CloudBookBean bean, boolean isCache);

    void getCloudBookFailure(String errorMsg);

    void deleteBookSuccess(BaseStringBean bean);

    void deleteBookFailure(String errorMsg);


    void getNoteTeaMaterialFailure(String errorMsg);

    void sealedBookSuccess(BaseStringBean bean);
    void sealedBookFailure(String errorMsg);


    void renameBookFailure(String errorMsg);

    void renameBookSuccess(BaseStringBean bean);

    /**
     * Unlike the other successes, carries a message string alongside the bean.
     */
    void getNoteTeaMaterialSuccess(NoteTeaMaterialBean bean, String msg);

    /**
     * Takes no arguments and has no failure counterpart.
     */
    void loadFromDatabase();

    void getCodeCreatBookSuccess();

}

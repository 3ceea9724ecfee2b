package com.qualezo.note.view;

import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.NoteCloudBookBean;
import com.qualezo.note.bean.ShareDataBean;
import com.qualezo.note.room.DrawDot;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks for the drawing screen: canvas refresh, page sealing, bookmarks, sharing images,
 * eraser upload, cloud book loading and point deletion.
 */
public interface DrawView extends IBaseView {

    /**
     * Reports an error with no message or payload.
     */
    void showError();

    /**
     * With isClearAll set, the whole canvas is redrawn rather than patched.
     */
    void refreshCanvas(boolean isClearAll);

    void onSealedPageSuccess();

    void onSealedPageFailure();

    void markBookSuccess(boolean isConcerned);

    void markBookFailure(String errorMsg);

    void saveWriteIconSuccess(ShareDataBean bean);

    void saveWriteIconFailure(String errorMsg);

    /**
     * Hands on one chunk of a page's strokes; isClearAll with the first chunk replaces what is
     * shown, and the last chunk ends the load.
     */
    void refreshMemoryCache(String bookId, String pageId, boolean isClearAll,
                            boolean isFirstChunk,boolean isLastChunk, ArrayList<DrawDot> beans);

    void uploadEraserDataSuccess(BaseBooleanBean bean);

    void uploadEraserDataFailure(String errorMsg);

    /**
     * The book's pages from the server; refresh is the caller's flag.
     */
    void getNoteCloudBookSuccess(String bookId, NoteCloudBookBean noteCloudBookBean, boolean refresh);

    void getNoteCloudBookPageSuccess(String bookId, String pageId);

    /**
     * Returns the flags of the points that were deleted.
     */
    void deletedPointCodeSuccess(List<String> deletedFlags);

    void deletedPointCodeFailure(String deletedError);

    void submitPaperBookSuccess();

    void submitPaperBookFailure(String errorMsg);
}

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
     * Updates the in-memory stroke cache for one page, keyed by book and page code; the flags
     * choose a full clear, a single-page update, or eraser data.
     */
    void refreshMemoryCache(String bookCode, String pageCode, boolean isClearAll,
                            boolean isOnly,boolean isEraser, ArrayList<DrawDot> beans);

    void uploadEraserDataSuccess(BaseBooleanBean bean);

    void uploadEraserDataFailure(String errorMsg);

    /**
     * isOnlyCache marks a result served from the cache rather than the server.
     */
    void getNoteCloudBookSuccess(String fixMessage, NoteCloudBookBean noteCloudBookBean, boolean isOnlyCache);

    void getNoteCloudBookPageSuccess(String bookTitle, String bookCode);

    /**
     * Returns the flags of the points that were deleted.
     */
    void deletedPointCodeSuccess(List<String> deletedFlags);

    void deletedPointCodeFailure(String deletedError);

    void submitPaperBookSuccess();

    void submitPaperBookFailure(String errorMsg);
}

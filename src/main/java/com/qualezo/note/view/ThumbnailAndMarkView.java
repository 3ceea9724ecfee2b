/*
 * Callbacks for a book's thumbnails and marks, and for deleting point codes, whose success here
 * carries nothing, unlike DrawView's list of deleted flags.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BookMarkBean;
import com.qualezo.note.bean.BookThumbnailBean;

public interface ThumbnailAndMarkView extends IBaseView {

    void getThumbnailSuccess(BookThumbnailBean bookThumbnailBeans);

    void getThumbnailFailure(String errorMsg);

    void getMarkSuccess(BookMarkBean bookMarkBean);

    void getMarkFailure(String msg);

    void deletedPointCodeSuccess();

    void deletedPointCodeFailure(String errorMsg);
}

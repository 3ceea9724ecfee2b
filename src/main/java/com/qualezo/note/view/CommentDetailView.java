/*
 * Callbacks for a comment detail screen: loading its WindowDetailBean, loading its point data,
 * collecting, pinning, correcting a task, deleting a correction and publishing. Most of these come
 * as success/failure pairs whose failure gets only a message; point loading adds a separate
 * finished callback and a size report.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.room.DrawDot;

import java.util.List;

public interface CommentDetailView extends IBaseView {

    void getCommentDetailSuccess(WindowDetailBean bean);

    void getCommentDetailFailure(String errorMsg);

    /**
     * Delivers the point data as a List of DrawDot.
     */
    void getBookPointCodeSuccess(List<DrawDot> bookPointBeans);

    void getBookPointCodeFailure(String errorMsg);

    /**
     * Takes no arguments, so it signals only that point loading has ended, apart from its success
     * and failure callbacks.
     */
    void getBookPointCodeFinished();


    void collectionSuccess(BaseBooleanBean bean);

    void collectionFailure(String errorMsg);


    void topWindowSuccess(BaseBooleanBean bean);

    void topWindowFailure(String errorMsg);

    void correctingTaskSuccess(BaseStringBean bean);
    void correctingTaskFailure(String errorMsg);

    /**
     * Passes the id back alongside the bean, so the implementer can tell which correction was
     * deleted.
     */
    void deleteCorrectingSuccess(BaseBooleanBean bean, String id);
    void deleteCorrectingFailure(String errorMsg);

    /**
     * Receives the count as a plain int rather than a bean, and has no failure counterpart.
     */
    void getBookPointCountSize(int size);

    void publishSuccess(BaseBooleanBean bean);

    void publishFailure(String errorMsg);
}

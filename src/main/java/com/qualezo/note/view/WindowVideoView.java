/*
 * Declares the callbacks a view receives for lists of DrawDot points, a failure message, a maximum
 * index count and a finished signal.
 */
package com.qualezo.note.view;

import com.qualezo.note.room.DrawDot;

import java.util.List;

public interface WindowVideoView extends IBaseView {
    /**
     * 获取笔记题号
     * @param dots
     */

    void getBookPointCodeSuccess(List<DrawDot> dots);

    void getBookPointCodeFailure(String msg);

    /**
     * 获取最大索引
     * @param size
     */
    void getBookPointCountSize(int size);

    /**
     * 获取笔记题号结束
     */
    void getBookPointFinished();
}

/*
 * Reports plain success or failure of a task without carrying any data.
 */
package com.qualezo.note.common;

/**
 * 回调
 */
public interface ICallBack {
    /**
     * 回调结果
     */
    void onSuccess();

    void onFail();

}

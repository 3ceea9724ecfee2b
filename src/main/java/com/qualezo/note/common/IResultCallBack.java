package com.qualezo.note.common;

/**
 * 回调
 */
public interface IResultCallBack {
    /**
     * 回调结果
     * @param data
     */
    void onSuccess(String data);
}

/*
 * Declares one lifecycle hook, destroy, that presenter implementations must provide.
 */
package com.qualezo.note.presenter;

public interface IBasePresenter {
    /**
     * 释放资源
     */
    void destroy();
}

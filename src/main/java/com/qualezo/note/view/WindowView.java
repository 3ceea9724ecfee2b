/*
 * Declares success and failure callbacks for loading WindowBean data and ContactUnReadBean unread
 * data, each failure passing a message string.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.ContactUnReadBean;
import com.qualezo.note.bean.WindowBean;

public interface WindowView extends IBaseView {
    /**
     * 数据获取成功
     * @param windowBean
     */
    void getWindowDataSuccess(WindowBean windowBean);

    /**
     * 数据获取失败
     * @param msg
     */
    void getWindowDataFailure(String msg);

    void getUnReadDataSuccess(ContactUnReadBean contactUnReadBean);

    void getUnReadDataFailure(String msg);
}

/*
 * Declares a success callback carrying WrongQuestionBean data and an error callback carrying a
 * message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.WrongQuestionBean;

public interface WrongQuestionView extends IBaseView {

    /**
     * 数据获取成功
     * @param wrongQuestionBean
     */
    public void success(WrongQuestionBean wrongQuestionBean);

    /**
     * 数据获取失败
     */
    public void error(String msg);
}

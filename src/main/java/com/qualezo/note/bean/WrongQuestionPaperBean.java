/*
 * Wraps a single WrongQuestionBean.DataBean; getData returns it as stored, so it may be null.
 */
package com.qualezo.note.bean;

public class WrongQuestionPaperBean extends BaseBean {
    private WrongQuestionBean.DataBean data;

    public WrongQuestionBean.DataBean getData() {
        return data;
    }
}

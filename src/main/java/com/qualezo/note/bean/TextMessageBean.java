/*
 * Carries a message's text content and its prompt text; both getters return an empty string
 * instead of null.
 */
package com.qualezo.note.bean;

public class TextMessageBean {
    private String content;//文本内容
    private String message;//消息提示内容

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

}

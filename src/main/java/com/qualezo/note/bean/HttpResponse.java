/*
 * Holds response strings whose getters return each field unchanged, null when unset; subclasses
 * add a typed data field.
 */
package com.qualezo.note.bean;

public class HttpResponse  {
    private String result;
    private String errorMsg;
    private String pageId;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getPageId() {
        return pageId;
    }
}

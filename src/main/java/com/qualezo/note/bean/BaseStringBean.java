/*
 * Response whose data is one string, returned as "" when absent.
 */
package com.qualezo.note.bean;

/**
 * 固定String类型
 */
public class BaseStringBean extends BaseBean {

    private String data;

    public String getData() {
        if (data == null)
            return "";
        return data;
    }
}

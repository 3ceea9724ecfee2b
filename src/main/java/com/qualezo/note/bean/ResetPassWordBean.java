/*
 * Holds a numeric status code and a data string; null data reads back as empty.
 */
package com.qualezo.note.bean;

/**
 * 修改密码实体bean
 */

public class ResetPassWordBean {

    /**
     * code : 200
     * data : 双师ID
     */

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data == null ? "" : data;
    }

}

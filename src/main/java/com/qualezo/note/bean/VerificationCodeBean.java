/*
 * Holds an int code and a string data value, with data read as "" when absent.
 */
package com.qualezo.note.bean;

public class VerificationCodeBean {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data == null ? "" : data;
    }


}

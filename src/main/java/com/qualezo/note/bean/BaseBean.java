/*
 * Common code and message of server responses; the subclasses add a data field, and getMessage
 * returns "" instead of null.
 */
package com.qualezo.note.bean;

import java.io.Serializable;

/**
 * 基础Bean
 */
public class BaseBean implements Serializable {

    private int code;

    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        if (message == null)
            return "";
        return message;
    }

}

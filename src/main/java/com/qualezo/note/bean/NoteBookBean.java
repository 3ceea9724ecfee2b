/*
 * Holds a notebook list response with its own code, message and ok fields rather than inheriting
 * them; the message and data getters replace null with empty values.
 */
package com.qualezo.note.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 笔记本实体类
 */

public class NoteBookBean implements Serializable {
    /**
     * ok : true
     * code : 1
     * message : 获取成功
     * data : []
     */

    private int code;
    private String message;
    private boolean ok;
    private List<NoteFormMetaBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public boolean getOk() {
        return ok;
    }

    public List<NoteFormMetaBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }
}

/*
 * Response whose data is a list of strings; a missing list gives a new empty ArrayList.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;

/**
 * 固定String列表类型
 */
public class BaseStringListBean extends BaseBean {

    private ArrayList<String> data;

    public ArrayList<String> getData() {
        if (data == null)
            return new ArrayList<>();
        return data;
    }
}

/*
 * Response whose data can be any object; a missing value comes back as an empty String.
 */
package com.qualezo.note.bean;

public class BaseObjectBean extends BaseBean {

    private Object data;

    public Object getData() {
        if (data == null)
            return "";
        return data;
    }
}

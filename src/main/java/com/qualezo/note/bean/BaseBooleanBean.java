package com.qualezo.note.bean;

public class BaseBooleanBean extends BaseBean{

    /**
     * message : success
     * data : true
     * code : 200
     */

    private boolean data;

    public boolean isData() {
        return data;
    }
}

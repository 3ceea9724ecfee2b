/*
 * Holds one boolean result on top of BaseBean, which is false when the reply omits it.
 */
package com.qualezo.note.bean;

/**
 * 设置书签对应的实体类
 */

public class SaveBookMarkBean extends BaseBean {
    
    
    /**
     * data : true
     */

    private boolean data;

    public boolean isData() {
        return data;
    }
}

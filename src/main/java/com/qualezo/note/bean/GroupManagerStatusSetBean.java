/*
 * Response with one boolean data; isData reads false until a value is set.
 */
package com.qualezo.note.bean;

public class GroupManagerStatusSetBean extends BaseBean{

    /**
     * data : true
     */

    private boolean data;

    public boolean isData() {
        return data;
    }

}

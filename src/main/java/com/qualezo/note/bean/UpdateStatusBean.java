/*
 * Adds a boolean ok flag to the fields of BaseStringBean. It has no setter and reads false unless
 * it is populated.
 */
package com.qualezo.note.bean;

public class UpdateStatusBean extends BaseStringBean {
    private boolean ok;

    public boolean isOk() {
        return ok;
    }
}

/*
 * Pairs a display name with a checked flag, both public mutable fields that callers read and set
 * directly.
 */
package com.qualezo.note.bean;

import java.io.Serializable;

public class CheckBean implements Serializable {
    public boolean check;
    public String name;

    public CheckBean(boolean check, String name) {
        this.check = check;
        this.name = name;
    }
}

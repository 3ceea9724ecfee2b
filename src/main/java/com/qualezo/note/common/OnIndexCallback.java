/*
 * Delivers a new index, passed as a string, whenever it changes.
 */
package com.qualezo.note.common;

public interface OnIndexCallback {
    void onIndexChange(String index);
}

/*
 * Argument-free callback that only signals that a result is ready.
 */
package com.qualezo.note.common;

public interface OnSimpleCallback {
    void onResult();
}

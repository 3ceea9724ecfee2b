/*
 * Delivers one string result from an input step to the caller.
 */
package com.qualezo.note.common;

public interface OnInputCallback {
    void onResult(String input);
}

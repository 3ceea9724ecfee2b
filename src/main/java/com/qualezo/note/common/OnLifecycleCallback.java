/*
 * Paired hooks for when something is created and later destroyed.
 */
package com.qualezo.note.common;

public interface OnLifecycleCallback {
    void onCreate();

    void onDestroy();
}

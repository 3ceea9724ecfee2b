/*
 * Reports an activation outcome as a numeric type, a status and a message.
 */
package com.qualezo.note.common;

public interface OnModuleActivationCallback {
    void onResult(int type, String status, String message);
}

package com.qualezo.note.util;

import android.util.Log;

/**
 * Debug log used across the app; a null message is logged as "null".
 */
public class HLog {

    /**
     * Every message uses this one tag, so filter logcat by it.
     */
    private static final String TAG = "HLog";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

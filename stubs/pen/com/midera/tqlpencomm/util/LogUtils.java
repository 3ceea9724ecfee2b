/*
 * Stand-in for the pen SDK's log helper (com.midera.tqlpencomm): writes to android.util.Log.
 */
package com.midera.tqlpencomm.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "TQLPen";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}

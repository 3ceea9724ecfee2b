/*
 * Stand-in for the pen SDK's BLE log helper (com.midera.tqlpencomm): writes to android.util.Log.
 */
package com.midera.tqlpencomm.util;

import android.util.Log;

public class BLELogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

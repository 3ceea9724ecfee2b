/*
 * Stand-in for Huawei HMS ML Kit (document skew correction), which no registry serves: only the
 * members the app's com.huawei.hms.mlsdk.dsc.processing files and BitmapHolder call (stubs/hms).
 */
package com.huawei.hms.ml.common.utils;

import android.util.Log;

public final class SmartLog {

    private SmartLog() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}

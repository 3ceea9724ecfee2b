/*
 * Stand-in for Huawei HMS ML Kit (document skew correction), which no registry serves: only the
 * members the app's com.huawei.hms.mlsdk.dsc.processing files and BitmapHolder call (stubs/hms).
 */
package com.huawei.hms.mlkit.dsc.common;

import android.os.Bundle;

/**
 * The analyzer's settings handed to the detection module.
 */
public class DscOptionsParcel {

    public final Bundle bundle;

    public DscOptionsParcel(Bundle bundle) {
        this.bundle = bundle;
    }
}

/*
 * Stand-in for Huawei HMS ML Kit (document skew correction), which no registry serves: only the
 * members the app's com.huawei.hms.mlsdk.dsc.processing files and BitmapHolder call (stubs/hms).
 */
package com.huawei.hms.mlkit.dsc.common;

import android.graphics.Bitmap;

/**
 * The image handed to the detection module.
 */
public class DscFrameParcel {

    public final Bitmap bitmap;

    public DscFrameParcel(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

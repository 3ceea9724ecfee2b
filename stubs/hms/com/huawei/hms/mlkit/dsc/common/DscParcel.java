/*
 * Stand-in for Huawei HMS ML Kit (document skew correction), which no registry serves: only the
 * members the app's com.huawei.hms.mlsdk.dsc.processing files and BitmapHolder call (stubs/hms).
 */
package com.huawei.hms.mlkit.dsc.common;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * What the detection module answers: a result code, the document's four corners (top left, top
 * right, bottom right, bottom left) and the straightened document. An empty parcel is a failure.
 */
public class DscParcel {

    /** The module was unavailable or found no document. */
    public static final int FAILED = -1;

    public int resultCode = FAILED;
    public Point[] points;
    public Bitmap corrected;
}

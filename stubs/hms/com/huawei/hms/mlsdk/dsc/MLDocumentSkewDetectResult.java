/*
 * Stand-in for Huawei HMS ML Kit (document skew correction), which no registry serves: only the
 * members the app's com.huawei.hms.mlsdk.dsc.processing files and BitmapHolder call (stubs/hms).
 */
package com.huawei.hms.mlsdk.dsc;

import android.graphics.Point;

/**
 * The corners of the document found (top left, top right, bottom right, bottom left), or a
 * failure code.
 */
public class MLDocumentSkewDetectResult {

    private final int resultCode;
    Point[] points;

    public MLDocumentSkewDetectResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Point[] getPoints() {
        return points;
    }
}

/*
 * Stand-in for Huawei HMS ML Kit (document skew correction), which no registry serves: only the
 * members the app's com.huawei.hms.mlsdk.dsc.processing files and BitmapHolder call (stubs/hms).
 */
package com.huawei.hms.mlsdk.dsc;

import android.graphics.Bitmap;

/**
 * The straightened document, or a failure code.
 */
public class MLDocumentSkewCorrectionResult {

    private final int resultCode;
    Bitmap corrected;

    public MLDocumentSkewCorrectionResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Bitmap getCorrected() {
        return corrected;
    }
}

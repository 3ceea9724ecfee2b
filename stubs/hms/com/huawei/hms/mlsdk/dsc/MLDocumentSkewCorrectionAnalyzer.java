/*
 * Stand-in for Huawei HMS ML Kit (document skew correction), which no registry serves: only the
 * members the app's com.huawei.hms.mlsdk.dsc.processing files and BitmapHolder call (stubs/hms).
 */
package com.huawei.hms.mlsdk.dsc;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.mlkit.dsc.common.DscParcel;
import com.huawei.hms.mlsdk.dsc.processing.DscDelegateManager;

/**
 * The analyzer the skew tasks run for; creating it prepares the detection module.
 */
public class MLDocumentSkewCorrectionAnalyzer {

    /** validityCheck: the analyzer has no context to run in. */
    public static final int NO_CONTEXT = 2;

    public final App app;

    public MLDocumentSkewCorrectionAnalyzer(Context context) {
        app = new App(context);
        if (context != null) {
            DscDelegateManager.DelegateHolder.INSTANCE.prepareDelegate(context);
        }
    }

    /** 0 when a task may run, else the failure code it ends with. */
    public int validityCheck(boolean detect) {
        return app.getAppContext() == null ? NO_CONTEXT : 0;
    }

    public static MLDocumentSkewDetectResult convertToDetect(DscParcel parcel) {
        MLDocumentSkewDetectResult result = new MLDocumentSkewDetectResult(parcel.resultCode);
        result.points = parcel.points;
        return result;
    }

    public static MLDocumentSkewCorrectionResult convertToCorrection(DscParcel parcel) {
        MLDocumentSkewCorrectionResult result = new MLDocumentSkewCorrectionResult(parcel.resultCode);
        result.corrected = parcel.corrected;
        return result;
    }

    /**
     * The app the analyzer runs in.
     */
    public static final class App {
        private final Context context;

        App(Context context) {
            this.context = context;
        }

        public Context getAppContext() {
            return context;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putString("packageName", context.getPackageName());
            return bundle;
        }
    }
}

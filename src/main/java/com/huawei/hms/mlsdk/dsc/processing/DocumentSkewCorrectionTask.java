/*
 * Runs one skew-correction request as a Callable. It asks the analyzer to validate itself and
 * returns a result carrying that code if it is non-zero; otherwise it sends the app settings and
 * the frame through the shared delegate manager and converts the returned parcel into a correction
 * result.
 */
package com.huawei.hms.mlsdk.dsc.processing;

import android.os.Bundle;

import com.huawei.hms.mlkit.dsc.common.DscFrameParcel;
import com.huawei.hms.mlkit.dsc.common.DscOptionsParcel;
import com.huawei.hms.mlkit.dsc.common.DscParcel;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzer;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionResult;

import java.util.concurrent.Callable;

/**
 * Document skew correct task.
 */
public class DocumentSkewCorrectionTask implements Callable<MLDocumentSkewCorrectionResult> {
    public final MLDocumentSkewCorrectionAnalyzer analyzer;

    public final DscFrameParcel frameParcel;

    /**
     * Constructor.
     *
     * @param analyzer MLDocumentSkewCorrectionAnalyzer.
     * @param frameParcel Image information.
     */
    public DocumentSkewCorrectionTask(MLDocumentSkewCorrectionAnalyzer analyzer, DscFrameParcel frameParcel) {
        this.analyzer = analyzer;
        this.frameParcel = frameParcel;
    }

    @Override
    public MLDocumentSkewCorrectionResult call() throws Exception {
        // A non-zero code ends the task before the delegate manager is touched. The detect task
        // runs the same check with true instead of false, and otherwise differs only in the
        // converter it calls.
        int resultCode = this.analyzer.validityCheck(false);
        if (resultCode != 0) {
            return new MLDocumentSkewCorrectionResult(resultCode);
        }
        Bundle bundle = analyzer.app.toBundle();
        DscOptionsParcel options = new DscOptionsParcel(bundle);

        DscParcel parcel = DscDelegateManager.DelegateHolder.INSTANCE.detectSkew(analyzer.app.getAppContext(), bundle, frameParcel, options);
        return MLDocumentSkewCorrectionAnalyzer.convertToCorrection(parcel);
    }
}

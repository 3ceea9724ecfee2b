/*
 * Runs one skew-detection request as a Callable, on the same path as the correction task: validity
 * check, settings bundle, shared delegate call, then conversion, here into a detect result.
 */
package com.huawei.hms.mlsdk.dsc.processing;

import android.os.Bundle;

import com.huawei.hms.mlkit.dsc.common.DscFrameParcel;
import com.huawei.hms.mlkit.dsc.common.DscOptionsParcel;
import com.huawei.hms.mlkit.dsc.common.DscParcel;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzer;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewDetectResult;

import java.util.concurrent.Callable;

/**
 * Document skew detect task.
 */
public class DocumentSkewDetectTask implements Callable<MLDocumentSkewDetectResult> {
    public final MLDocumentSkewCorrectionAnalyzer analyzer;

    public final DscFrameParcel frameParcel;

    /**
     * Constructor.
     *
     * @param analyzer MLDocumentSkewCorrectionAnalyzer.
     * @param frameParcel Image information.
     */
    public DocumentSkewDetectTask(MLDocumentSkewCorrectionAnalyzer analyzer, DscFrameParcel frameParcel) {
        this.analyzer = analyzer;
        this.frameParcel = frameParcel;
    }

    @Override
    public MLDocumentSkewDetectResult call() throws Exception {
        int resultCode = this.analyzer.validityCheck(true);
        if (resultCode != 0) {
            return new MLDocumentSkewDetectResult(resultCode);
        }
        Bundle bundle = analyzer.app.toBundle();
        DscOptionsParcel options = new DscOptionsParcel(bundle);

        // The same Bundle goes to detectSkew twice, once raw and once wrapped in DscOptionsParcel.
        // When the module is unavailable, initialization fails or the delegate is missing,
        // detectSkew returns a freshly built empty DscParcel rather than null.
        DscParcel parcel = DscDelegateManager.DelegateHolder.INSTANCE.detectSkew(analyzer.app.getAppContext(), bundle, frameParcel, options);
        return MLDocumentSkewCorrectionAnalyzer.convertToDetect(parcel);
    }
}

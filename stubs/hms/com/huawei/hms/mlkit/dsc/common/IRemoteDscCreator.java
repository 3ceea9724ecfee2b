/*
 * Stand-in for Huawei HMS ML Kit (document skew correction), which no registry serves: only the
 * members the app's com.huawei.hms.mlsdk.dsc.processing files and BitmapHolder call (stubs/hms).
 */
package com.huawei.hms.mlkit.dsc.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Makes the detection module's delegates; the module hands it over as a binder.
 */
public interface IRemoteDscCreator extends IInterface {

    IRemoteDscDelegate newRemoteDocumentSkewCorrectionDelegate();

    abstract class Stub extends Binder implements IRemoteDscCreator {

        public static IRemoteDscCreator asInterface(IBinder binder) {
            // Non-local binders give null, not an AIDL proxy.
            return binder instanceof IRemoteDscCreator ? (IRemoteDscCreator) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

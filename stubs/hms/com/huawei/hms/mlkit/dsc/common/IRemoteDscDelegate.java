/*
 * Stand-in for Huawei HMS ML Kit (document skew correction), which no registry serves: only the
 * members the app's com.huawei.hms.mlsdk.dsc.processing files and BitmapHolder call (stubs/hms).
 */
package com.huawei.hms.mlkit.dsc.common;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.IObjectWrapper;

/**
 * The detection module's entry points.
 */
public interface IRemoteDscDelegate extends IInterface {

    int initialize(IObjectWrapper context, DscOptionsParcel options) throws RemoteException;

    void destroy() throws RemoteException;

    DscParcel detect(Bundle bundle, DscFrameParcel frame, DscOptionsParcel options) throws RemoteException;
}

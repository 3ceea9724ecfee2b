/*
 * Stand-in for Huawei HMS ML Kit (document skew correction), which no registry serves: only the
 * members the app's com.huawei.hms.mlsdk.dsc.processing files and BitmapHolder call (stubs/hms).
 */
package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;
import android.os.IInterface;

/**
 * Loads a dynamic module and gives its delegate.
 */
public interface IInitializer {

    IInterface getDynamicDelegate();

    Context getDynamicContext();
}

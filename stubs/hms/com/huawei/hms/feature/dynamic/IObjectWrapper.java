/*
 * Stand-in for Huawei HMS ML Kit (document skew correction), which no registry serves: only the
 * members the app's com.huawei.hms.mlsdk.dsc.processing files and BitmapHolder call (stubs/hms).
 */
package com.huawei.hms.feature.dynamic;

/**
 * An object handed across to a dynamic module.
 */
public interface IObjectWrapper {
}

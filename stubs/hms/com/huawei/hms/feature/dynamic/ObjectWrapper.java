/*
 * Stand-in for Huawei HMS ML Kit (document skew correction), which no registry serves: only the
 * members the app's com.huawei.hms.mlsdk.dsc.processing files and BitmapHolder call (stubs/hms).
 */
package com.huawei.hms.feature.dynamic;

public final class ObjectWrapper implements IObjectWrapper {

    private final Object object;

    private ObjectWrapper(Object object) {
        this.object = object;
    }

    public static IObjectWrapper wrap(Object object) {
        return new ObjectWrapper(object);
    }
}

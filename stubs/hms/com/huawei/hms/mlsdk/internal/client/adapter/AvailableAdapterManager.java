/*
 * Stand-in for Huawei HMS ML Kit (document skew correction), which no registry serves: only the
 * members the app's com.huawei.hms.mlsdk.dsc.processing files and BitmapHolder call (stubs/hms).
 */
package com.huawei.hms.mlsdk.internal.client.adapter;

import android.content.Context;

import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

/**
 * Tells whether a dynamic module is there. The modules ship with the app (stubs/hms), so none is
 * ever downloaded.
 */
public final class AvailableAdapterManager {

    private static final AvailableAdapterManager INSTANCE = new AvailableAdapterManager();

    public static AvailableAdapterManager getInstance() {
        return INSTANCE;
    }

    public void notifyDownloadIfNeeded(Context context, AbstractInitializer initializer) {
    }

    /** The module is there when the initializer has a context and its creator class loads. */
    public boolean isAvailable(Context context, AbstractInitializer initializer) {
        if (context == null || initializer.getDynamicContext() == null) {
            return false;
        }
        try {
            Class.forName(initializer.getCreatorClass());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public void release(Context context) {
    }
}

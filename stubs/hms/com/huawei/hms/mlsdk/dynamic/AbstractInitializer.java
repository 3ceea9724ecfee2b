/*
 * Stand-in for Huawei HMS ML Kit (document skew correction), which no registry serves: only the
 * members the app's com.huawei.hms.mlsdk.dsc.processing files and BitmapHolder call (stubs/hms).
 */
package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.ml.common.utils.SmartLog;

/**
 * Loads a dynamic module: its creator class, named by getCreatorClass, is a binder that the
 * subclass turns into the module's delegate. Nothing loads before initial(Context).
 */
public abstract class AbstractInitializer implements IInitializer {

    private Context context;
    private IInterface delegate;

    public abstract String getModuleName();

    public abstract int getMinApkVersion();

    public abstract String getCreatorClass();

    public abstract IInterface generateDynamicDelegateBridge(IBinder binder) throws Exception;

    public abstract void release();

    public synchronized void initial(Context context) {
        this.context = context;
    }

    @Override
    public Context getDynamicContext() {
        return context;
    }

    @Override
    public synchronized IInterface getDynamicDelegate() {
        if (delegate == null && context != null) {
            try {
                IBinder module = (IBinder) Class.forName(getCreatorClass()).getDeclaredConstructor().newInstance();
                delegate = generateDynamicDelegateBridge(module);
            } catch (Exception e) {
                SmartLog.e(getModuleName(), "cannot load the module: " + e);
            }
        }
        return delegate;
    }
}

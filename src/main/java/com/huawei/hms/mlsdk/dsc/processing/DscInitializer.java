/*
 * Gives the AbstractInitializer base the module name, minimum version and creator class it needs
 * to load the skew module. It turns the loaded binder into a delegate by asking the creator stub
 * for a new remote delegate. The delegate manager uses the single instance held in InstanceHolder.
 */
package com.huawei.hms.mlsdk.dsc.processing;

import android.os.IBinder;
import android.os.IInterface;

import com.huawei.hms.mlkit.dsc.common.IRemoteDscCreator;
import com.huawei.hms.mlsdk.dynamic.AbstractInitializer;

/**
 * Dsc initializer.
 */
public class DscInitializer extends AbstractInitializer {
    @Override
    public String getModuleName() {
        return "huawei_module_mlkit_dsc";
    }

    @Override
    public int getMinApkVersion() {
        return 10000300;
    }

    @Override
    public String getCreatorClass() {
        return "com.huawei.hms.mlkit.dsc.DocumentSkewCorrectionCreator";
    }

    @Override
    public IInterface generateDynamicDelegateBridge(IBinder binder) throws Exception {
        return IRemoteDscCreator.Stub.asInterface(binder).newRemoteDocumentSkewCorrectionDelegate();
    }

    @Override
    public void release() {
        // place holder
    }

    public static DscInitializer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public DscInitializer() {
    }

    public DscInitializer(DscInitToken initToken) {
    }

    /**
     * Synchronizing on the singleton serializes concurrent reads of the delegate held by the base
     * class.
     */
    @Override
    public synchronized IInterface getDynamicDelegate() {
        return super.getDynamicDelegate();
    }

    private static final class InstanceHolder {
        public static final DscInitializer INSTANCE = new DscInitializer(null);
    }
}

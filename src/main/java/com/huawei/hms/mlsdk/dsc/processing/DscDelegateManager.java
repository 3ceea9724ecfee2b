/*
 * Holds the process-wide connection to the remote skew delegate through the single INSTANCE in
 * DelegateHolder. prepareDelegate loads the module and requests a download when one is needed.
 * detectSkew initializes the delegate lazily on first use and forwards requests to it, and
 * release2 tears it down. The initialized flag is the state these calls share, and the methods
 * here that read or write it are all synchronized on the instance.
 */
package com.huawei.hms.mlsdk.dsc.processing;

import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;

import com.huawei.hms.feature.dynamic.IObjectWrapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.dsc.common.DscFrameParcel;
import com.huawei.hms.mlkit.dsc.common.DscOptionsParcel;
import com.huawei.hms.mlkit.dsc.common.DscParcel;
import com.huawei.hms.mlkit.dsc.common.IRemoteDscDelegate;
import com.huawei.hms.mlsdk.dynamic.IInitializer;
import com.huawei.hms.mlsdk.internal.client.adapter.AvailableAdapterManager;

/**
 * Document skew delegate manager.
 */
public class DscDelegateManager {
    public boolean initialized = false;

    /**
     * The token argument is ignored, and DelegateHolder passes null.
     */
    public DscDelegateManager(DscCreatorToken creatorToken) {
    }

    /**
     * Holding single instance.
     */
    public static final class DelegateHolder {
        /**
         * Built the first time DelegateHolder is accessed; JVM class initialization does this
         * exactly once.
         */
        public static final DscDelegateManager INSTANCE = new DscDelegateManager(null);
    }

    /**
     * Initializing remote delegate.
     *
     * @param options Dsc options.
     * @return init result.
     */
    public synchronized int initRemoteDelegate(DscOptionsParcel options) {
        // Returns 0 once initialized, so repeated calls do not initialize again. A missing
        // delegate, a delegate that is not an IRemoteDscDelegate, a negative status or an
        // exception all return -1.
        if (initialized) {
            return 0;
        }
        IInitializer initializer = DscInitializer.getInstance();
        IInterface iInterface = initializer.getDynamicDelegate();
        if (iInterface == null) {
            return -1;
        }
        try {
            IObjectWrapper bridge = ObjectWrapper.wrap(initializer.getDynamicContext());
            int initStatus = -1;
            if (iInterface instanceof IRemoteDscDelegate) {
                initStatus = ((IRemoteDscDelegate)iInterface).initialize(bridge, options);
            }
            // Only a non-negative status sets the flag. For example, a status of 0 is returned and
            // marks the manager initialized, while -2 falls through to the final -1.
            if (initStatus >= 0) {
                initialized = true;
                return initStatus;
            }
        } catch (Exception exception) {
            SmartLog.e("remoteOnDeviceDocumentSkewCorrection", "initialize Exception e: " + exception);
        }
        return -1;
    }

    /**
     * Destroy remote delegate.
     */
    public synchronized void destroyRemoteDelegate() {
        // The delegate is read from the initializer singleton each time, so a null delegate makes
        // this a no-op.
        IInterface iInterface = DscInitializer.getInstance().getDynamicDelegate();
        if (iInterface == null) {
            return;
        }
        try {
            if (iInterface instanceof IRemoteDscDelegate) {
                ((IRemoteDscDelegate)iInterface).destroy();
            }
        } catch (Exception exception) {
            SmartLog.e("remoteOnDeviceDocumentSkewCorrection", "destroy Exception e: " + exception);
        }
    }

    /**
     * Prepare delegate.
     *
     * @param context application context.
     */
    public synchronized void prepareDelegate(Context context) {
        DscInitializer.getInstance().initial(context);
        AvailableAdapterManager.getInstance().notifyDownloadIfNeeded(context, DscInitializer.getInstance());
    }

    /**
     * Invoke skew detect.
     *
     * @param context Application context.
     * @param bundle Bundled parameters.
     * @param frame  Current frame.
     * @param options Dsc options.
     * @return Detect result.
     */
    public synchronized DscParcel detectSkew(Context context, Bundle bundle, DscFrameParcel frame, DscOptionsParcel options) {
        DscParcel result = new DscParcel();
        // When the module is unavailable, the empty parcel is returned without trying to
        // initialize.
        if (!AvailableAdapterManager.getInstance().isAvailable(context, DscInitializer.getInstance())) {
            return result;
        }
        if (initialized) {
            initialized = true;
        } else {
            // The first request after construction or after release2 runs initRemoteDelegate. A
            // negative result leaves the flag false, so the request returns the empty parcel.
            if (initRemoteDelegate(options) >= 0) {
                initialized = true;
            }
        }
        if (!initialized) {
            return result;
        }
        IInterface iInterface = DscInitializer.getInstance().getDynamicDelegate();
        if (iInterface == null) {
            return result;
        }
        // Exceptions from the remote call are logged and swallowed, so the caller gets the empty
        // parcel instead of an exception.
        try {
            if (iInterface instanceof IRemoteDscDelegate) {
                return ((IRemoteDscDelegate)iInterface).detect(bundle, frame, options);
            }
        } catch (Exception exception) {
            SmartLog.e("remoteOnDeviceDocumentSkewCorrection", "detect Exception e: " + exception);
        }
        return result;
    }

    /**
     * Destroys the remote delegate if initialized and releases the module resources.
     * @param context application context.
     */
    public synchronized void release2(Context context) {
        // Clearing the flag makes the next detectSkew initialize again. The adapter manager and
        // the initializer are released whether or not a delegate had been initialized.
        if (this.initialized) {
            this.destroyRemoteDelegate();
            this.initialized = false;
        }
        AvailableAdapterManager.getInstance().release(context);
        DscInitializer.getInstance().release();
    }
}

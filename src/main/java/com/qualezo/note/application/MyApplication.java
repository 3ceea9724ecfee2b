package com.qualezo.note.application;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.qualezo.note.broadcast.NetWorkBroadCastReceiver;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.util.EventTrack;
import com.umeng.commonsdk.UMConfigure;

/**
 * The app's Application: gives the context to code that has none.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * Cleared when opening a notebook page fails, so the next pen touch may try again.
     */
    public static boolean runDrawFlag;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The server's address may be given at start (-Dapp.base.url=...), e.g. a local test server.
        String baseUrl = System.getProperty("app.base.url");
        if (!TextUtils.isEmpty(baseUrl)) {
            GlobalUrl.BASE_URL = baseUrl;
        }
        registerReceiver(new NetWorkBroadCastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Analytics: the app key is the Umeng account's, read by the SDK from the manifest; none is set here.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        EventTrack.auto();
    }
}

/*
 * Tracks the device's connectivity in the static `currentType` and posts a `NetworkBean` on
 * EventBus whenever it changes. `onReceive` forwards each broadcast to `check`, which can also be
 * called directly. On API 23 and later `check` reads the active network's capabilities; on older
 * versions it reads `NetworkInfo`. The result is mapped to 0 for no network, 1 for cellular, 2 for
 * Wi-Fi and -1 for any other case.
 */
package com.qualezo.note.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.qualezo.note.bean.NetworkBean;

import org.greenrobot.eventbus.EventBus;

public class NetWorkBroadCastReceiver extends BroadcastReceiver {
    private static final String WIFI = "WIFI";
    private static final String MOBILE = "MOBILE";

    /**
     * 默认为网络不可用状态
     */
    private static int currentType = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        check(context);
    }

    /**
     * Any non-zero code counts as connected, including -1.
     */
    public static boolean isConnect(){
        return currentType!=0;
    }

    /**
     * Static, so screens can refresh the state directly without waiting for a broadcast.
     */
    public static void check(Context context){
        // 获取手机的连接服务管理器，这里是连接管理器类
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int newResult = 0;
        // 判断当前版本是不是大于等于Android 6.0的版本，默认使用大于6.0的判断方式来获取的网络
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(connectivityManager==null){
                // A missing connectivity manager yields -1 rather than 0.
                newResult = -1;
            }else {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                // Null when there is no active network.
                if (capabilities == null) {
                    newResult = 0;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    newResult = 2;// 连接wifi
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    newResult = 1;// 连接移动网络
                } else {
                    newResult = -1;
                }
            }
        } else {
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            if (activeInfo == null || !activeInfo.isAvailable()) {
                newResult = 0;// 没有可用网络
            } else {
                String type = activeInfo.getTypeName();
                // Compared against the type names "WIFI" and "MOBILE"; any other name maps to -1.
                if (WIFI.equals(type)) {
                    newResult = 2;// 连接wifi
                } else if (MOBILE.equals(type)) {
                    newResult = 1;// 连接移动网络
                }else{
                    newResult = -1;
                }
            }
        }
        // Repeated broadcasts with the same state post nothing; subscribers see only transitions.
        if (currentType != newResult) {
            currentType = newResult;
            NetworkBean networkBean = new NetworkBean();
            networkBean.setType(currentType);
            EventBus.getDefault().post(networkBean);
        }
    }
}

/*
 * Wraps WifiManager and ConnectivityManager to scan, switch Wi-Fi and join a network picked from
 * scan results. On API 29 and later joining files a ConnectivityManager network request whose
 * callback reports to the OnConnectListener later; below that the code reuses a saved network id
 * or adds a configuration built from the cached scan list, enables it and reports to the listener
 * at once. The cached list is filled only by getWifiList, so that must run before connecting to an
 * unsaved network on older versions. One listener is kept at a time.
 */
package com.qualezo.note.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.PatternMatcher;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.util.List;

/**
 * wifi连接工具
 **/
public class WifiUtils {
    private String TAG = "WifiUtils";
    private Context mContext;
    private WifiManager mWifiManager;
    /**
     * Cached by getWifiInfo; stays null if the manager lookup returned null.
     */
    private WifiInfo mWifiInfo;

    /**
     * Codes produced by getSecurity and consumed by configWifi and wifiConnAndroidQ.
     */
    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_WPA_PSK = 1;
    public static final int SECURITY_WPA = 2;//WPA/WPA2
    public static final int SECURITY_WEP = 3;
    /**
     * Written only by getWifiList and read by configWifi, which throws if it is still null.
     */
    private List<ScanResult> scanResults;

    public WifiUtils(Context context) {
        this.mContext = context;
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public WifiInfo getWifiInfo() {
        if (mWifiManager != null) {
            mWifiInfo = mWifiManager.getConnectionInfo();
        }
        return mWifiInfo;
    }

    public boolean startScan() {
        return mWifiManager.startScan(); //开始扫描
    }

    /**
     * 获取 wifi 列表
     *
     * @return List<ScanResult>
     */

    public List<ScanResult> getWifiList() {
        // Returns the results of the last completed scan; startScan only asks for a new one.
        scanResults = mWifiManager.getScanResults();
        return scanResults;
    }

    /**
     * 判断Wifi是否开启
     */
    public boolean isOpen() {
        return mWifiManager.isWifiEnabled();
    }

    /**
     * 关闭wifi
     */
    public boolean closeWifi() {
        if (mWifiManager.isWifiEnabled()) {
            return mWifiManager.setWifiEnabled(false);
        }
        // Also false when Wi-Fi was already off, so false alone does not mean the change failed.
        return false;
    }

    /**
     * 打开wifi
     */
    public boolean openWifi() {
        if (!mWifiManager.isWifiEnabled()) {
            return mWifiManager.setWifiEnabled(true);
        }
        // Also false when Wi-Fi was already on.
        return false;
    }

    /**
     * 判断当前WiFi是否连接指定
     */
    public boolean isConnectedWifi(Context context, String ssid) {
        // Replaces this instance's manager with one from the given context before checking.
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (isWifiConnect(context)) {
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            String wifiname = wifiInfo.getSSID();
            // The system returns the SSID in quotes.
            if (wifiname != null && wifiname.equals("\"" + ssid + "\"")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前WiFi是否连接
     */
    public static boolean isWifiConnect(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only CONNECTED counts, so a network still CONNECTING gives false.
        NetworkInfo.State wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (wifiState == NetworkInfo.State.CONNECTED) {
            return true;
        }
        return false;
    }

    /**
     * 断开当前Wifi
     */
    private boolean disconnectWifi() {
        int id = getConnectInfo().getNetworkId();
        return mWifiManager.disableNetwork(id);
    }

    /**
     * 获取当前连接Wifi的信息
     */
    private WifiInfo getConnectInfo() {
        return mWifiManager.getConnectionInfo();
    }

    /**
     * 连接到指定的Wifi
     */
    @SuppressLint("MissingPermission")
    private boolean connectWifi(int wifiId) {
        return mWifiManager.enableNetwork(wifiId, true);
    }


    /**
     * 在保存过的wifi中查找指定的wifi
     *
     * @param wifiName 需要的wifi名称
     * @return 对应的networkId，没有保存过则为-1
     */
    private int getSavedNetworkId(String wifiName) {
        for (WifiConfiguration wifiConfiguration : getConfigWifiList()) {
            // Saved configurations hold the SSID in quotes, so the bare name is wrapped before the
            // exact comparison; the first match wins.
            if (wifiConfiguration.SSID.equals("\"" + wifiName + "\"")) {
                return wifiConfiguration.networkId;
            }
        }
        return -1;
    }

    /**
     * 获取连接过的Wifi
     */
    private List<WifiConfiguration> getConfigWifiList() {
        return mWifiManager.getConfiguredNetworks();
    }

    /**
     * 获取Wifi的加密方式
     */
    private int getSecurity(ScanResult wifi) {
        return getSecurity(wifi.capabilities);
    }

    private int getSecurity(String capabilities) {
        // WEP is tested first, then any "WPA" substring, which also matches WPA2:
        // "[WPA2-PSK-CCMP][ESS]" gives SECURITY_WPA_PSK, "[ESS]" gives SECURITY_NONE.
        if (capabilities.contains("WEP")) {
            return SECURITY_WEP;
        } else if (capabilities.contains("WPA")) {
            if (capabilities.contains("PSK")) {
                return SECURITY_WPA_PSK;
            } else {
                return SECURITY_WPA;
            }
        } else {
            return SECURITY_NONE;
        }
    }

    /**
     * 连接Wifi前的设置工作
     */
    private int configWifi(ScanResult wifi, String pwd, int security) {
        return configWifi(wifi.SSID, pwd, security);
    }

    /**
     * 连接Wifi前的设置工作
     *
     * @param ssid     网络名称
     * @param pwd      密码
     * @param security 加密类型
     * @return 添加后的networkId，扫描结果中没有该wifi则为-1
     */
    private int configWifi(String ssid, String pwd, int security) {
        // Only an SSID found in the cached scan list is configured, and only from the first such
        // entry; otherwise -1 and nothing is added.
        for (ScanResult s : scanResults) {
            Log.w("configWifi", "configWifi: " + ssid + ",s.SSID=>" + s.SSID);
            if (!s.SSID.equals(ssid))
                continue;
            WifiConfiguration wc = new WifiConfiguration();// 创建一下WIFI的基本信息
            // Configuration strings take the SSID and keys wrapped in double quotes.
            wc.SSID = "\"" + ssid + "\"";// 网络SSID
            wc.hiddenSSID = false;// 是否隐藏网络SSID
            wc.status = WifiConfiguration.Status.ENABLED;// 网络的可能状态
            switch (security) {
                case SECURITY_NONE:
                    wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    break;
                case SECURITY_WPA_PSK:
                // Both WPA codes store the password as a quoted passphrase; no key management bit
                // is set for them.
                case SECURITY_WPA:
                    wc.preSharedKey = "\"" + pwd + "\"";// 预共享密钥
                    break;
                case SECURITY_WEP:
                    // WEP puts the password in key slot 0, transmits with that slot and allows
                    // only NONE key management.
                    wc.wepKeys[0] = "\"" + pwd + "\"";
                    wc.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    wc.wepTxKeyIndex = 0;
                    break;
            }
            Log.w("configWifi", "configWifi: " + wc);
            // addNetwork gives the new id, or -1 if the system rejects it, which the caller treats
            // like not found.
            return mWifiManager.addNetwork(wc);
        }
        return -1;
    }

    /**
     * 连接Wifi
     *
     * @param wifi Wifi实例
     * @param pwd  密码
     */
    public void connectWifi(ScanResult wifi, String pwd) {
        boolean isSucc = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only files a request here; the listener hears back from the network callback, not
            // from this method.
            wifiConnAndroidQ(wifi.SSID, pwd, getSecurity(wifi));
        } else {
            // 判断连接过的WIFI中有没有该WIFI
            int savedNetworkId = getSavedNetworkId(wifi.SSID);
            Log.w(TAG, "wifi: 是否之前已连接过 =>" + savedNetworkId);
            // 如果连接过
            if (savedNetworkId != -1) {
                // Passing true also disables the other configured networks so the device tries
                // this one.
                isSucc = connectWifi(savedNetworkId);
            } else {// 如果没有连接过
                int netId = configWifi(wifi, pwd, getSecurity(wifi));
                if (netId != -1) {
                    isSucc = connectWifi(netId);
                }
            }
            Log.w(TAG, "wifi: conn =>" + isSucc + "==" + listener);
            // Called synchronously with the result of enableNetwork, not the final connection
            // state.
            if (listener != null) {
                if (isSucc) {
                    listener.onConnectSuccess();
                } else {
                    listener.onConnectFail();
                }
            }
        }
    }

    /**
     * 1. Android 10 wifi连接
     * 2. 添加权限： <uses-permission android:name="android.permission.CHANGE_NETWORK_STATE" />
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void wifiConnAndroidQ(String ssid, String pass, int security) {
        final ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Exact match on the SSID. An open network takes no password; any other is sent as WPA2.
        final WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder()
                .setSsidPattern(new PatternMatcher(ssid, PatternMatcher.PATTERN_LITERAL));
        final WifiNetworkSpecifier specifier = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                (security == SECURITY_NONE ? builder : builder.setWpa2Passphrase(pass)).build() : null;
        NetworkRequest request = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                        .setNetworkSpecifier(specifier)
                        .build() : null;

        // onAvailable reports success once the requested network is up; onUnavailable covers
        // failure or the user cancelling and also shows a toast.
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            /**网络可用的回调*/
            @Override
            public void onAvailable(Network network) {
                Log.w("TAG", "wifi onAvailable: 连接OK，做些啥");
                if (listener != null) {
                    listener.onConnectSuccess();
                }
            }

            /**网络不可用的回调*/
            @Override
            public void onUnavailable() {
                Log.w(TAG, "wifi onAvailable: 连接失败，或者被用户取消了，做些啥");
                ToastUtil.showToast("wifi连接失败");
                if (listener != null) {
                    listener.onConnectFail();
                }
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The request stays active while this callback is registered with the manager.
            manager.requestNetwork(request, networkCallback);
        }
    }

    /**
     * Receives results from both connect paths; when null, results are only logged.
     */
    OnConnectListener listener;

    public void setOnConnectListener(OnConnectListener listeners) {
        this.listener = listeners;
    }

    public interface OnConnectListener {
        void onConnectSuccess();

        void onConnectFail();
    }
}

/*
 * Keeps pen and update settings in two private SharedPreferences files, named by PEN and VERSION.
 * Each setter writes one key through apply, which saves in the background, while clear uses commit
 * and waits for the write.
 */
package com.qualezo.note.util.SharedUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualezo.note.bean.UpgradeEntity;
import com.qualezo.note.util.GsonUtil;

/**
 * Small settings kept across starts: the last pen, and the app-update state.
 */
public class SharedPreferenceUtils {

    /**
     * These are file names, not keys; clear can be given either one to empty that file.
     */
    private static final String PEN = "pen";
    private static final String VERSION = "version";

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences get(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setLastMac(Context context, String mac) {
        get(context, PEN).edit().putString("last_mac", mac).apply();
    }

    public static String getLastMac(Context context) {
        // Gives an empty string when no pen has been saved.
        return get(context, PEN).getString("last_mac", "");
    }

    public static void setLastPenName(Context context, String penName) {
        get(context, PEN).edit().putString("last_pen_name", penName).apply();
    }

    public static String getLastPenName(Context context) {
        return get(context, PEN).getString("last_pen_name", "");
    }

    /**
     * True while a newer version is waiting to be installed.
     */
    public static void setVersionStatus(Context context, boolean hasNewVersion) {
        get(context, VERSION).edit().putBoolean("has_new_version", hasNewVersion).apply();
    }

    /**
     * Stored as its Gson JSON text under upgrade_info in the version file.
     */
    public static void setUpgradeInfo(Context context, UpgradeEntity.DataBean info) {
        get(context, VERSION).edit().putString("upgrade_info", GsonUtil.toJson(info)).apply();
    }

    /**
     * Drops every value of the named preferences file.
     */
    public static void clear(Context context, String name) {
        get(context, name).edit().clear().commit();
    }
}

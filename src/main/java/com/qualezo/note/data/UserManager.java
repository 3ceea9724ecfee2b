package com.qualezo.note.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.util.GsonUtil;

/**
 * The signed-in user and the team in use, kept in the "user" preferences (cleared on logout).
 * A missing value reads as "".
 */
public class UserManager {

    private static final String TABLE_NAME = "user";
    private static final String USER_ID = "user_id";
    private static final String USER_PHONE = "user_phone";
    private static final String USER_ICON = "user_icon";
    private static final String RONG_TOKEN = "rong_token";
    private static final String GROUP_INFO = "group_info";
    private static final String MODULE_STATUS = "module_status_";

    /** teamType of the personal space (TeamTypeEnum.PERSONAL). */
    private static final int TEAM_TYPE_PERSONAL = 2;

    public static String getUserId() {
        return getString(USER_ID);
    }

    public static void saveUserId(String userId) {
        saveString(USER_ID, userId);
    }

    public static String getUserPhone() {
        return getString(USER_PHONE);
    }

    public static void saveUserIcon(String userIcon) {
        saveString(USER_ICON, userIcon);
    }

    public static void saveRongToken(String rongToken) {
        saveString(RONG_TOKEN, rongToken);
    }

    /**
     * Keeps the team now in use.
     */
    public static void updateUserGroupInfo(UserGroupBean groupInfo) {
        saveString(GROUP_INFO, GsonUtil.toJson(groupInfo));
    }

    public static UserGroupBean getUserGroupInfo() {
        return GsonUtil.fromJson(getString(GROUP_INFO), UserGroupBean.class);
    }

    /**
     * The id of the team in use, or "" when none is kept.
     */
    public static String getCurrentGroupId() {
        UserGroupBean group = getUserGroupInfo();
        return group == null ? "" : String.valueOf(group.getId());
    }

    /**
     * True when the personal space is in use, or no team is kept.
     */
    public static boolean isPersonal() {
        UserGroupBean group = getUserGroupInfo();
        return group == null || group.getTeamType() == TEAM_TYPE_PERSONAL;
    }

    /**
     * Keeps the activation status (0 never, 1 expired, 2 active) of a module: "CT", "CO" or "CE".
     */
    public static void saveModuleActivationStatus(String module, int status) {
        getSharedPreferences().edit().putInt(MODULE_STATUS + module, status).apply();
    }

    private static void saveString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        return getSharedPreferences().getString(key, "");
    }

    private static SharedPreferences getSharedPreferences() {
        return MyApplication.getInstance().getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
    }
}

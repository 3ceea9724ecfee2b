package com.qualezo.note.data;

import android.content.Context;
import android.content.SharedPreferences;

import android.text.TextUtils;

import com.qualezo.note.application.MyApplication;
import com.qualezo.note.bean.ChatUserInfoBean;
import com.qualezo.note.bean.EditPersonalInfoBean;
import com.qualezo.note.bean.LoginBean;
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
    private static final String USER_NAME = "user_name";
    private static final String USER_GENDER = "user_gender";
    private static final String USER_ICON = "user_icon";
    private static final String TOKEN = "token";
    private static final String RONG_TOKEN = "rong_token";
    private static final String GROUP_INFO = "group_info";
    /**
     * A prefix only: the key for module "CT" is "module_status_CT".
     */
    private static final String MODULE_STATUS = "module_status_";
    private static final String STUDENT = "student";
    private static final String CURRENT_CHAT = "current_chat";
    private static final String PHOTO_SEARCH_SOURCE = "photo_search_source";

    /** teamType of the personal space (TeamTypeEnum.PERSONAL). */
    private static final int TEAM_TYPE_PERSONAL = 2;

    /**
     * Keeps the user and the token of a login.
     */
    public static void saveLogin(LoginBean bean) {
        // Each field goes in its own apply(), and the token is the last string written.
        saveUserInfo(bean.getData());
        saveString(USER_PHONE, bean.getData().getUserPhone());
        saveString(RONG_TOKEN, bean.getData().getRongToken());
        saveString(TOKEN, bean.getData().getToken());
        // Kept as a boolean, apart from the string fields.
        getSharedPreferences().edit().putBoolean(STUDENT, bean.getData().isStudent()).apply();
    }

    /**
     * Keeps the profile fields the server sent back.
     */
    public static void saveUserInfo(EditPersonalInfoBean.DataBean info) {
        saveString(USER_ID, info.getId());
        saveString(USER_NAME, info.getName());
        saveString(USER_GENDER, info.getGender());
        saveString(USER_ICON, info.getUserIcon());
    }

    public static boolean isLogin() {
        // A missing token reads as "", so no saved login counts as signed out.
        return !TextUtils.isEmpty(getToken());
    }

    public static String getToken() {
        return getString(TOKEN);
    }

    public static String getUserName() {
        return getString(USER_NAME);
    }

    public static String getUserGender() {
        return getString(USER_GENDER);
    }

    public static String getUserIcon() {
        return getString(USER_ICON);
    }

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
        // With nothing kept this reads "", and callers below treat a null result as no team.
        return GsonUtil.fromJson(getString(GROUP_INFO), UserGroupBean.class);
    }

    /**
     * The id of the team in use, or "" when none is kept.
     */
    public static String getCurrentGroupId() {
        UserGroupBean group = getUserGroupInfo();
        // String.valueOf gives the id as text for the id field.
        return group == null ? "" : String.valueOf(group.getId());
    }

    /**
     * True when the personal space is in use, or no team is kept.
     */
    public static boolean isPersonal() {
        UserGroupBean group = getUserGroupInfo();
        // No team kept counts as personal.
        return group == null || group.getTeamType() == TEAM_TYPE_PERSONAL;
    }

    /**
     * Keeps the activation status (0 never, 1 expired, 2 active) of a module: "CT", "CO" or "CE".
     */
    public static void saveModuleActivationStatus(String module, int status) {
        getSharedPreferences().edit().putInt(MODULE_STATUS + module, status).apply();
    }

    public static String getRongToken() {
        return getString(RONG_TOKEN);
    }

    /**
     * Whether the signed-in user is enrolled as a student, as the login said.
     */
    public static boolean isStudent() {
        // False until a login has saved it.
        return getSharedPreferences().getBoolean(STUDENT, false);
    }

    /**
     * Keeps the chat that the screen now opening came from.
     */
    public static void saveCurrentChatInfo(ChatUserInfoBean chatInfo) {
        saveString(CURRENT_CHAT, GsonUtil.toJson(chatInfo));
    }

    public static ChatUserInfoBean getCurrentChatInfo() {
        return GsonUtil.fromJson(getString(CURRENT_CHAT), ChatUserInfoBean.class);
    }

    /**
     * Keeps where a topic search was started from (3: a topic shared in a chat).
     */
    public static void savePhotoSearchSource(int source) {
        getSharedPreferences().edit().putInt(PHOTO_SEARCH_SOURCE, source).apply();
    }

    private static void saveString(String key, String value) {
        // apply() writes to disk in the background, but a read right after already sees the new
        // value. A null value removes the key, so it reads back as "".
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        // A key never saved gives "", not null.
        return getSharedPreferences().getString(key, "");
    }

    private static SharedPreferences getSharedPreferences() {
        // The same "user" file is used for every key, private to this app.
        return MyApplication.getInstance().getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE);
    }
}

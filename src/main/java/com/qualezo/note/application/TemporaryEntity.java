/*
 * Holds app-wide temporary state in one lazily built shared instance: an in-memory map of contact
 * entries and one of recent-conversation entries, both keyed by id, plus the last pen's MAC and
 * name. The pen values are not kept in fields; each call reads or writes them through
 * SharedPreferenceUtils with the application context. The maps live only as long as the instance,
 * and onDestroy drops the static reference, so the next getInstance builds a fresh object with
 * empty maps while the pen values stay in preferences. The map getters hand out the live maps, so
 * a change made through one caller is seen by every other.
 */
package com.qualezo.note.application;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.qualezo.note.bean.ContactBean;
import com.qualezo.note.bean.MessageGroupInfoBean;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;

import java.util.Map;

/**
 * 一些临时使用的数据
 */
public class TemporaryEntity {

    private static String TAG = "MainTemporaryEntity";

    private static volatile TemporaryEntity mInstance = null;

    public void onDestroy() {
        // Objects that already hold the old instance keep using it and its maps; only later
        // getInstance calls see the new one.
        mInstance = null;
    }

    public static TemporaryEntity getInstance() {
        // Double-checked locking: the volatile field lets this unsynchronized check see a fully
        // built instance. The second check inside the lock stops two threads that both saw null
        // from each creating one.
        if (mInstance == null) {
            synchronized (TemporaryEntity.class) {
                if (mInstance == null) {
                    mInstance = new TemporaryEntity();
                    Log.i(TAG, "初始化");
                }
            }
        }
        return mInstance;
    }

    private String emptyIfNull(String string) {
        if (TextUtils.isEmpty(string))
            return "";
        return string;
    }

    //通讯录
    private Map<String, ContactBean.DataBean> mapContact = new ArrayMap<>();

    public Map<String, ContactBean.DataBean> getMapContact() {
        return mapContact;
    }

    public ContactBean.DataBean getMapContact(String id) {
        // Returns null when no entry has this id.
        return mapContact.get(id);
    }

    public void addMapContact(String id, ContactBean.DataBean data) {
        mapContact.put(id, data);
    }

    public void clearMapContact() {
        mapContact.clear();
    }

    //最近会话
    private Map<String, MessageGroupInfoBean.DataBean> mapRecentContact = new ArrayMap<>();

    public Map<String, MessageGroupInfoBean.DataBean> getMapRecentContact() {
        return mapRecentContact;
    }

    public MessageGroupInfoBean.DataBean getMapRecentContact(String id) {
        return mapRecentContact.get(id);
    }

    public void setMapRecentContact(Map<String, MessageGroupInfoBean.DataBean> mapRecentContact) {
        // The given map becomes the backing map itself, so later add and clear calls act on the
        // caller's map.
        this.mapRecentContact = mapRecentContact;
    }

    public void addMapRecentContact(String id, MessageGroupInfoBean.DataBean data) {
        mapRecentContact.put(id, data);
    }

    public void clearMapRecentContact() {
        mapRecentContact.clear();
    }

    //当前笔MAC
    public void setLastMac(String mac) {
        SharedPreferenceUtils.setLastMac(MyApplication.getInstance(), mac);
    }

    public String getLastMac() {
        return SharedPreferenceUtils.getLastMac(MyApplication.getInstance());
    }

    //当前笔ID
    public void setLastPenName(String penName) {
        SharedPreferenceUtils.setLastPenName(MyApplication.getInstance(), penName);
    }

    public String getLastPenName() {
        return SharedPreferenceUtils.getLastPenName(MyApplication.getInstance());
    }

    public void clear() {
        // Clears the preference store named "user", then drops the instance so the next
        // getInstance starts with empty maps.
        SharedPreferenceUtils.clear(MyApplication.getInstance(), "user");
        onDestroy();
    }


}

/*
 * Wraps a version-check response: the version name and code, an update flag, an APK URL, an int
 * constraint flag, an upgrade time and notes, a size and an MD5 string. getData never returns
 * null, and only the upgrade notes are guarded against null.
 */
package com.qualezo.note.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class UpgradeEntity extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        // A missing data block gives a new DataBean with default fields, so isCheckUpdate() is
        // false, getVersionCode() is 0 and getApkUrl() is null.
        return data == null ? new DataBean() : data;
    }

    public static class DataBean implements Serializable {
        private String versionName;
        private int versionCode;
        private boolean checkUpdate;
        private String apkUrl;
        private int isConstraint;
        private String upgradeAt;
        private String upgradeInfo;
        private String size;
        private String md5;

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public boolean isCheckUpdate() {
            return checkUpdate;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public int getIsConstraint() {
            return isConstraint;
        }

        public String getUpgradeAt() {
            return upgradeAt;
        }

        public String getUpgradeInfo() {
            // An empty or null note returns "", while the other string getters may return null.
            return TextUtils.isEmpty(upgradeInfo) ? "" : upgradeInfo;
        }

        public String getSize() {
            return size;
        }

        public String getMd5() {
            return md5;
        }
    }
}

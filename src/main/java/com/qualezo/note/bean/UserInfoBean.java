/*
 * Wraps a user profile response. getData never returns null, the icon and group name default to
 * "", and both names go through StringUtil.replaceBlank.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

public class UserInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {

        private String userIcon;
        private String userName;
        private String name;
        private String userPhone;
        private String groupName;

        public String getUserIcon() {
            return userIcon == null ? "" : userIcon;
        }

        public String getName() {
            return StringUtil.replaceBlank(name);
        }

        public String getUserName() {
            return StringUtil.replaceBlank(userName);
        }

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        /**
         * Unlike the other getters, the phone number is returned unguarded and may be null.
         */
        public String getPhone() {
            return userPhone;
        }
    }
}

/*
 * Wraps a phone-lookup response as a list of users, each with an id, icon, name, team name and a
 * boolean flag. getData and the string getters replace null with empty values, and the name goes
 * through StringUtil.replaceBlank.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserInfoByPhoneBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String id;
        private String userIcon;
        private String name;
        private String teamName;
        private boolean flag;

        public String getId() {
            return id == null ? "" : id;
        }

        public String getUserIcon() {
            return userIcon == null ? "" : userIcon;
        }

        public String getName() {
            return StringUtil.replaceBlank(name);
        }

        public String getTeamName() {
            return teamName == null ? "" : teamName;
        }

        /**
         * The flag is the only field with a setter, so it is the only field of an entry that can
         * change once it is populated.
         */
        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}

/*
 * Lists the groups the user created or joined, each with an icon, name, id, team flag and member
 * list; the text and list getters substitute empty values for null fields.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCreateJoinTeamBean extends BaseBean{

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {

        private String icon;
        private String groupName;
        private Integer isTeam;
        private String id;
        private List<ContactBean.UserBean> userList;

        public String getGroupName() {
            // The null check runs before replaceBlank, so the helper only ever receives a non-null
            // name.
            return groupName == null ? "" : StringUtil.replaceBlank(groupName);
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        /**
         * Boxed and unguarded: may be null, and unboxing it to int then throws
         * NullPointerException.
         */
        public Integer getIsTeam() {
            return isTeam;
        }

        public List<ContactBean.UserBean> getUserList() {
            return userList == null ? new ArrayList<>() : userList;
        }
    }
}

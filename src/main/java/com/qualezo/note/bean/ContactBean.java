/*
 * Model of a contact list: getData returns DataBean entries, each with a sort letter, friend and
 * group ids, names and icons, a convenient flag, and a listUser list of UserBean entries. Getters
 * map null strings to "" and a null member list to a new empty list, and names run through
 * StringUtil.replaceBlank. Every field has a setter, so these beans can be built or edited in code
 * as well as parsed. Both classes override toString to print raw field values.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactBean {
    private List<DataBean> data;

    /**
     * Returns a new empty list on each call while data is null, without storing it.
     */
    public List<DataBean> getData() {
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }

    public static class DataBean {

        private String sortLetters;
        private String friendId;
        private String name;
        private String groupName;
        private String friendIcon;
        private int convenient;
        private String groupIcon;
        private String groupId;
        private List<UserBean> listUser;

        /**
         * Prints raw fields, so nulls show as "null" rather than the "" the getters return.
         * listUser is left out of the output.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "sortLetters='" + sortLetters + '\'' +
                    ", friendId='" + friendId + '\'' +
                    ", name='" + name + '\'' +
                    ", groupName='" + groupName + '\'' +
                    ", friendIcon='" + friendIcon + '\'' +
                    ", convenient=" + convenient +
                    ", groupIcon='" + groupIcon + '\'' +
                    ", groupId='" + groupId + '\'' +
                    '}';
        }

        public String getSortLetters() {
            if (sortLetters == null) {
                return "";
            }
            return sortLetters;
        }

        public String getFriendId() {
            if (friendId == null) {
                return "";
            }
            return friendId;
        }

        /**
         * Has no null check before StringUtil.replaceBlank, unlike getGroupName below, which maps
         * null to "" first.
         */
        public String getName() {

            return StringUtil.replaceBlank(name);
        }

        public String getGroupName() {
            if (groupName == null) {
                return "";
            }
            return StringUtil.replaceBlank(groupName);
        }

        public String getFriendIcon() {
            if (friendIcon == null) {
                return "";
            }
            return friendIcon;
        }


        public int getConvenient() {
            return convenient;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public void setFriendId(String friendId) {
            this.friendId = friendId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setFriendIcon(String friendIcon) {
            this.friendIcon = friendIcon;
        }


        public void setConvenient(int convenient) {
            this.convenient = convenient;
        }

        public String getGroupIcon() {
            if (groupIcon == null) {
                return "";
            }
            return groupIcon;
        }

        public void setGroupIcon(String groupIcon) {
            this.groupIcon = groupIcon;
        }

        public String getGroupId() {
            if (groupId == null) {
                return "";
            }
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        /**
         * When listUser is set, returns that same list, so additions through it are kept. When
         * listUser is null, the empty list returned is discarded.
         */
        public List<UserBean> getListUser() {
            if (listUser == null) {
                return new ArrayList<>();
            }
            return listUser;
        }

        public void setListUser(List<UserBean> listUser) {
            this.listUser = listUser;
        }
    }

    /**
     * UserBean implements Serializable while DataBean does not, so only UserBean objects can be
     * passed where a Serializable is required.
     */
    public static class UserBean implements Serializable {
        private String userName;
        private String id;
        private String userIcon;

        public String getId() {
            if (id == null) {
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return StringUtil.replaceBlank(userName);
        }

        public String getUserIcon() {
            if (userIcon == null) {
                return "";
            }
            return userIcon;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        /**
         * Prints raw values, so a null id shows as "null" even though getId returns "".
         */
        @Override
        public String toString() {
            return "UserBean{" +
                    "userName='" + userName + '\'' +
                    ", id='" + id + '\'' +
                    ", userIcon='" + userIcon + '\'' +
                    '}';
        }
    }
}

/*
 * Models a response listing groups and group users. Each entry is a GroupUserBean, and each can
 * hold member entries of the same type, forming a tree. Getters turn null lists into new empty
 * ones and null group ids and icons into empty strings; id and title come back exactly as stored.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishTeacherBean extends BaseBean {

    /**
     * Public, so code can read or set it directly, bypassing the new DataBean that getData returns
     * for null.
     */
    public DataBean data;

    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        private List<GroupUserBean> groups;
        private List<GroupUserBean> groupUsers;

        public List<GroupUserBean> getGroups() {
            return groups == null ? new ArrayList<>() : groups;
        }

        public List<GroupUserBean> getGroupUsers() {
            return groupUsers == null ? new ArrayList<>() : groupUsers;
        }
    }

    public static class GroupUserBean {

        private String id;
        private String title; // 称呼 家长 老师
        private String groupId;
        private String groupName;
        private String groupIcon;
        private int isSubmit;
        private List<GroupUserBean> member;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
        public void setIsSubmit(int isSubmit) {
            this.isSubmit = isSubmit;
        }

        public String getGroupName() {
            // The group name goes through StringUtil.replaceBlank, with no null check of its own.
            return StringUtil.replaceBlank(groupName);
        }

        public String getGroupId() {
            return groupId == null ? "" : groupId;
        }

        public List<GroupUserBean> getMember() {
            return member == null ? new ArrayList<>() : member;
        }

        public int getIsSubmit() {
            return isSubmit;
        }

        public String getGroupIcon() {
            return groupIcon == null ? "" : groupIcon;
        }
    }
}

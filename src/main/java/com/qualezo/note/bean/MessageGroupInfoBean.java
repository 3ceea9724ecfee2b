/*
 * Models group-chat info as a map keyed by strings, as in the sample above, where key "0" maps to
 * an icon and a name. Each DataBean can carry a UserInfoBean with a team flag, a message count and
 * the member list. Both nested types implement Serializable.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群聊信息
 */
public class MessageGroupInfoBean extends BaseBean{


    /**
     * ok : true
     * code : 1
     * message : null
     * data : {"0":{"userIcon":"1","name":"aaa"}}
     */

    private Map<String, DataBean> data;

    /**
     * Returned as stored, so it may be null; callers must check before iterating.
     */
    public Map<String, DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable{

        private String userIcon;
        private String name;
        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            // A missing userInfo yields a new empty UserInfoBean on each call, so its team flag
            // reads false and its count null; changes to it are not kept unless it is passed to
            // setUserInfo.
            return userInfo == null ? new UserInfoBean() : userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public String getUserIcon() {
            return userIcon == null ? "" : userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getName() {
            return StringUtil.replaceBlank(name);
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Leaves out userInfo, so the output shows only the icon and the raw name.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "userIcon='" + userIcon + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
    /**
     * Serializable, as its DataBean is.
     */
    public static class UserInfoBean implements Serializable {

    private boolean isTeam;
    private Integer msgNum;
    private List<ContactBean.UserBean> userList;

    public List<ContactBean.UserBean> getUserList() {
        return userList == null ? new ArrayList<>() : userList;
    }

    public void setUserList(List<ContactBean.UserBean> userList) {
        this.userList = userList;
    }

        /**
         * Boxed Integer, so it can be null; unboxing it to int then throws NullPointerException.
         */
        public Integer getMsgNum() {
            return msgNum;
        }

        public void setMsgNum(Integer msgNum) {
            this.msgNum = msgNum;
        }

        public boolean isTeam() {
            return isTeam;
        }

        @Override
        public String toString() {
            return "UserInfoBean{" +
                    "isTeam=" + isTeam +
                    ", msgNum='" + msgNum + '\'' +
                    ", userList=" + userList +
                    '}';
        }
    }
}

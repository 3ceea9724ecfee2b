/*
 * Models a user's profile summary with a list of dated message groups, nested as DataBean, then
 * one PublicityMsgListBean per date, then one MsgListBean per message. All three levels are
 * Serializable, so the whole tree can be passed as one object. Getters substitute empty strings,
 * new lists or a new DataBean for nulls. Two values are handled differently: the user name goes
 * through StringUtil.replaceBlank, and the message id stays a nullable Long.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonalDynamicBean extends BaseBean implements Serializable {

    private DataBean data;

    /**
     * A null payload yields a new DataBean on each call, so values set through that object's
     * setters are not stored back in this bean.
     */
    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean implements Serializable {
        /**
         * userIcon : 用户小头像
         * userName : 用户名
         * convenient : 2
         * groupName : 群名
         * publicityMsgList : [{"year":"2018","month":"3","day":"20","msgList":[{"msgIcon":"消息缩略图","id":1}]}]
         */

        private String userIcon;
        private String userName;
        private int convenient; // 记录的内容
        private String groupName;
        private List<PublicityMsgListBean> publicityMsgList;

        public String getGroupName() {
            return groupName==null?"":groupName;
        }

        public int getConvenient() {
            return convenient;
        }

        public String getUserIcon() {
            return userIcon == null ? "" : userIcon;
        }

        public String getUserName() {
            // No null check here; what comes back for a null name is decided by
            // StringUtil.replaceBlank.
            return StringUtil.replaceBlank(userName);
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<PublicityMsgListBean> getPublicityMsgList() {
            return publicityMsgList == null ? new ArrayList<>() : publicityMsgList;
        }

    }

    public static class PublicityMsgListBean implements Serializable {
        /**
         * year : 2018
         * month : 3
         * day : 20
         * msgList : [{"msgIcon":"消息缩略图","id":1}]
         */

        private String day;
        /**
         * Day, month and year are kept as separate strings, and each reads back as empty when
         * missing.
         */
        private String month;
        private List<MsgListBean> msgList;
        private String year;

        public List<MsgListBean> getMsgList() {
            return msgList == null ? new ArrayList<>() : msgList;
        }

        public String getDay() {
            return day == null ? "" : day;
        }

        public String getMonth() {
            return month == null ? "" : month;
        }

        public String getYear() {
            return year == null ? "" : year;
        }

    }

    public static class MsgListBean implements Serializable {
        /**
         * msgIcon : 消息缩略图
         * id : 1
         */

        private String msgIcon;
        private String shrinkIcon; //缩略图
        /**
         * A boxed Long, so getId returns null when the id is absent; unboxing that result without
         * a check throws NullPointerException.
         */
        private Long id;

        public String getMsgIcon() {
            return msgIcon == null ? "" : msgIcon;
        }

        public String getShrinkIcon() {
            return shrinkIcon == null ? "" : shrinkIcon;
        }

        public Long getId() {
            return id;
        }
    }
}

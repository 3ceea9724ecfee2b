/*
 * Response describing one group: names, icon, token, notice, int and boolean flags, and two member
 * lists. getData and most getters swap null for an empty object, string or list, but
 * getGroupRongToken and getNoticeId return the raw field. Both lists hold TeamUserBean entries,
 * which can be written to and rebuilt from an Android Parcel, so members can travel in a Bundle or
 * Intent.
 */
package com.qualezo.note.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualezo.note.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoBean extends BaseBean{

    /**
     * data : {"groupRongToken":"dsa","administratorList":[{"name":"dsa","friendId":"fdsa","friendIcon":"fdas"}],"onlyLeaderOperation":0,"noticeId":"fdsa","isAlert":0,"isAdmin":true,"isMemberSharing":0,"isTeam":true,"groupName":"dsa","isTopping":0,"groupUserList":[{"name":"dsa","friendId":"fdsa","friendIcon":"fdas"}],"groupIcon":"fds","post":2,"noticeContent":"fds"}
     */

    private DataBean data;

    /**
     * For a null data each call builds a new empty DataBean, so int flags read 0, booleans false
     * and lists empty.
     */
    public DataBean getData() {
        return data == null ? new DataBean() : data;
    }

    public static class DataBean {
        /**
         * groupRongToken : dsa
         * administratorList : [{"name":"dsa","friendId":"fdsa","friendIcon":"fdas"}]
         * onlyLeaderOperation : 0
         * noticeId : fdsa
         * isAlert : 0
         * isAdmin : true
         * isMemberSharing : 0
         * isTeam : true
         * groupName : dsa
         * isTopping : 0
         * groupUserList : [{"name":"dsa","friendId":"fdsa","friendIcon":"fdas"}]
         * groupIcon : fds
         * post : 2
         * noticeContent : fds
         */

        private String groupName;
        private String groupNick;
        private String groupIcon;
        private String groupRongToken;
        private int onlyLeaderOperation;
        private String noticeId;
        private int isAlert;
        /**
         * isAdmin and isTeam are booleans, true in the sample, while isAlert and the other flags
         * are ints such as 0, so each needs its own kind of test.
         */
        private boolean isAdmin;
        private int isMemberSharing;
        private boolean isTeam;
        private int isTopping;
        private int post;
        private String noticeContent;
        private List<TeamUserBean> groupUserList;
        private List<TeamUserBean> administratorList;

        public int getOnlyLeaderOperation() {
            return onlyLeaderOperation;
        }

        public String getGroupRongToken() {
            return groupRongToken;
        }

        public int getIsMemberSharing() {
            return isMemberSharing;
        }

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        public String getGroupIcon() {
            return groupIcon == null ? "" : groupIcon;
        }

        public int getPost() {
            return post;
        }

        public int getIsTopping() {
            return isTopping;
        }

        public int getIsAlert() {
            return isAlert;
        }

        /**
         * A null list yields a new empty list that is not stored back, so adding to it leaves the
         * bean unchanged.
         */
        public List<TeamUserBean> getGroupUserList() {
            return groupUserList == null ? new ArrayList<>() : groupUserList;
        }

        public List<TeamUserBean> getAdministratorList() {
            return administratorList == null ? new ArrayList<>() : administratorList;
        }

        public String getNoticeId() {
            return noticeId;
        }

        public String getNoticeContent() {
            return noticeContent == null ? "" : noticeContent;
        }

        public boolean isAdmin() {
            return isAdmin;
        }

        public String getGroupNick() {
            return groupNick == null ? "" : groupNick;
        }

        public boolean isTeam() {
            return isTeam;
        }
    }

    public static class TeamUserBean implements Parcelable {

        private String name;
        private String friendIcon;
        private String friendId;

        public TeamUserBean() {
        }

        /**
         * Reads name, friendIcon and friendId in the order writeToParcel writes them; if the two
         * orders differ, values land in the wrong fields without any error.
         */
        protected TeamUserBean(Parcel in) {
            name = in.readString();
            friendIcon = in.readString();
            friendId = in.readString();
        }

        /**
         * Android reads this static CREATOR field to rebuild instances from a Parcel; newArray
         * only allocates an array of null slots.
         */
        public static final Parcelable.Creator<TeamUserBean> CREATOR = new Parcelable.Creator<TeamUserBean>() {
            @Override
            public TeamUserBean createFromParcel(Parcel in) {
                return new TeamUserBean(in);
            }

            @Override
            public TeamUserBean[] newArray(int size) {
                return new TeamUserBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the flattened content holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A new field must be written and read at the same position in both places, since a
            // Parcel is read strictly in sequence.
            dest.writeString(name);
            dest.writeString(friendIcon);
            dest.writeString(friendId);
        }

        public String getName() {
            // Defers to StringUtil.replaceBlank instead of a null check, so what an unset name
            // yields depends on that helper.
            return StringUtil.replaceBlank(name);
        }

        public String getFriendIcon() {
            return friendIcon == null ? "" : friendIcon;
        }

        public String getFriendId() {
            return friendId == null ? "" : friendId;
        }

        /**
         * The only setter, so name can change after parsing while icon and id keep the values
         * received.
         */
        public void setName(String name) {
            this.name = name;
        }
    }
}

/*
 * Holds a response whose data is a list of team announcements, each with an id, author name and
 * icon, creation time, text, picture and an int top flag. Every string or list getter returns an
 * empty value for a missing field, so callers can bind or iterate without null checks.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

public class TeamAnnouncementBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        // A missing list yields a new ArrayList that is not stored in the field, so anything added
        // to it is lost.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String friendIcon;
        private String createTime;
        private String noticeContent;
        private String noticePicture;
        private int isTop;

        public int getId() {
            return id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getFriendIcon() {
            return friendIcon == null ? "" : friendIcon;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public String getNoticeContent() {
            return noticeContent == null ? "" : noticeContent;
        }

        public String getNoticePicture() {
            return noticePicture == null ? "" : noticePicture;
        }

        public int getIsTop() {
            return isTop;
        }
    }
}

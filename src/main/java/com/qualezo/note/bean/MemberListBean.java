/*
 * Lists group members, each with an id, name, icon and an int post value; text getters return an
 * empty string or the replaceBlank output instead of the raw field.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MemberListBean extends BaseBean{
    /**
     * A missing list gives a new empty list on each call; additions to it are not stored back.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    private List<DataBean> data;

    public static class DataBean {

        private String friendIcon;
        private int post;
        private String friendId;
        private String name;

        public String getFriendId() {
            return friendId==null?"":friendId;
        }

        public String getName() {
            return StringUtil.replaceBlank(name);
        }

        public String getFriendIcon() {
            return friendIcon == null ? "" : friendIcon;
        }

        public int getPost() {
            return post;
        }
    }
}

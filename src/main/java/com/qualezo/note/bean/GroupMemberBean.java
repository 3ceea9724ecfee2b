/*
 * Response listing group members with an id, icon, name, group name and an int post; getData
 * returns a new empty list when none is set.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberBean extends BaseBean{

    /**
     * data : [{"friendId":"1212","friendIcon":null,"groupName":null,"post":0},{"friendId":"214","friendIcon":null,"groupName":null,"post":1}]
     */

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        /**
         * friendId : 1212
         * friendIcon : null
         * groupName : null
         * post : 0
         */

        private String friendId;
        private String friendIcon;
        private String name;
        private String groupName;
        private int post;

        public String getFriendId() {
            return friendId == null ? "" : friendId;
        }

        /**
         * The one getter that defers to StringUtil.replaceBlank, so its null handling depends on
         * that helper; name is absent from the sample.
         */
        public String getName() {
            return StringUtil.replaceBlank(name);
        }

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        public String getFriendIcon() {
            return friendIcon == null ? "" : friendIcon;
        }

        public int getPost() {
            return post;
        }
    }
}

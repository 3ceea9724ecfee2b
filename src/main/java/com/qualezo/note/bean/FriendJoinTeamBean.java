/*
 * Response listing groups, each with a name, id and icon; getData returns a new empty list when
 * none is set, and each string getter returns "" for null.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

public class FriendJoinTeamBean extends BaseBean {


    /**
     * data : [{"groupName":"ddd","id":5,"icon":""},{"groupName":"sss","id":6,"icon":"dd.png"}]
     */

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        /**
         * groupName : ddd
         * id : 5
         * icon :
         */

        private String groupName;
        /**
         * id is a String although the sample shows numbers such as 5, so comparisons against it
         * work on text.
         */
        private String id;
        private String icon;

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }
    }
}

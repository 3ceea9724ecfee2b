/*
 * Holds the server's list of team invitations still waiting for the user's answer, each giving the
 * team's id and name and who sent it. Every getter here returns a value in place of null.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply listing the open invitations of the user into teams.
 */
public class ApplyGroupBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        // A missing list reads as a new empty list on each call, so callers can iterate without a
        // null check, but adding to it keeps nothing.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String groupId;
        private String groupName;
        private String inviterName;

        /**
         * A missing id, name or inviter reads as "".
         */
        public String getGroupId() {
            return groupId == null ? "" : groupId;
        }

        public String getGroupName() {
            return groupName == null ? "" : groupName;
        }

        public String getInviterName() {
            return inviterName == null ? "" : inviterName;
        }
    }
}

package com.qualezo.note.bean;

import java.util.List;

/**
 * The body of submitTask: the pages of a notebook and the groups (or chosen members of them) they go to.
 */
public class CommitPublishParameterBean {
    /**
     * Setters only: the bean is filled, then serialised as the request body.
     */
    private List<String> pageIds;
    private String bookId;
    private List<GroupBean> groups;

    public void setPageIds(List<String> pageIds) {
        this.pageIds = pageIds;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setGroups(List<GroupBean> groups) {
        this.groups = groups;
    }

    /** A group; with userIds, only those members review the task, else the group's teacher. */
    public static class GroupBean {
        /**
         * Set once in the constructor. userIds may be null, which leaves the review to the group's
         * teacher.
         */
        private final String groupId;
        private final List<String> userIds;

        public GroupBean(String groupId, List<String> userIds) {
            this.groupId = groupId;
            this.userIds = userIds;
        }
    }
}

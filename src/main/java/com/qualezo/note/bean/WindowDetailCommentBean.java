/*
 * Holds the comment list for a work as DataBean entries. Each entry has its content, author name
 * and icon, the name being replied to, a reply time and a parentId that links a reply to another
 * comment's id. Null values become empty ones, except for replyTime.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class WindowDetailCommentBean extends BaseBean {

    private List<DataBean> data;

    /**
     * Returns a new empty list on each call while data is null; that list is not stored.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        private String commentContent;
        private String id;
        /**
         * commentUserId is a long, so it reads 0 rather than null when absent.
         */
        private long commentUserId;
        private String parentId;
        private String replyName;
        private String commentName;
        private String commentIcon;
        private String replyTime;

        public long getCommentUserId() {
            return commentUserId;
        }

        public String getCommentName() {
            return StringUtil.replaceBlank(commentName);
        }

        public String getCommentIcon() {
            return commentIcon == null ? "" : commentIcon;
        }

        public String getReplyName() {
            return StringUtil.replaceBlank(replyName);
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getCommentContent() {
            return commentContent == null ? "" : commentContent;
        }

        public String getParentId() {
            return parentId == null ? "" : parentId;
        }

        /**
         * The only getter here without a fallback, so it may return null.
         */
        public String getReplyTime() {
            return replyTime;
        }
    }
}

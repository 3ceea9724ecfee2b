/*
 * Models a response listing interaction notices, each a DataBean recording who acted, on which
 * message, and whether it was read. The list getter and most field getters substitute empty values
 * for null, while names pass through StringUtil.replaceBlank, so readers mostly get text rather
 * than null.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class InteractiveMessageBean extends BaseBean {

    private List<DataBean> data;

    /**
     * A missing list yields a new empty ArrayList on each call, so items added to it are not
     * stored in the bean.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        /**
         * id : 234567
         * userIcon : null
         * userName : null
         * commitTime : null //评论时间
         * commentId : null //评论id
         * commentIcon : null //回复评论的人的头像
         * replyName : null //回复人的姓名
         * userId : 3356789 //点赞人的id
         * msgId : null //消息id（笔记id、作品id、动态id）
         * content : null //被评论的内容
         * operation : null //操作详情（文字/点赞了你的..../回复了你的...）
         * isRead : 0 //是否已读（0->未读,1->已读）
         */

        private String id;
        private String userIcon;
        private String userName;
        private String commitTime;
        private String commentId;
        private String commentIcon;
        private int isRead;
        private String replyName;
        private String userId;
        private String msgId;
        private String content;
        private String operation;

        public String getCommentIcon() {
            return commentIcon == null ? "" : commentIcon;
        }

        /**
         * The one string getter here without a null fallback, so it can return null.
         */
        public String getCommentId() {
            return commentId;
        }

        public String getCommitTime() {
            return commitTime == null ? "" : commitTime;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getId() {
            return id == null ? "" : id;
        }

        public String getMsgId() {
            return msgId == null ? "" : msgId;
        }

        public String getOperation() {
            return operation == null ? "" : operation;
        }

        /**
         * Names, unlike the other text fields, are routed through StringUtil.replaceBlank instead
         * of a plain null check; replyName is also the only field of DataBean with a setter.
         */
        public String getReplyName() {
            return StringUtil.replaceBlank(replyName);
        }

        public void setReplyName(String replyName) {
            this.replyName = replyName;
        }

        public String getUserIcon() {
            return userIcon == null ? "" : userIcon;
        }

        public String getUserName() {
            return StringUtil.replaceBlank(userName);
        }

        public String getUserId() {
            return userId == null ? "" : userId;
        }

        /**
         * Stays 0 when the field is absent, which the field notes above count as unread.
         */
        public int getIsRead() {
            return isRead;
        }
    }
}

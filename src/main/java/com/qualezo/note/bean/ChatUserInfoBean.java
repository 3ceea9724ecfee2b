package com.qualezo.note.bean;

/**
 * The chat a screen was opened from: its target (a user or a group id) and its type
 * (BaseConstant.TYPE_PRIVATE or TYPE_GROUP).
 */
public class ChatUserInfoBean {

    /**
     * Both fields stay null until set; the getters add no default.
     */
    private String targetId;
    private String conversationType;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }
}

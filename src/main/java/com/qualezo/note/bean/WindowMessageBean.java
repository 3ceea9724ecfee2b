/*
 * Carries a message about one item: its title, source, work id, author and image URL. Each value
 * is settable and is read back as "" when null, and the author is passed through
 * StringUtil.replaceBlank.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

public class WindowMessageBean {
    private String msgAuthor;
    private String msgTitle;
    private String msgImageUrl;
    private String msgSource;
    private String workId;

    public String getMsgTitle() {
        return msgTitle == null ? "" : msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgSource() {
        return msgSource == null ? "" : msgSource;
    }

    public void setMsgSource(String msgSource) {
        this.msgSource = msgSource;
    }

    public String getWorkId() {
        return workId == null ? "" : workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    /**
     * Only the author goes through StringUtil.replaceBlank; the other getters use a plain null
     * check.
     */
    public String getMsgAuthor() {
        return StringUtil.replaceBlank(msgAuthor);
    }

    public void setMsgAuthor(String msgAuthor) {
        this.msgAuthor = msgAuthor;
    }

    public String getMsgImageUrl() {
        return msgImageUrl == null ? "" : msgImageUrl;
    }

    public void setMsgImageUrl(String msgImageUrl) {
        this.msgImageUrl = msgImageUrl;
    }
}

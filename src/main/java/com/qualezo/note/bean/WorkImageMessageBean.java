/*
 * Holds a work image message with the same title, source, work id, author and image fields as
 * WindowMessageBean. It adds an id and a WorkImageExtraBean with page details. No getter returns
 * null: Strings fall back to "", the author goes through StringUtil.replaceBlank, and getExtra
 * falls back to a new empty extra.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

public class WorkImageMessageBean {

    private String msgTitle;
    private String msgSource;
    private String workId;
    private String id;
    private String msgAuthor;
    private String msgImageUrl;
    private WorkImageExtraBean extra;

    public String getMsgTitle() {
        return msgTitle == null ? "" : msgTitle;
    }

    public String getMsgSource() {
        return msgSource == null ? "" : msgSource;
    }

    public String getWorkId() {
        return workId == null ? "" : workId;
    }

    public String getMsgAuthor() {
        return StringUtil.replaceBlank(msgAuthor);
    }

    public String getMsgImageUrl() {
        return msgImageUrl == null ? "" : msgImageUrl;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgSource(String msgSource) {
        this.msgSource = msgSource;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgAuthor(String msgAuthor) {
        this.msgAuthor = msgAuthor;
    }

    public void setMsgImageUrl(String msgImageUrl) {
        this.msgImageUrl = msgImageUrl;
    }

    /**
     * The fallback object is created anew on each call and never stored, so values set on it are
     * lost. Use setExtra to attach one that persists.
     */
    public WorkImageExtraBean getExtra() {
        return extra == null ? new WorkImageExtraBean() : extra;
    }

    public void setExtra(WorkImageExtraBean extra) {
        this.extra = extra;
    }
}

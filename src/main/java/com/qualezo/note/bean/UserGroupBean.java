package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

import java.io.Serializable;

/**
 * Describes one group conversation entry that is serializable and mutable through setters. It
 * holds a numeric id, an active flag, an icon, a team name, a token string, an int team type, an
 * unread count, a temporary-session flag and a content id. Only the team name is transformed on
 * read; every other getter returns the stored value.
 */
public class UserGroupBean implements Serializable {

    private long id;
    private boolean active;
    private String icon;
    private String teamName;
    private String rongToken;
    private int teamType;//群组类型
    private int unRead;//消息未读数
    private boolean isTemp;//是否临时会话
    private String contentId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTeamName() {
        // The name passes through StringUtil.replaceBlank on every read, and the stored field
        // keeps its raw form.
        return StringUtil.replaceBlank(teamName);
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getRongToken() {
        return rongToken;
    }

    public void setRongToken(String rongToken) {
        this.rongToken = rongToken;
    }

    public int getTeamType() {
        return teamType;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        // The count is stored as given, with no check on its range.
        this.unRead = unRead;
    }

    public boolean isTemp() {
        return isTemp;
    }

    /**
     * The boolean field is named isTemp, so the accessors are isTemp() and setTemp(), and this
     * assignment needs no this qualifier.
     */
    public void setTemp(boolean temp) {
        isTemp = temp;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}

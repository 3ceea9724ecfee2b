/*
 * Holds one search hit: a display name, an icon, detail text and a target id, whose meaning
 * depends on whether the hit is a person, a group or a calendar group. Every getter returns an
 * empty string for null.
 */
package com.qualezo.note.bean;

public class SearchBean {
    private String userName; // 用户名字 ，搜索群和日历组为名字
    private String userIcon;
    private String content;// 个人信息：地区 207 群信息群人数 50 日历组信息，地点
    private String targetId; // 对应个人 用户id 群 群id，日历 日历组

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon == null ? "" : userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTargetId() {
        return targetId == null ? "" : targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}

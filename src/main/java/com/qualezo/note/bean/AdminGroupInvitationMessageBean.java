/*
 * Read-only holder of a group invitation's name, icon, id and token, with no setters. Each getter
 * returns its value as stored, null included.
 */
package com.qualezo.note.bean;

public class AdminGroupInvitationMessageBean {

    private String groupName;
    private String groupIcon;
    private String groupId;
    private String token;

    public String getGroupName() {
        return groupName;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getToken() {
        return token;
    }
}

package com.qualezo.note.bean;

/**
 * Reply carrying one team or personal space of the user: after creating, joining or switching.
 */
public class ServerUserGroupBean extends BaseBean {

    private UserGroupBean data;

    /**
     * May be null when the reply carries no group; nothing here defaults it.
     */
    public UserGroupBean getData() {
        return data;
    }
}

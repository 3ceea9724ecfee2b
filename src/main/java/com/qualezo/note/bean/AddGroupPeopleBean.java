/*
 * Write-only request body naming a group and the ids to add to it; it has no getters.
 */
package com.qualezo.note.bean;

import java.util.List;

public class AddGroupPeopleBean {

    private List<String> ids;
    private String groupId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}

package com.qualezo.note.bean;

import java.util.List;

/**
 * Body of sharing a notebook to chosen members of a group (shareType 2).
 */
public class ShareNoteBookRequestBean {

    private int shareType;
    private String groupId;
    private List<String> userIds;

    /**
     * shareType is 0 unless set, so set it to 2 when sharing to chosen members.
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }
}

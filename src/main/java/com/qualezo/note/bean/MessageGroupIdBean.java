package com.qualezo.note.bean;

import java.util.List;

/**
 * The ids (users and groups) of my conversations, whose names and icons the message screen asks
 * for.
 */
public class MessageGroupIdBean {

    private List<String> ids;

    /**
     * The list is kept as given, not copied, so later changes to it show in the request.
     */
    public MessageGroupIdBean(List<String> ids) {
        this.ids = ids;
    }
}

/*
 * Adds a participant id list to the shared calendar fields, with no event id; the getter turns a
 * null list into a new empty list.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 不从日历进入
 */
public class PublishCalendarJoinBean extends PublishCalendarBaseBean {
    private List<String> participantsList; //参与人id 无需传递 日历默认

    public List<String> getParticipantsList() {
        return participantsList == null ? new ArrayList<>() : participantsList;
    }

    public void setParticipantsList(List<String> participantsList) {
        this.participantsList = participantsList;
    }
}

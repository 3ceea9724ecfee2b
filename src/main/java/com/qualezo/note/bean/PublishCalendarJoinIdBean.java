/*
 * Adds an int event id and a participant id list to the shared calendar fields; the id reads as 0
 * when unset, and a null list reads back as a new empty list.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 从日历进入
 */
public class PublishCalendarJoinIdBean extends PublishCalendarBaseBean {
    private int id;
    private List<String> participantsList; //参与人id 无需传递 日历默认

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getParticipantsList() {
        return participantsList == null ? new ArrayList<>() : participantsList;
    }

    public void setParticipantsList(List<String> participantsList) {
        this.participantsList = participantsList;
    }

}

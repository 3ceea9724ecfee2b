/*
 * Holds a calendar event with an id and a participant id list. It declares the same fields as
 * PublishCalendarBaseBean instead of extending it. It also defines the named int values for
 * urgency, repetition and all-day. Getters return empty strings and a new empty list in place of
 * null, and every field has a setter.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

public class PublishCalendarBean {
    /**
     * Zero when never set, because an int field cannot be null.
     */
    private int id; //日程id
   private String title; //标题
     private String content; //内容
     private int repeatLevel; //重复等级
    private String startTime; //日程开始时间  默认选中日期的本地时间
    /**
     * Start and end are independent strings; no ordering between them is enforced here.
     */
    private String endTime; //日程结束时间
     private int isAllDay; //是否选择全天
     private int urgentLevel; //紧迫等级
    private String remindTime; //提醒事件
    private String position; //地点
    private String details; //详情
    /**
     * A null list reads back as a new ArrayList each time, so a caller changing participants must
     * pass a list to setParticipantsList; items added to the returned empty list are lost.
     */
    private List<String> participantsList; //参与人id 无需传递 日历默认

    //紧急程度一共4个等级
    public static final int URGENT_0 = 0; //还有更多
    /**
     * Urgency values run from 0 to 3, and 0 is also what an unset urgentLevel holds.
     */
    public static final int URGENT_1 = 1; //紧急
    public static final int URGENT_2 = 2; //一般
    public static final int URGENT_3 = 3; //不急

    //重复频率
    public static final int REPEAT_NO = 0; //无重复
    /**
     * Repetition values run from 0 to 5; an unset repeatLevel equals REPEAT_NO.
     */
    public static final int REPEAT_EVERY_DAY = 1; //每天
    public static final int REPEAT_WEEK = 2; //每周
    public static final int REPEAT_EVERY_MONTH = 3; //每月
    public static final int REPEAT_EVERY_YEAR = 4; //每年
    public static final int REPEAT_WORK_DAY = 5; //工作日

    //全天全天
    public static final int IS_ALL_DAY = 1;
    /**
     * An unset isAllDay equals UN_ALL_DAY; any value other than 0 or 1 matches neither constant.
     */
    public static final int UN_ALL_DAY = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRepeatLevel() {
        return repeatLevel;
    }

    public void setRepeatLevel(int repeatLevel) {
        this.repeatLevel = repeatLevel;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsAllDay() {
        return isAllDay;
    }

    public void setIsAllDay(int isAllDay) {
        this.isAllDay = isAllDay;
    }

    public int getUrgentLevel() {
        return urgentLevel;
    }

    public void setUrgentLevel(int urgentLevel) {
        this.urgentLevel = urgentLevel;
    }

    public String getRemindTime() {
        return remindTime == null ? "" : remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getPosition() {
        return position == null ? "" : position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDetails() {
        return details == null ? "" : details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public List<String> getParticipantsList() {
        return participantsList == null ? new ArrayList<>() : participantsList;
    }

    public void setParticipantsList(List<String> participantsList) {
        this.participantsList = participantsList;
    }
}

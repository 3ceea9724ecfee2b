/*
 * Carries the shared fields of a calendar event being published. Every field has a setter, and the
 * getters turn null strings into empty ones. Two subclasses add a participant list, and one of
 * them also adds an event id.
 */
package com.qualezo.note.bean;

public class PublishCalendarBaseBean {
    private String title; //标题
     private String content; //内容
     /**
      * Unset ints read back as 0, which among PublishCalendarBean's constants is the value of
      * REPEAT_NO and URGENT_0.
      */
     private int repeatLevel; //重复等级
    /**
     * Times are held as text and read back as an empty string when unset; no format is checked
     * here.
     */
    private String startTime; //日程开始时间  默认选中日期的本地时间
    private String endTime; //日程结束时间
     /**
      * An unset isAllDay is 0, the value of UN_ALL_DAY in PublishCalendarBean; 1 is the value of
      * IS_ALL_DAY.
      */
     private int isAllDay; //是否选择全天
     private int urgentLevel; //紧迫等级
    private String remindTime; //提醒事件
    private String position; //地点
    private String details; //详情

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
}

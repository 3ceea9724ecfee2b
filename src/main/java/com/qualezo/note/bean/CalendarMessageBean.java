/*
 * Plain model of a calendar message with a theme, a time range, a position, a description, a
 * details image URL, a repeat level, a share flag, and a problem type and content. Gson maps the
 * JSON keys problem_content and problem_type onto content and type. Most string getters map null
 * to "", but getId, getDescribeImg, getRepeatLevel, getType and getContent return the raw value,
 * which may be null.
 */
package com.qualezo.note.bean;

import com.google.gson.annotations.SerializedName;

public class CalendarMessageBean {
    private String theme;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * id
     */
    private String id;
    /**
     * 结束时间
     */
    private String endTime;
    /**
     * 地址
     */

    private String position;
    /**
     * 描述
     */

    @SerializedName("problem_content")
    private String content;
    /**
     * 描述
     */

    private String describe;

    private String detailsUrl;

    private String repeatLevel;

    private boolean isShare;

    public String getTheme() {
        if (theme == null) {
            return "";
        }
        return theme;
    }

    public String getStartTime() {
        if (startTime == null) {
            return "";
        }
        return startTime;
    }

    public String getId() {
        return id;
    }

    public String getEndTime() {
        if (endTime == null) {
            return "";
        }
        return endTime;
    }

    public String getPosition() {
        if (position == null) {
            return "";
        }
        return position;
    }

    public String getDescribe() {
        if (describe == null) {
            return "";
        }
        return describe;
    }

    /**
     * Returns the detailsUrl field. The getter name differs from the field name, so search for
     * both when tracing where the image URL is set or read.
     */
    public String getDescribeImg() {
        return detailsUrl;
    }

    public String getRepeatLevel() {
        return repeatLevel;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }


    /**
     * repeatLevel is a String here, while CalendarDetailBean holds it as an int, so the two values
     * need parsing before they can be compared.
     */
    public void setRepeatLevel(String repeatLevel) {
        this.repeatLevel = repeatLevel;
    }

    public void setShare(boolean share) {
        isShare = share;
    }


    public String getType() {
        return type;
    }

    /**
     * Declared after the getters but still filled from the JSON key problem_type; this class has
     * no setter for it, so its value comes from deserialization.
     */
    @SerializedName("problem_type")
    private String type;

    public String getContent() {
        return content;
    }
}

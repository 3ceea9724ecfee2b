/*
 * Describes one frame region on a page: its top-left corner, width and height, plus a first day, a
 * month's day count, a type and a value. Implementing Serializable lets it travel inside
 * serialized objects, and the string getters return empty strings for null.
 */
package com.qualezo.note.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 日期模板日期，不是日历类型的模板为NULL
 */

public class NoteFormMetaPageFrameBean implements Serializable {

    private int firstDay;
    private int height;
    /**
     * Gson fills this field from the JSON key left_up_x, not from the field name; renaming the
     * Java field keeps the key, but changing the annotation changes it.
     */
    @SerializedName("left_up_x")
    private int leftUpX;
    @SerializedName("left_up_y")
    private int leftUpY;
    /**
     * Both day values are plain ints and read as 0 when absent.
     */
    private int monthDays;
    private String type;//stamp bulletpage
    private String value;//图片类型 值 A/B
    private int width;

    public int getFirstDay() {
        return firstDay;
    }

    public int getHeight() {
        return height;
    }

    public int getLeftUpX() {
        return leftUpX;
    }

    public int getLeftUpY() {
        return leftUpY;
    }

    public int getMonthDays() {
        return monthDays;
    }

    public String getType() {
        return type==null?"":type;
    }

    public String getValue() {
        return value==null?"":value;
    }

    public int getWidth() {
        return width;
    }

    public void setFirstDay(int firstDay) {
        this.firstDay = firstDay;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLeftUpX(int leftUpX) {
        this.leftUpX = leftUpX;
    }

    public void setLeftUpY(int leftUpY) {
        this.leftUpY = leftUpY;
    }

    public void setMonthDays(int monthDays) {
        this.monthDays = monthDays;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

/*
 * Holds one calendar day cell: the gregorian-day string given to the constructor, an optional
 * traditional-day string, an index, and the CalendarServerBean.Bean with that day's task counts
 * and schedule lists. The string getters return "" instead of null, and getBean returns an empty
 * Bean, so callers can read any field without null checks.
 */
package com.qualezo.note.bean;

public class CalendarBean {
    private String gregorianDay;
    private String traditionalDay;
    private CalendarServerBean.Bean bean;
    public static final String UN_DAY = "nu_day";

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public CalendarBean(String gregorianDay) {
        this.gregorianDay = gregorianDay;
    }

    public String getTraditionalDay() {
        if (traditionalDay == null) {
            return "";
        }
        return traditionalDay;
    }

    public void setTraditionalDay(String traditionalDay) {
        this.traditionalDay = traditionalDay;
    }

    public String getGregorianDay() {
        if (gregorianDay == null) {
            return "";
        }
        return gregorianDay;
    }

    public void setGregorianDay(String gregorianDay) {
        this.gregorianDay = gregorianDay;
    }

    /**
     * Builds a new empty Bean on each call while the field is null and does not store it, so
     * changes made to the returned object are lost.
     */
    public CalendarServerBean.Bean getBean() {
        if (bean == null) {
            return new CalendarServerBean.Bean();
        }
        return bean;
    }

    public void setBean(CalendarServerBean.Bean bean) {
        this.bean = bean;
    }
}

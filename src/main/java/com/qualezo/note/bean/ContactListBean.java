/*
 * Holds one phone contact's name and number from the constructor, plus sort letters set
 * afterwards. getNumber and getSortLetters map null to "", and getName passes the raw name through
 * StringUtil.replaceBlank.
 */
package com.qualezo.note.bean;

import com.qualezo.note.util.StringUtil;

public class ContactListBean {
    private String name;
    private String number;
    /**
     * Not set by the constructor, so it reads as "" until setSortLetters is called.
     */
    private String sortLetters;

    public ContactListBean(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return StringUtil.replaceBlank(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        if (number == null) {
            return "";
        }
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSortLetters() {
        if (sortLetters == null) {
            return "";
        }
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}

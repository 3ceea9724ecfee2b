/*
 * Orders contacts by sort letters: "@" comes before every other letter, "#" after every other
 * letter, equal letters tie, and the rest compare as strings.
 */
package com.qualezo.note.util;

import com.qualezo.note.bean.ContactBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<ContactBean.DataBean> {

    public int compare(ContactBean.DataBean o1, ContactBean.DataBean o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }

    }
}

/*
 * Same ordering as PinyinComparator, applied to ContactListBean: "@" first, "#" last, equal
 * letters tie, other letters compared as strings.
 */
package com.qualezo.note.util;

import com.qualezo.note.bean.ContactListBean;

import java.util.Comparator;

public class PinyinContactListComparator implements Comparator<ContactListBean> {

    public int compare(ContactListBean o1, ContactListBean o2) {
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

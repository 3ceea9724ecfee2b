package com.qualezo.note.util;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinyinUtil {

    /** A name's sort letter: the upper-case first letter of its pinyin or of a Latin name, else "#". */
    public static String getSortLetter(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        // Null for a character that has no pinyin, and the name's own first letter is used
        // instead.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
        String letter = (pinyin != null && pinyin.length > 0 ? pinyin[0] : name).substring(0, 1).toUpperCase();
        // Digits, symbols and letters outside A-Z all fall to "#".
        return letter.matches("[A-Z]") ? letter : "#";
    }
}

package com.qualezo.note.book;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Colours of stored dots: "#RRGGBB" strings, black when none or unreadable.
 */
public class BookPointDBRebuildUtil {

    public static int getColorInt(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.BLACK;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    public static String getColorString(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}

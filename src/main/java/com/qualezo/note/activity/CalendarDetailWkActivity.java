package com.qualezo.note.activity;

import android.content.Context;

/**
 * The schedule detail that a 微课 schedule's chat card opens: the same screen as CalendarDetailActivity.
 */
public class CalendarDetailWkActivity extends CalendarDetailActivity {

    /**
     * Goes through start, so the base screen reads the id extra.
     */
    public static void startActivity(Context context, int id) {
        start(context, CalendarDetailWkActivity.class, id);
    }
}

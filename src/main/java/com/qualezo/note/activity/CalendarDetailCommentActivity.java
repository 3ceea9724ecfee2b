package com.qualezo.note.activity;

import android.content.Context;

/**
 * The schedule detail that a 点评 schedule's chat card opens: the same screen as CalendarDetailActivity.
 */
public class CalendarDetailCommentActivity extends CalendarDetailActivity {

    /**
     * Opens this variant with the same id extra that the base screen reads.
     */
    public static void startActivity(Context context, int id) {
        start(context, CalendarDetailCommentActivity.class, id);
    }
}

/*
 * Turns a click on linked text into a view intent for the wrapped URLSpan's address, so the system
 * chooses what opens it.
 */
package com.qualezo.note.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 * A link span whose click opens the wrapped URLSpan's address.
 */
public class InterceptUrlSpan extends ClickableSpan {
    private final Context context;
    private final URLSpan urlSpan;

    public InterceptUrlSpan(Context context, URLSpan urlSpan) {
        this.context = context;
        this.urlSpan = urlSpan;
    }

    @Override
    public void onClick(View widget) {
        // The new-task flag lets the stored context start an activity even when it is not an
        // Activity, such as the application context.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlSpan.getURL())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

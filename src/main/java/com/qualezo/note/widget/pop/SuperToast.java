/*
 * Builds short or long toasts centered on the screen from text or a string resource. It uses the
 * application object, so no activity is needed. None of the methods shows the toast.
 */
package com.qualezo.note.widget.pop;

import android.view.Gravity;
import android.widget.Toast;

import com.qualezo.note.application.MyApplication;

/**
 * Toasts shown in the middle of the screen; the caller calls show().
 */
public class SuperToast {

    public static Toast customCenter(String msg) {
        return center(msg, Toast.LENGTH_SHORT);
    }

    /**
     * msgId is a string resource id, resolved through the application before the text overload
     * builds the toast.
     */
    public static Toast customCenter(int msgId) {
        return customCenter(MyApplication.getInstance().getString(msgId));
    }

    public static Toast customCenterLong(String msg) {
        return center(msg, Toast.LENGTH_LONG);
    }

    public static Toast customCenterLong(int msgId) {
        return customCenterLong(MyApplication.getInstance().getString(msgId));
    }

    private static Toast center(String msg, int duration) {
        Toast toast = Toast.makeText(MyApplication.getInstance(), msg, duration);
        // Zero x and y offsets keep it at the exact center.
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}

/*
 * Handles a tap on a vivo push notification by opening SplashActivity. It ignores the message
 * content and does not call the inherited click handling.
 */
package com.qualezo.note.push;

import android.content.Context;
import android.content.Intent;

import com.qualezo.note.activity.SplashActivity;
import com.vivo.push.model.UPSNotificationMessage;

import io.rong.push.platform.vivo.VivoPushMessageReceiver;

public class MyVivoPushMessageReceiver extends VivoPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TOP drops any
        // activities above an existing SplashActivity.
        Intent splashIntent = new Intent(context, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(splashIntent);
    }
}

/*
 * Base class for the app's IntentService subclasses that keeps them in the foreground on Android O
 * and later. onCreate registers a channel whose id and name are both the package name, at
 * IMPORTANCE_NONE. It then calls startForeground with an empty notification before any intent
 * reaches onHandleIntent, which does nothing here and is overridden by subclasses.
 */
package com.qualezo.note.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

public class BaseIntentService extends IntentService {


    public BaseIntentService(String name) {
        super(name);
    }

    public BaseIntentService() {
        super("default constructor");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String CHANNEL_ID = getPackageName();
            String CHANNEL_NAME = getPackageName();
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_NAME, NotificationManager.IMPORTANCE_NONE);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            Notification notification = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                    .build();
            startForeground(1, notification);
        }
    }
}

/*
 * Stand-in for the chat SDK's io.rong.push.platform.vivo.VivoPushMessageReceiver (RongCloud push
 * over vivo push, not served by any registry): a broadcast receiver that hands a tapped vivo
 * notification (the intent's "message" extra) to onNotificationMessageClicked.
 */
package io.rong.push.platform.vivo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

public class VivoPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onNotificationMessageClicked(context, (UPSNotificationMessage) intent.getSerializableExtra("message"));
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }
}

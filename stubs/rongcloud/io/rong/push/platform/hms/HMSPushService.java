/*
 * Stand-in for the chat SDK's io.rong.push.platform.hms.HMSPushService (RongCloud push over Huawei
 * HMS, not served by any registry): the service HMS hands its data messages to. The chat SDK's
 * own handling has nothing to do here: no HMS channel exists in this build.
 */
package io.rong.push.platform.hms;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.huawei.hms.push.RemoteMessage;

public class HMSPushService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

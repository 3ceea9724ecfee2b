/*
 * Receives Huawei push messages and passes each one unchanged to the inherited Rong HMS push
 * handling.
 */
package com.qualezo.note.push;

import com.huawei.hms.push.RemoteMessage;

import io.rong.push.platform.hms.HMSPushService;

public class MHMSPushService extends HMSPushService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }
}

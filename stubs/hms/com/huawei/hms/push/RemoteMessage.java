/*
 * Stand-in for Huawei HMS push's com.huawei.hms.push.RemoteMessage (not served by any registry):
 * a data message from HMS; the app uses it as a type only.
 */
package com.huawei.hms.push;

public class RemoteMessage {
}

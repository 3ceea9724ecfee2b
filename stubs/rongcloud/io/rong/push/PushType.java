/*
 * Stand-in for the chat SDK's io.rong.push.PushType (RongCloud push, not served by any registry):
 * the channel a push came through.
 */
package io.rong.push;

public enum PushType {
    RONG,
    HUAWEI,
    VIVO
}

/*
 * Stand-in for the chat SDK's io.rong.imkit.RongIM (RongCloud IMKit, not served by any registry):
 * starts the client, keeps the registered message providers, and passes the connection calls to
 * RongIMClient.
 */
package io.rong.imkit;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imlib.RongIMClient;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    private static final List<BaseMessageItemProvider<?>> PROVIDERS = new ArrayList<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Application application, String appKey) {
        RongIMClient.init(application, appKey);
    }

    /** A provider that draws a message type as a card in a conversation. */
    public static void registerMessageTemplate(BaseMessageItemProvider<?> provider) {
        PROVIDERS.add(provider);
    }

    public static List<BaseMessageItemProvider<?>> getMessageTemplates() {
        return PROVIDERS;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public String getCurrentUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }
}

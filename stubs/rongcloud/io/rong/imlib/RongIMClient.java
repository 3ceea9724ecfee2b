/*
 * Stand-in for the chat SDK's io.rong.imlib.RongIMClient (RongCloud IMLib, not served by any
 * registry): the client of the in-memory chat server (stub.rongcloud.ImServer). It connects one
 * user by chat token, decodes the messages of that user's box through the registered types'
 * byte[] constructors, and answers every call on the main thread.
 */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import stub.rongcloud.ImServer;

/**
 * All state is static or on one shared instance: the objectName-to-class map that decode reads,
 * the receive listeners, the app context, and the current user with its connected flag. init must
 * run before connect, which throws without it. init also drops the types, listeners and user, so
 * message types are registered after it. connect and every answer are posted to the main looper,
 * so results arrive only once that looper runs, never inside the call. Queries need a current
 * user, which survives disconnect but not logout. Without one they fail with IPC_DISCONNECT; a
 * failing server call with a user gives MESSAGE_NOT_FOUND.
 */
public class RongIMClient {

    public enum ErrorCode {
        IPC_DISCONNECT,
        MESSAGE_NOT_FOUND
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT,
        RC_CONNECTION_EXIST
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode e);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    /** Told of each message that arrives while connected. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static final List<OnReceiveMessageListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static Context context;

    private final Handler main = new Handler(Looper.getMainLooper());
    private String currentUserId;
    private boolean connected;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Starts the client anew: no types, no listeners, not connected. */
    public static void init(Context appContext, String appKey) {
        // A new app in this JVM (each Robolectric test has its own) starts with none of the former
        // app's listeners, as a new process would.
        if (context != appContext) {
            LISTENERS.clear();
        }
        context = appContext;
        TYPES.clear();
        LISTENERS.clear();
        INSTANCE.logout();
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> type : types) {
            TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
        }
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        LISTENERS.remove(listener);
    }

    public static void connect(String token, ConnectCallback callback) {
        if (context == null) {
            throw new IllegalStateException("RongIMClient.init was not called");
        }
        INSTANCE.main.post(() -> {
            String userId = ImServer.get().userOf(token);
            if (userId == null) {
                callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            } else if (INSTANCE.connected && userId.equals(INSTANCE.currentUserId)) {
                callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST);
            } else {
                INSTANCE.disconnect();
                INSTANCE.currentUserId = userId;
                INSTANCE.connected = true;
                ImServer.get().connect(userId, stored -> INSTANCE.main.post(() -> {
                    for (OnReceiveMessageListener listener : LISTENERS) {
                        listener.onReceived(INSTANCE.decode(stored), 0);
                    }
                }));
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(userId);
            }
        });
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Goes offline; the user stays known so that a later connect resumes. */
    public void disconnect() {
        if (connected) {
            ImServer.get().disconnect(currentUserId);
            connected = false;
        }
    }

    public void logout() {
        disconnect();
        currentUserId = null;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<>();
        if (currentUserId != null) {
            for (ImServer.Stored stored : ImServer.get().conversations(currentUserId)) {
                list.add(new Conversation(stored.type, stored.targetId, decode(stored)));
            }
        }
        answer(callback, currentUserId != null, list);
    }

    /** The conversation's messages, oldest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, ResultCallback<List<Message>> callback) {
        List<Message> list = new ArrayList<>();
        if (currentUserId != null) {
            for (ImServer.Stored stored : ImServer.get().messages(currentUserId, type, targetId)) {
                list.add(decode(stored));
            }
        }
        answer(callback, currentUserId != null, list);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        answer(callback, currentUserId != null && ImServer.get().delete(currentUserId, messageIds), true);
    }

    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content, long sentTime,
                                      ResultCallback<Message> callback) {
        Message message = null;
        if (currentUserId != null) {
            message = decode(ImServer.get().insertIncoming(currentUserId, type, targetId, senderUserId, content, sentTime));
        }
        answer(callback, message != null, message);
    }

    public void setMessageExtra(int messageId, String extra, ResultCallback<Boolean> callback) {
        answer(callback, currentUserId != null && ImServer.get().setExtra(currentUserId, messageId, extra), true);
    }

    private <T> void answer(ResultCallback<T> callback, boolean success, T value) {
        if (callback != null) {
            main.post(() -> {
                if (success) {
                    callback.onSuccess(value);
                } else {
                    callback.onError(currentUserId == null ? ErrorCode.IPC_DISCONNECT : ErrorCode.MESSAGE_NOT_FOUND);
                }
            });
        }
    }

    /** The stored message as this user sees it; an unregistered type has no content. */
    private Message decode(ImServer.Stored stored) {
        MessageContent content = null;
        Class<? extends MessageContent> type = TYPES.get(stored.objectName);
        if (type != null) {
            try {
                content = type.getConstructor(byte[].class).newInstance((Object) stored.content);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot decode " + stored.objectName, e);
            }
        }
        return new Message(stored.id, stored.type, stored.targetId, stored.senderId,
                stored.sent ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE,
                new Message.ReceivedStatus(0), stored.sentTime, stored.objectName, content, stored.extra);
    }
}

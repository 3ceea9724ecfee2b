/*
 * Stand-in for the chat SDK's io.rong.push.notification.PushNotificationMessage (RongCloud push,
 * not served by any registry): a push as it travels in an intent. A chat push names its
 * conversation (type and target); a business push has no target and carries its data in extra.
 */
package io.rong.push.notification;

import java.io.Serializable;

import io.rong.imlib.model.Conversation;

public class PushNotificationMessage implements Serializable {

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderName;
    private final String extra;

    public PushNotificationMessage(Conversation.ConversationType conversationType, String targetId, String senderName, String extra) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderName = senderName;
        this.extra = extra;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getExtra() {
        return extra;
    }
}

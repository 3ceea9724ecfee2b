/*
 * Stand-in for the chat SDK's io.rong.imlib.model.Conversation (RongCloud, not served by any
 * registry): only the members the app uses. A conversation is a target (a user or a group) with
 * its latest message.
 */
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    /** The kind of a conversation: one-to-one or a group. */
    public enum ConversationType {
        PRIVATE(1),
        GROUP(3);

        private final int value;

        ConversationType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The type's name as extras carry it: "private", "group". */
        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final Message latestMessage;

    public Conversation(ConversationType conversationType, String targetId, Message latestMessage) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }
}

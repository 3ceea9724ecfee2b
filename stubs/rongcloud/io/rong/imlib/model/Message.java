/*
 * Stand-in for the chat SDK's io.rong.imlib.model.Message (RongCloud, not served by any registry):
 * one stored message of a conversation, as the signed-in user sees it.
 */
package io.rong.imlib.model;

/**
 * Holds one stored message. Every field is fixed at construction except extra, which setExtra
 * changes in place; content is null when decode found no registered type for the objectName.
 */
public class Message {

    /** Whether the signed-in user sent the message or received it. */
    public enum MessageDirection {
        SEND,
        RECEIVE
    }

    /** The receive state of a message (read, listened ...), kept as flags. */
    public static class ReceivedStatus {

        private final int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        public int getFlag() {
            return flag;
        }
    }

    private final int messageId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageDirection messageDirection;
    private final ReceivedStatus receivedStatus;
    private final long sentTime;
    private final String objectName;
    private final MessageContent content;
    private String extra;

    public Message(int messageId, Conversation.ConversationType conversationType, String targetId, String senderUserId,
                   MessageDirection messageDirection, ReceivedStatus receivedStatus, long sentTime, String objectName,
                   MessageContent content, String extra) {
        this.messageId = messageId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.messageDirection = messageDirection;
        this.receivedStatus = receivedStatus;
        this.sentTime = sentTime;
        this.objectName = objectName;
        this.content = content;
        this.extra = extra;
    }

    public int getMessageId() {
        return messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public ReceivedStatus getReceivedStatus() {
        return receivedStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getObjectName() {
        return objectName;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}

/*
 * Stand-in for the chat SDK's io.rong.imlib.model.Conversation (RongCloud IMLib, not served by any
 * registry): only the members the app uses.
 */
package io.rong.imlib.model;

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
    }
}

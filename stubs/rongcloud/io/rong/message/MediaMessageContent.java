/*
 * Stand-in for the chat SDK's io.rong.message.MediaMessageContent (RongCloud, not served by any
 * registry): the base of message types that carry media; it adds nothing the app calls.
 */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public abstract class MediaMessageContent extends MessageContent {
}

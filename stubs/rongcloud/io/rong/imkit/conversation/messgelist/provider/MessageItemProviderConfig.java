/*
 * Stand-in for the chat SDK's message provider settings (RongCloud IMKit, not served by any
 * registry): what a card shows around its content.
 */
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showReadState;
    public boolean showPortrait = true;
    public boolean showContentBubble = true;
    public boolean showProgress = true;
    public boolean showWarning = true;
}

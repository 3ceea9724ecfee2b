/*
 * Provides the chat-list item provider for BubbleCountsMessage. The constructor sets the display
 * flags, and each override returns a fixed value: no content view holder, no summary, unhandled
 * clicks, and false for every type check.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.text.Spannable;
import android.view.ViewGroup;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class BubbleCountsMessageProvider extends BaseMessageItemProvider<BubbleCountsMessage> {

    /**
     * Turns on read state, portrait, progress and warning decorations around the item, and turns
     * off the content bubble.
     */
    public BubbleCountsMessageProvider() {
        super();
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder parentHolder, BubbleCountsMessage bubbleCountsMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {

    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Answers false for any content passed in, whatever its class.
        return false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    public Spannable getSummarySpannable(Context context, BubbleCountsMessage message) {
        return null;
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, BubbleCountsMessage data, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returning false leaves the click unhandled by this provider.
        return false;
    }
}

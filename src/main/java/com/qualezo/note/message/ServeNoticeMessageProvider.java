/*
 * An item provider for ServeNoticeMessage that draws nothing. isMessageViewType returns false for
 * every content, holder creation returns null, binding is empty and clicks are not consumed. The
 * constructor sets the same display flags as the other providers.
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

/**
 * 服务通知消息
 */
public class ServeNoticeMessageProvider extends BaseMessageItemProvider<ServeNoticeMessage> {
    /**
     * Flags match the other providers, though with no holder there is no view for them to affect.
     */
    public ServeNoticeMessageProvider() {
        super();
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // Returns a null holder, in line with isMessageViewType never claiming any content.
        return null;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ServeNoticeMessage message) {
        // No summary text; the method always returns null.
        return null;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder,
                                                ViewHolder messageContentHolder,
                                                ServeNoticeMessage message, UiMessage uiMessage,
                                                int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ServeNoticeMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returning false leaves the click unconsumed.
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Returns false for every input, ServeNoticeMessage included.
        return false;
    }

}

/*
 * Stand-in for the chat SDK's io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
 * (RongCloud IMKit, not served by any registry): draws one message type as a card. The card is a
 * row with the sender (when showPortrait) above the content that the subclass creates and binds;
 * a click on the content goes to onItemClick.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public abstract class BaseMessageItemProvider<T extends MessageContent> {

    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t, UiMessage uiMessage,
                                                         int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list,
                                           IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    public abstract Spannable getSummarySpannable(Context context, T t);

    public boolean isItemViewType(UiMessage item) {
        return item.getMessage().getContent() != null && isMessageViewType(item.getMessage().getContent());
    }

    /** The card: the sender's line, then a frame holding the content holder's view. */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView sender = new TextView(context);
        row.addView(sender);
        FrameLayout frame = new FrameLayout(context);
        row.addView(frame);
        ViewHolder content = onCreateMessageContentViewHolder(frame, viewType);
        frame.addView(content.itemView);
        row.setTag(content);
        return new ViewHolder(context, row);
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                               IViewProviderListener<UiMessage> listener) {
        ViewHolder content = (ViewHolder) holder.itemView.getTag();
        TextView sender = (TextView) ((ViewGroup) holder.itemView).getChildAt(0);
        sender.setVisibility(mConfig.showPortrait ? TextView.VISIBLE : TextView.GONE);
        sender.setText(uiMessage.getSenderUserId());
        T message = (T) uiMessage.getMessage().getContent();
        bindMessageContentViewHolder(content, holder, message, uiMessage, position, list, listener);
        content.itemView.setOnClickListener(v -> onItemClick(content, message, uiMessage, position, list, listener));
    }
}

/*
 * Draws a BuyNoticeMessage as an item in the chat list through the chat kit's provider hooks. The
 * kit asks isMessageViewType whether a content belongs here, calls
 * onCreateMessageContentViewHolder to inflate the notice layout, and calls
 * bindMessageContentViewHolder to put the title, order time and end time into that layout's three
 * text views. No list summary is given, and taps are not handled.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fz.fzst.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class BuyNoticeMessageProvider extends BaseMessageItemProvider<BuyNoticeMessage> {

    /**
     * The item shows the portrait, read state, progress and warning, but no content bubble, so the
     * inflated layout is drawn without the kit's bubble.
     */
    public BuyNoticeMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message_buy_notice, viewGroup, false);
        return new ViewHolder(viewGroup.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder parentHolder, BuyNoticeMessage buyNoticeMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        TextView textViewTheme = viewHolder.getView(R.id.tv_item_message_buy_notice_theme);
        TextView textViewTime = viewHolder.getView(R.id.tv_item_message_buy_notice_time);
        TextView textEndTime = viewHolder.getView(R.id.tv_item_message_buy_notice_endtime);
        // A null content returns before any text is set, so a reused holder keeps whatever it
        // showed before.
        if (buyNoticeMessage == null) {
            return;
        }
        // A null title shows as empty text, because TextView treats null as an empty string.
        textViewTheme.setText(buyNoticeMessage.getMsgTitle());
        // A missing field shows the label alone.
        textViewTime.setText("下单时间：" + (buyNoticeMessage.getMsgBuyDate() == null ? "" : buyNoticeMessage.getMsgBuyDate()));
        textEndTime.setText("会员有效期至：" + (buyNoticeMessage.getMsgEndDate() == null ? "" : buyNoticeMessage.getMsgEndDate()));

    }

    @Override
    public Spannable getSummarySpannable(Context context, BuyNoticeMessage buyNoticeMessage) {
        return null;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Destruct (burn) messages are rejected, so this provider never draws them even when they
        // are BuyNoticeMessage instances.
        if (messageContent instanceof BuyNoticeMessage && !messageContent.isDestruct()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, BuyNoticeMessage buyNoticeMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Taps do nothing here and report false.
        return false;
    }


}

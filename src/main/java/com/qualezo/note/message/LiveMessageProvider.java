/*
 * Draws chat items for LiveMessage, whose content string is JSON parsed with Gson into
 * LiveImageMessageBean. The item shows a cover image, a title, a lecturer line and a start-date
 * line. A tap parses the content again and opens LiveActivity with the live id and video URL.
 * Binding and clicking each parse on their own, so neither relies on the other having succeeded.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualezo.note.activity.LiveActivity;
import com.qualezo.note.bean.LiveImageMessageBean;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.ImageLoader;
import com.fz.fzst.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 消息显示provider
 */

public class LiveMessageProvider extends BaseMessageItemProvider<LiveMessage> {

    /**
     * Same display flags as the other providers here: bubble off, and read state, portrait,
     * progress and warning on.
     */
    public LiveMessageProvider() {
        super();
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_live, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    /**
     * No summary text is produced for live messages; the method always returns null.
     */
    @Override
    public Spannable getSummarySpannable(Context context, LiveMessage liveMessage) {
        return null;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder,
                                                ViewHolder messageContentHolder,
                                                LiveMessage liveMessage,
                                                UiMessage message,
                                                int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        ImageView ivLive = holder.getView(R.id.iv_item_message_live);
        TextView ttLiveTitle = holder.getView(R.id.tv_item_message_title);
        TextView ttLiveAuthor = holder.getView(R.id.tv_item_message_author);
        TextView ttLiveTime = holder.getView(R.id.tv_item_message_time);
        // When the content is empty or fails to parse, the method returns without touching the
        // views, so a reused holder keeps the values it showed before.
        if (!TextUtils.isEmpty(liveMessage.getContent())) {
            LiveImageMessageBean bean = GsonUtil.fromJson(liveMessage.getContent(), LiveImageMessageBean.class);
            if (bean == null) return;
            // Logs the parsed bean on every bind.
            HLog.e(bean.toString());
            ImageLoader.loadImage(holder.getContext(), bean.getMsgImageUrl(), ivLive);
            ttLiveTitle.setText(bean.getMsgTitle());
            // The lecturer is placed into the live_lecture format string, and on the next line the
            // start date is placed into live_date.
            ttLiveAuthor.setText(String.format(holder.getContext().getString(R.string.live_lecture), bean.getMsgLecturer()));
            ttLiveTime.setText(String.format(holder.getContext().getString(R.string.live_date), bean.getMsgStartDate()));
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, LiveMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returns true only when the bean parses and has a video part with a non-empty live id.
        // Otherwise it returns false and the click is not consumed.
        if (!TextUtils.isEmpty(content.getContent())) {
            LiveImageMessageBean bean = GsonUtil.fromJson(content.getContent(), LiveImageMessageBean.class);
            if (bean != null && bean.getMsgVideoPar() != null
                    && !TextUtils.isEmpty(bean.getMsgVideoPar().getLiveId())) {
                // The live id and the value from getVoideUrl are passed straight to LiveActivity.
                LiveActivity.startActivity(holder.getContext(),
                        bean.getMsgVideoPar().getLiveId(), bean.getMsgVideoPar().getVoideUrl());
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof LiveMessage && !messageContent.isDestruct();
    }

}

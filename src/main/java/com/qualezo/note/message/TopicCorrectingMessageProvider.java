/*
 * Renders TopicCorrectingMessage rows in the chat list and handles taps on them. The IM kit calls
 * isMessageViewType to pick this provider, then onCreateMessageContentViewHolder to inflate the
 * row and bindMessageContentViewHolder for each message. onItemClick passes the message's content
 * string to toJump. toJump parses it as JSON into a TopicCorrectingMessageBean, records the
 * current conversation in UserManager, then opens CorrectingActivity in correcting mode. No list
 * summary text is supplied.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualezo.note.activity.CorrectingActivity;
import com.qualezo.note.bean.ChatUserInfoBean;
import com.qualezo.note.bean.TopicCorrectingMessageBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.BaseConstant;
import com.qualezo.note.util.GsonUtil;
import com.fz.fzst.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class TopicCorrectingMessageProvider extends BaseMessageItemProvider<TopicCorrectingMessage> {
    public TopicCorrectingMessageProvider() {
        // Rows show read state, avatar, send progress and a failure warning, but not the library's
        // content bubble.
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }


    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.item_message_topic_correcting;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, TopicCorrectingMessage content, UiMessage message, int positionInList, List<UiMessage> totalMessages, IViewProviderListener<UiMessage> listener) {
        String contentStr = content.getContent();
    }

    @Override
    public Spannable getSummarySpannable(Context context, TopicCorrectingMessage messageContent) {
        return null;
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, TopicCorrectingMessage topicMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        toJump(topicMessage.getContent(), holder, uiMessage);
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Self-destructing messages of this type are not matched by this provider.
        return messageContent instanceof TopicCorrectingMessage && !messageContent.isDestruct();
    }

    /**
     * 跳转
     */
    private void toJump(String content, ViewHolder holder, UiMessage uiMessage) {
        // Empty content, or JSON that parses to null, opens nothing and leaves the saved chat info
        // unchanged.
        if (!TextUtils.isEmpty(content)) {
            TopicCorrectingMessageBean bean = GsonUtil.fromJson(content, TopicCorrectingMessageBean.class);
            if (bean == null) {
                return;
            }
            String targetId = uiMessage.getTargetId();
            String conversationType = BaseConstant.TYPE_PRIVATE;
            // Only PRIVATE is saved as the private type. Every other conversation type, groups
            // included, is saved as the group type.
            if (uiMessage.getConversationType() == Conversation.ConversationType.PRIVATE) {
                conversationType = BaseConstant.TYPE_PRIVATE;
            } else {
                conversationType = BaseConstant.TYPE_GROUP;
            }
            ChatUserInfoBean info = new ChatUserInfoBean();
            info.setTargetId(targetId);
            info.setConversationType(conversationType);
            // The target id and conversation type are stored before the screen is launched.
            UserManager.saveCurrentChatInfo(info);
            CorrectingActivity.startActivity(holder.getContext(), bean, CorrectingActivity.MODE_CORRECTING);
        }
    }
}

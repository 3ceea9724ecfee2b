/*
 * Renders TopicMessage rows and opens the shared question for analysis. Binding parses the content
 * JSON into a TopicMessageBean. Type 3 shows a base64 thumbnail in an ImageView, any other type
 * loads the topic text into a MyWebView, and the other view is hidden. A tap on the row's v view,
 * or on the row as reported through onItemClick, reaches toJump. toJump re-parses the content,
 * records the conversation and photo search source in UserManager, then starts
 * AssistSearchAnalysisActivity.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualezo.note.activity.AssistSearchAnalysisActivity;
import com.qualezo.note.bean.ChatUserInfoBean;
import com.qualezo.note.bean.TopicMessageBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.BaseConstant;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.widget.MyWebView;
import com.fz.fzst.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class TopicMessageProvider extends BaseMessageItemProvider<TopicMessage> {
    public TopicMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }


    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.item_message_topic;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, TopicMessage content, UiMessage message, int positionInList, List<UiMessage> totalMessages, IViewProviderListener<UiMessage> listener) {
        String contentStr = content.getContent();
        TopicMessageBean bean = null;
        // Empty content skips every view update and the click listener.
        if (!TextUtils.isEmpty(contentStr)) {
            // JSON that yields null draws nothing.
            bean = GsonUtil.fromJson(content.getContent(), TopicMessageBean.class);
            if (bean == null) {
                return;
            }
            MyWebView webView = holder.getView(R.id.stemContent);
            ImageView ivStem = holder.getView(R.id.iv_stem);
            // Visibility is set on both views on every bind, because holders are reused between
            // rows of either type.
            if (bean.getType() == 3) {
                holder.getView(R.id.iv_stem).setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                String baseStr = bean.getTopicImageThumbnail();
                // An empty or undecodable thumbnail shows no picture, not a recycled row's.
                ivStem.setImageBitmap(null);
                if (!TextUtils.isEmpty(baseStr)) {
                    // A null bitmap leaves the image cleared above.
                    Bitmap bitmap = ImageLoader.base64ToBitmap(baseStr);
                    if (bitmap != null) {
                        ivStem.setImageBitmap(bitmap);
                    }
                }
            } else {
                holder.getView(R.id.iv_stem).setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // For every type except 3, the topic string goes to the web view and the thumbnail
                // is ignored.
                webView.loadData(bean.getTopic());
            }
            // The listener captures this bind's contentStr and message. It is replaced on each
            // rebind, so a reused holder opens the current row's question.
            holder.getView(R.id.v).setOnClickListener(view -> {
                toJump(contentStr, holder, message);
            });
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, TopicMessage messageContent) {
        return null;
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, TopicMessage topicMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Takes the same path as the v-view listener and returns false in either outcome.
        toJump(topicMessage.getContent(), holder, uiMessage);
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Self-destructing topic messages are not matched by this provider.
        return messageContent instanceof TopicMessage && !messageContent.isDestruct();
    }


    /**
     * 跳转
     */
    private void toJump(String content, ViewHolder holder, UiMessage uiMessage) {
        // Empty content or a null parse result starts nothing and writes nothing to UserManager.
        if (!TextUtils.isEmpty(content)) {
            TopicMessageBean bean = GsonUtil.fromJson(content, TopicMessageBean.class);
            if (bean == null) {
                return;
            }
            String targetId = uiMessage.getTargetId();
            String conversationType = BaseConstant.TYPE_PRIVATE;
            // Only PRIVATE is saved as private; every other conversation type is saved as group.
            if (uiMessage.getConversationType() == Conversation.ConversationType.PRIVATE) {
                conversationType = BaseConstant.TYPE_PRIVATE;
            } else {
                conversationType = BaseConstant.TYPE_GROUP;
            }
            ChatUserInfoBean info = new ChatUserInfoBean();
            info.setTargetId(targetId);
            info.setConversationType(conversationType);
            UserManager.saveCurrentChatInfo(info);
            // Both the chat info and the photo search source value 3 are saved before the activity
            // is launched.
            UserManager.savePhotoSearchSource(3);
            // The extras carry the bean id, the whole bean as data, its type, a category flag set
            // to true, and a fixed title string. Passing the bean through putExtra requires
            // TopicMessageBean to be Serializable or Parcelable for this call to compile.
            Intent intent = new Intent(holder.getContext(), AssistSearchAnalysisActivity.class)
                    .putExtra("id", bean.getId())
                    .putExtra("data", bean)
                    .putExtra("type", bean.getType())
                    .putExtra("category", true)
                    .putExtra("title", "老师分享题目");
            holder.getContext().startActivity(intent);
        }
    }
}

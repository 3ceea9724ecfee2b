/*
 * Draws chat items for TopicAnswerMessage, whose content is JSON for TopicAnswerMessageBean. Each
 * item shows a name line and a question stem, either a base64 thumbnail image for type 3 or text
 * loaded into MyWebView for other types. Each bind also sets a click listener on the view with id
 * v, and both it and onItemClick go to toJump. toJump parses again and keeps students from opening
 * others' answers within 30 minutes of sending. It then saves the conversation as the current chat
 * in UserManager and opens CorrectingActivity in answer mode.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualezo.note.activity.CorrectingActivity;
import com.qualezo.note.bean.ChatUserInfoBean;
import com.qualezo.note.bean.TopicAnswerMessageBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.BaseConstant;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.NumberUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.widget.MyWebView;
import com.fz.fzst.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.Date;
import java.util.List;

/**
 * 消息显示provider
 */
public class TopicAnswerMessageProvider extends BaseMessageItemProvider<TopicAnswerMessage> {

    /**
     * Same display flags as the sibling providers: bubble off, and read state, portrait, progress
     * and warning on.
     */
    public TopicAnswerMessageProvider() {
        super();
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_topic_answer, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder,
                                                ViewHolder messageContentHolder,
                                                TopicAnswerMessage topicMessage,
                                                UiMessage message,
                                                int position,
                                                List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        String content = topicMessage.getContent();
        if (!TextUtils.isEmpty(content)) {
            // A parse failure gives null, which draws nothing.
            TopicAnswerMessageBean bean = GsonUtil.fromJson(topicMessage.getContent(), TopicAnswerMessageBean.class);
            if (bean == null) {
                return;
            }
            MyWebView stemContent = holder.getView(R.id.stemContent);
            ImageView ivStem = holder.getView(R.id.iv_stem);
            TextView tvName = holder.getView(R.id.tv_name);
            // The name is joined with "作业完成"; a null name shows as "null作业完成".
            tvName.setText(bean.getName() + "作业完成");
            // Type 3 shows the image view and hides the web view, and every other type does the
            // reverse. Visibility is set both ways on each bind, so a reused holder never shows
            // both.
            if (bean.getType() == 3) {//题干是图片的情况
                holder.getView(R.id.iv_stem).setVisibility(View.VISIBLE);
                stemContent.setVisibility(View.GONE);
                String str = bean.getTopicImageThumbnail();
                // The bitmap is cleared first, so an empty or undecodable thumbnail shows nothing
                // instead of a previous item's image.
                ivStem.setImageBitmap(null);
                if (!TextUtils.isEmpty(str)) {
                    Bitmap bitmap = ImageLoader.base64ToBitmap(str);
                    if (bitmap != null) {
                        ivStem.setImageBitmap(bitmap);
                    }
                }
            } else {//题干是文字或者公式的情况
                holder.getView(R.id.iv_stem).setVisibility(View.GONE);
                stemContent.setVisibility(View.VISIBLE);
                // Text and formula stems are passed to MyWebView's loadData as is.
                stemContent.loadData(bean.getTopic());
            }
            //跳转到订正和查看的页面
            holder.getView(R.id.v).setOnClickListener(v -> toJump(content, holder, message));

        }
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, TopicAnswerMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        //跳转到订正和查看的页面
        toJump(content.getContent(), holder, message);
        // The item is opened through toJump, yet false is returned, so the click is reported as
        // not consumed.
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Only non-destruct TopicAnswerMessage content is drawn here.
        return messageContent instanceof TopicAnswerMessage && !messageContent.isDestruct();
    }

    /**
     * 跳转到订正和查看的页面
     *
     * @param content
     * @param holder
     */
    private void toJump(String content, ViewHolder holder, UiMessage message) {
        // Every exception, including one from a null sender id, is caught and printed, so a
        // failure just leaves the tap doing nothing.
        try {
            if (!TextUtils.isEmpty(content)) {
                TopicAnswerMessageBean bean = GsonUtil.fromJson(content, TopicAnswerMessageBean.class);
                if (bean != null) {
                    String userid = RongIM.getInstance().getCurrentUserId();
                    String senderid = message.getMessage().getSenderUserId();
                    // The sender id is cut at the first underscore, so "1024_t" becomes "1024",
                    // and an id with no underscore is kept whole.
                    bean.setSendUserId(senderid.split("_")[0]);
                    // The time gate applies only to a student opening a message sent by someone
                    // else. Teachers and the sender pass straight through.
                    if (UserManager.isStudent() && !senderid.equals(userid)) {
                        long sentTime = message.getMessage().getSentTime();
                        long now = System.currentTimeMillis();
                        Date date = new Date(sentTime);
                        Date newDate = new Date(now);
                        long elapsedMillis = newDate.getTime() - date.getTime();
                        // Integer division truncates. For example, 1,799,000 ms is 29 minutes, so
                        // the toast is shown, while 1,800,000 ms is 30 minutes and passes. A sent
                        // time in the future gives a negative count and is also blocked.
                        int elapsedMinutes = (int) (NumberUtil.parseLong(String.valueOf(elapsedMillis)) / 1000 / 60);
                        if (elapsedMinutes < 30) {
                            ToastUtil.showToast("现阶段不可查看!");
                            return;
                        }
                    }
                    String targetId = message.getTargetId();
                    String type;
                    // Private conversations map to TYPE_PRIVATE, and every other conversation type
                    // maps to TYPE_GROUP.
                    if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                        type = BaseConstant.TYPE_PRIVATE;
                    } else {
                        type = BaseConstant.TYPE_GROUP;
                    }
                    ChatUserInfoBean chatUserInfoBean = new ChatUserInfoBean();
                    // The saved chat target is the conversation's, as the correcting page addresses it.
                    chatUserInfoBean.setTargetId(targetId);
                    chatUserInfoBean.setConversationType(type);
                    // The chat info is saved before CorrectingActivity is started.
                    UserManager.saveCurrentChatInfo(chatUserInfoBean);
                    // MODE_ANSWER opens the correcting page with the parsed bean, now carrying the
                    // trimmed sender id.
                    CorrectingActivity.startActivity(holder.getContext(), bean, CorrectingActivity.MODE_ANSWER);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, TopicAnswerMessage topicMessage) {
        return null;
    }
}

/*
 * Renders ErrorBookMessage items in the chat list with name, date, subject, grade and a link label
 * whose text and color depend on the generate flag. Tapping the link shows an expiry toast, or,
 * for a book not yet generated that has a URL, opens a popup on the main thread. When the popup
 * reports completion, the message is marked generated, the row is rebound and the stored message
 * is replaced, so the state survives a reload.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.widget.pop.GeneratePaperPop;
import com.fz.fzst.R;
import com.lxj.xpopup.XPopup;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class ErrorBookMessageProvider extends BaseMessageItemProvider<ErrorBookMessage> {

    /**
     * Turns off the bubble around this item while keeping portrait, read state, progress and
     * warning indicators.
     */
    public ErrorBookMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int viewType) {
        // attachToRoot is false because the list adds the view itself.
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_message_error_book, group, false);
        return new ViewHolder(group.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(final ViewHolder holder, final ViewHolder parentHolder, final ErrorBookMessage messageContent,
                                                final UiMessage message, final int position, final List<UiMessage> list,
                                                final IViewProviderListener<UiMessage> listener) {
        TextView name = holder.getView(R.id.name);
        TextView date = holder.getView(R.id.date);
        TextView subject = holder.getView(R.id.subject);
        TextView grade = holder.getView(R.id.grade);
        TextView link = holder.getView(R.id.link);
        name.setText(messageContent.getBookName());
        date.setText(messageContent.getBookDate());
        subject.setText(messageContent.getBookSubject());
        grade.setText(messageContent.getBookGrade());
        // generate 0 shows the get label in the accent color; any other value, such as 1 after
        // generation, shows the finished label in grey.
        link.setText(messageContent.getGenerate() == 0 ?
                R.string.error_book_link_get : R.string.error_book_link_finish);
        int color = messageContent.getGenerate() == 0 ?
                R.color.color_668cff : R.color.color_a3a3a3;
        link.setTextColor(holder.getContext().getResources().getColor(color));
        // The listener closes over this binding's messageContent, so a rebind for another message
        // replaces it.
        link.setOnClickListener((v) -> {
            // Checked before the generate state, so an expired link only shows the toast even if
            // the paper was never generated. With expireTime 0, every tap lands here.
            if (messageContent.getExpireTime() <= System.currentTimeMillis()) {
                ToastUtil.showToast(R.string.error_book_link_expire);
                return;
            }
            // A generated book (generate not 0) or one without a URL does nothing on tap.
            if (messageContent.getGenerate() == 0 && !TextUtils.isEmpty(messageContent.getBookUrl())) {

                // Posting to the main looper queues the popup to run after the current click
                // dispatch returns.
                new Handler(Looper.getMainLooper()).post(() -> {
                    GeneratePaperPop pop = new GeneratePaperPop(holder.getContext(), messageContent.getBookUrl(), () -> {
                        try {
                            // Set first so the rebind below shows the finished label and the
                            // reinserted message stores generate 1.
                            messageContent.setGenerate(1);
                            // The same holder stands in for the parent holder because only the
                            // content views are refreshed.
                            bindMessageContentViewHolder(holder, holder, messageContent, message,
                                    position, list, listener);
                            // 删除旧消息并重新插入，保存已生成状态
                            RongIMClient.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                            // Reinserts the updated content as an incoming message, keeping the
                            // original conversation, sender, received status and sent time.
                            RongIMClient.getInstance().insertIncomingMessage(message.getConversationType(), message.getTargetId(),
                                    message.getSenderUserId(), message.getReceivedStatus(), messageContent,
                                    message.getSentTime(), null);

                        } catch (Exception e) {
                            // Any failure in the rebind or storage calls is only printed, and the
                            // in-memory flag stays at 1.
                            e.printStackTrace();
                        }
                    });
                    pop.delayDismiss(30000);
                    // Back presses and outside touches are disabled, so they do not close the
                    // popup.
                    new XPopup.Builder(link.getContext())
                            .isViewMode(true)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(pop)
                            .show();
                });


            }
        });
    }

    @Override
    protected boolean isMessageViewType(MessageContent content) {
        // Destruct-mode messages are not claimed by this provider.
        return content instanceof ErrorBookMessage && !content.isDestruct();
    }

    /**
     * 展示在会话列表
     *
     * @param context
     * @param errorBookMessage
     * @return
     */
    @Override
    public Spannable getSummarySpannable(Context context, ErrorBookMessage errorBookMessage) {
        // Returns no summary text.
        return null;
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ErrorBookMessage messageContent, UiMessage message,
                                  int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returns false, so this provider does not consume item clicks; taps are handled by the
        // link listener instead.
        return false;
    }
}

/*
 * Renders a CalendarMessage as a chat list item and opens a detail screen when it is tapped. Both
 * the bind and the click parse the message's content string as JSON into a CalendarMessageBean on
 * every call, and they keep no state between calls. Binding fills the theme, time and position. It
 * shows either a description text or a description image, and labels the action button as ended or
 * view by comparing the bean's end time with the current clock. Clicking picks the detail activity
 * from the bean's type and passes it the parsed id.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualezo.note.activity.CalendarDetailActivity;
import com.qualezo.note.activity.CalendarDetailCommentActivity;
import com.qualezo.note.activity.CalendarDetailWkActivity;
import com.qualezo.note.bean.CalendarMessageBean;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.NumberUtil;
import com.qualezo.note.util.StringUtil;
import com.qualezo.note.util.Utils;
import com.fz.fzst.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class CalendarMessageProvider extends BaseMessageItemProvider<CalendarMessage> {

    /**
     * Same item configuration as the buy-notice provider: portrait, read state, progress and
     * warning are shown, and the content bubble is not.
     */
    public CalendarMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int viewType) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_message_calendar, group, false);
        return new ViewHolder(group.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, CalendarMessage messageContent, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView textViewTheme = holder.getView(R.id.tv_item_message_calendar_theme);
        TextView textViewTime = holder.getView(R.id.tv_item_message_calendar_time);
        TextView textViewPosition = holder.getView(R.id.tv_item_message_calendar_position);
        View viewGroupDescribe = holder.getView(R.id.ll_describe);
        TextView textViewDescribe = holder.getView(R.id.tv_item_message_calendar_describe);
        ImageView imageViewDescribe = holder.getView(R.id.iv_item_message_calendar_describe);
        TextView textViewAction = holder.getView(R.id.tv_btn);
        // Empty content draws the texts empty; only the action button's visibility is still set.
        textViewTheme.setText("");
        textViewTime.setText("");
        textViewPosition.setText("");
        textViewAction.setText("");
        String content = messageContent.getContent();
        if (!TextUtils.isEmpty(content)) {
            // fromJson gives null on bad JSON, which draws nothing.
            CalendarMessageBean calendarMessageBean = GsonUtil.fromJson(content, CalendarMessageBean.class);
            if (calendarMessageBean == null) {
                return;
            }
            // A null theme or start time prints as the word "null" after its label, because string
            // concatenation turns null into "null".
            textViewTheme.setText("主题：" + calendarMessageBean.getTheme());
            textViewTime.setText("时间：" + calendarMessageBean.getStartTime());
            // An empty position hides its row, but the text is still set, so a null position is
            // stored as "位置：null" while hidden.
            textViewPosition.setVisibility(TextUtils.isEmpty(calendarMessageBean.getPosition()) ? View.GONE : View.VISIBLE);
            textViewPosition.setText("位置：" + calendarMessageBean.getPosition());
            // The description area is hidden only when the text is empty and the image is either
            // empty or not a web URL. Text "" with image "a.png" hides it, while text "" with an
            // http image address shows the image.
            if (TextUtils.isEmpty(calendarMessageBean.getDescribe()) && (TextUtils.isEmpty(calendarMessageBean.getDescribeImg())
                    || !StringUtil.isWebUrl(calendarMessageBean.getDescribeImg()))) {
                viewGroupDescribe.setVisibility(View.GONE);
            } else {
                viewGroupDescribe.setVisibility(View.VISIBLE);
                // Text wins over the image: non-empty text hides the image even when the image URL
                // is valid.
                if (!TextUtils.isEmpty(calendarMessageBean.getDescribe())) {
                    textViewDescribe.setVisibility(View.VISIBLE);
                    imageViewDescribe.setVisibility(View.GONE);
                    textViewDescribe.setText(calendarMessageBean.getDescribe());
                } else {
                    textViewDescribe.setVisibility(View.GONE);
                    imageViewDescribe.setVisibility(View.VISIBLE);
                    // Reached only when the text is empty and the image string passed isWebUrl.
                    ImageLoader.loadImage(holder.getContext(), calendarMessageBean.getDescribeImg(), imageViewDescribe);
                }
            }
            // A numeric end time string is parsed as a long and compared directly with
            // System.currentTimeMillis(). Any other string goes through Utils.normalizeTime first.
            // For example, with "1700000000000", any clock reading at or past that value selects
            // the ended style.
            if (System.currentTimeMillis() >= (NumberUtil.isNumeric(calendarMessageBean.getEndTime()) ? NumberUtil.parseLong(calendarMessageBean.getEndTime()) : Utils.normalizeTime(calendarMessageBean.getEndTime()))) {
                textViewAction.setText(R.string.end2);
                textViewAction.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#C9CDDA")));
                textViewAction.setTextColor(Color.WHITE);
            } else {
                textViewAction.setText(R.string.see);
                // The grey tint set by the ended branch is cleared before the outlined background
                // is applied, so a reused holder that once showed "ended" does not keep the grey.
                textViewAction.setBackgroundTintList(null);
                textViewAction.setBackgroundResource(R.drawable.shape_stroke_blue_circle);
                textViewAction.setTextColor(Color.parseColor("#688cff"));
            }
        }
        // The button shows only for messages not sent by this side. This line also runs when the
        // content is empty, but not when parsing fails at the return above.
        textViewAction.setVisibility(message.getMessageDirection() != Message.MessageDirection.SEND ? View.VISIBLE : View.GONE);
    }

    @Override
    public Spannable getSummarySpannable(Context context, CalendarMessage calendarMessage) {
        return null;
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, CalendarMessage messageContent, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The JSON is parsed again here. A bad or empty content opens nothing.
        String content = messageContent.getContent();
        if (!TextUtils.isEmpty(content)) {
            CalendarMessageBean calendarMessageBean = GsonUtil.fromJson(content, CalendarMessageBean.class);
            if (calendarMessageBean == null) {
                return false;
            }
            // A missing type opens the generic detail screen. Type 0 and type 1 open their own
            // screens, and any other number opens nothing. Each screen receives the id parsed by
            // NumberUtil.parseInt.
            if (TextUtils.isEmpty(calendarMessageBean.getType())) {
                CalendarDetailActivity.startActivity(holder.getContext(), NumberUtil.parseInt(calendarMessageBean.getId()));
            } else {
                switch (NumberUtil.parseInt(calendarMessageBean.getType())) {
                    case 0:
                        CalendarDetailWkActivity.startActivity(holder.getContext(), NumberUtil.parseInt(calendarMessageBean.getId()));
                        break;
                    case 1:
                        CalendarDetailCommentActivity.startActivity(holder.getContext(), NumberUtil.parseInt(calendarMessageBean.getId()));
                        break;
                }
            }
        }
        // Returns false whether or not a screen was opened.
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Destruct messages are rejected, so this provider draws only ordinary calendar messages.
        if (messageContent instanceof CalendarMessage && !messageContent.isDestruct()) {
            return true;
        }
        return false;
    }


}

/*
 * Shows work image messages in the chat list and routes taps to a detail screen chosen by the
 * message source. Binding and onItemClick each parse the content string into a
 * WorkImageMessageBean. Binding fills an author line, a title and a picture loaded from the bean's
 * URL. onItemClick compares msgSource against three fixed strings to open WindowDetailActivity,
 * WorkImageDetailActivity or CommentDetailActivity.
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

import com.qualezo.note.activity.CommentDetailActivity;
import com.qualezo.note.activity.WindowDetailActivity;
import com.qualezo.note.activity.WorkImageDetailActivity;
import com.qualezo.note.bean.WorkImageExtraBean;
import com.qualezo.note.bean.WorkImageMessageBean;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.ImageLoader;
import com.qualezo.note.util.NumberUtil;
import com.fz.fzst.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * Description: 图片消息item
 */

public class WorkImageMessageProvider extends BaseMessageItemProvider<WorkImageMessage> {
    public WorkImageMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }


    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.item_message_work_image;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, WorkImageMessage content, UiMessage message, int positionInList, List<UiMessage> totalMessages, IViewProviderListener<UiMessage> listener) {
        TextView author = holder.getView(R.id.tv_item_message_work_image_author);
        ImageView imgPic = holder.getView(R.id.tv_item_message_work_image_pic);
        TextView title = holder.getView(R.id.tv_item_message_work_image_title);
        // Empty content or a null parse result returns before any view is set.
        if (!TextUtils.isEmpty(content.getContent())) {
            WorkImageMessageBean bean = GsonUtil.fromJson(content.getContent(), WorkImageMessageBean.class);
            if (bean == null) {
                return;
            }
            // The author line is a fixed prefix joined to msgAuthor. The title shows the raw
            // msgSource, the same value onItemClick matches on.
            author.setText("所有者：" + bean.getMsgAuthor());
            title.setText(bean.getMsgSource());
            HLog.e(bean.getMsgImageUrl());
            // The picture comes from msgImageUrl through ImageLoader, using the holder's context.
            ImageLoader.loadImage(holder.getContext(), bean.getMsgImageUrl(), imgPic);
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, WorkImageMessage messageContent) {
        return null;
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, WorkImageMessage messageContent, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Empty or unparseable content opens nothing.
        if (!TextUtils.isEmpty(messageContent.getContent())) {
            WorkImageMessageBean bean = GsonUtil.fromJson(messageContent.getContent(), WorkImageMessageBean.class);
            if (bean == null) {
                return false;
            }
            // Each literal is compared with equals on msgSource, so a null or unmatched source
            // falls through all three branches and nothing opens.
            if ("窗口".equals(bean.getMsgSource())) {
                //跳转窗口详情
                WindowDetailActivity.startActivity(holder.getContext(), bean.getId(), bean.getWorkId(), "from_conversation", null);
            } else if ("云记".equals(bean.getMsgSource())) {//跳转云记详情
                // This branch needs the extra bean; without it, nothing opens. The activity also
                // receives the message object itself along with the width and height.
                WorkImageExtraBean extraBean = bean.getExtra();
                if (extraBean != null) {
                    WorkImageDetailActivity.startActivity(holder.getContext(), extraBean.getBookId(), extraBean.getPageId(), extraBean.getStudentId(), messageContent, extraBean.getWidth(), extraBean.getHeight());
                }
            } else if ("点评".equals(bean.getMsgSource())) {//跳转批注详情
                // workId is converted to an int by NumberUtil before the comment detail opens.
                CommentDetailActivity.startActivity(holder.getContext(), NumberUtil.parseInt(bean.getWorkId()));
            }
        }
        // Returns false on every path, including after an activity was started.
        return false;
    }
}

/*
 * Shows a group system invitation in the conversation list with the same row layout, view ids and
 * confirm flow as the plain group invitation provider, but for GroupSystemInvitationMessage
 * content. Binding fills title and time and labels the button from the message's extra, where any
 * non-empty text means confirmed. A tap posts an accept request with the message's contentId; on
 * success the extra is saved through the IM client and the label, the shared status slot and the
 * UiMessage are all marked confirmed. On failure nothing is shown and nothing changes, so the
 * button can be tapped again.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.fz.fzst.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class GroupSystemInvitationMessageProvider extends BaseMessageItemProvider<GroupSystemInvitationMessage> {

    public GroupSystemInvitationMessageProvider(){
        mConfig.showReadState = true;//设置消息是否显示已读状态
        mConfig.showPortrait = true;//设置是否展示头像
        mConfig.showContentBubble = false;//是否展示气泡
        mConfig.showProgress = true;//设置是否有进度条
        mConfig.showWarning = true;//设置是否有重发按钮
    }


    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // Same layout and ids as GroupInvitationMessageProvider, so both message types look alike
        // in the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_message_group_invitation, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder contentHolder, GroupSystemInvitationMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView theme = holder.getView(R.id.tv_item_message_group_invatition_theme);
        TextView tv_time = holder.getView(R.id.tv_item_message_group_invatition_time);
        TextView tv_submit = holder.getView(R.id.tv_item_message_group_invatition_submit);

        // Views are fetched before this check, so null content leaves them with whatever text they
        // held.
        if (content == null) return;

        theme.setText(content.getMsgTitle());
        tv_time.setText("邀请时间："+content.getMsgDate());
        final int contentId = content.getContentId();

        // The one-element array lets the lambda and the nested callbacks share a status that
        // changes after binding.
        String[] status = new String[1];
        status[0] = message.getExtra();
        if(!TextUtils.isEmpty(status[0])){
            tv_submit.setText("已确认");
        } else {
            tv_submit.setText("确认加入");
        }
        tv_submit.setOnClickListener(v -> {

            // Any stored extra blocks the request, so a confirmed row does not post again from
            // this listener.
            if(!TextUtils.isEmpty(status[0])){
                return;
            }

            agreeJoin(contentId, new IResponseView<BaseBean>() {
                @Override
                public void onSuccess(BaseBean obj) {
                    super.onSuccess(obj);
                    // The row switches to confirmed once the server has accepted; the saved extra
                    // keeps the state after the list reloads.
                    RongIMClient.getInstance().setMessageExtra(message.getMessageId(), "已确认", new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            tv_submit.setText("已确认");
                            // Setting the slot makes later taps return early without a request.
                            status[0] = "已确认";
                            message.setExtra("已确认");
                        }
                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            // A failed save of the extra is handled as a success, so the row still
                            // shows confirmed; the mark then exists only on this UiMessage, not in
                            // the stored message.
                            onSuccess(false);
                        }
                    });

                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    // Only the base handler runs, so no error is shown from here.
                    super.onFailure(errorCode, errorMessage);
                }
            });

        });
    }




    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Destruct messages are not drawn by this provider.
        return messageContent instanceof GroupSystemInvitationMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, GroupSystemInvitationMessage message) {
        return null;
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, GroupSystemInvitationMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // False leaves row clicks unhandled here; only the button acts.
        return false;
    }

    /**
     * 同意入群申请
     */
    public void agreeJoin(int contentId, IResponseView callback){
        // Posts id set to contentId as JSON to the accept endpoint on the app API base, with the
        // reply parsed as BaseBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_AGREE_APPLY)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("id", contentId)
                .setOnResponseClass(BaseBean.class)
                .setOnResponse(callback)
                .request();
    }
}

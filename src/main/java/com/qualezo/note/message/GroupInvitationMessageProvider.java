/*
 * Shows a custom group-invitation message in the IM kit's conversation list as a row with its
 * title, its invitation time and a confirm button, and sends the acceptance to the app server when
 * that button is tapped. The kit asks isMessageViewType whether a message belongs here, then
 * onCreateMessageContentViewHolder inflates the row and bindMessageContentViewHolder fills it. The
 * confirmed state lives in the message's extra string, and a one-element array shared by the click
 * listener and the nested callbacks carries that state, so taps after a confirmation send no
 * request.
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
import com.qualezo.note.util.ToastUtil;
import com.fz.fzst.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class GroupInvitationMessageProvider extends BaseMessageItemProvider<GroupInvitationMessage> {

    public GroupInvitationMessageProvider(){
        mConfig.showReadState = true;//设置消息是否显示已读状态
        mConfig.showPortrait = true;//设置是否展示头像
        mConfig.showContentBubble = false;//是否展示气泡
        mConfig.showProgress = true;//设置是否有进度条
        mConfig.showWarning = true;//设置是否有重发按钮
    }


    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_message_group_invitation, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder contentHolder, GroupInvitationMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView theme = holder.getView(R.id.tv_item_message_group_invatition_theme);
        TextView tv_time = holder.getView(R.id.tv_item_message_group_invatition_time);
        TextView tv_submit = holder.getView(R.id.tv_item_message_group_invatition_submit);

        // The views are looked up before this check, so with null content the row keeps whatever
        // text its views already held.
        if (content == null) return;

        theme.setText(content.getMsgTitle());
        tv_time.setText("邀请时间："+content.getMsgDate());
        final int contentId = content.getContentId();
        // A lambda may only capture effectively final locals, so the status sits in a one-element
        // array whose slot the later callbacks can change.
        String[] status = new String[1];
        status[0] = message.getExtra();
        // Any non-empty extra counts as confirmed, not only the exact text written below.
        if(!TextUtils.isEmpty(status[0])){
            tv_submit.setText("已确认");
        } else {
            tv_submit.setText("确认加入");
        }
        tv_submit.setOnClickListener(v -> {
            // Once the slot holds any text the tap does nothing, which keeps a confirmed row from
            // posting again.
            if(!TextUtils.isEmpty(status[0])){
                return;
            }
            // contentId is captured at bind time, so the request names the invitation of the
            // message that was bound when the listener was set.
            agreeJoin(contentId, new IResponseView<BaseBean>() {
                @Override
                public void onSuccess(BaseBean obj) {
                    super.onSuccess(obj);
                    // The state is changed locally once the server has accepted; the extra is stored
                    // by the IM client, so the confirmed mark survives reloading the list.
                    RongIMClient.getInstance().setMessageExtra(message.getMessageId(), "已确认", new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            // All three updates are needed: the label for what is on screen now,
                            // the shared slot for later taps, and the UiMessage extra so a rebind
                            // of the same object shows confirmed.
                            tv_submit.setText("已确认");
                            status[0] = "已确认";
                            message.setExtra("已确认");
                        }
                        // If storing the extra fails, the server has still accepted, so the row is
                        // marked confirmed all the same and a later click sends no second request.
                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            onSuccess(false);
                        }
                    });

                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    super.onFailure(errorCode, errorMessage);
                    // On failure no state changes, so the button keeps its join text and can be
                    // tapped again; the server's message is shown as a toast.
                    ToastUtil.showToast(errorMessage);
                }
            });

        });
    }




    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // Messages marked destruct are refused here, so this row is drawn only for ordinary
        // invitation messages.
        return messageContent instanceof GroupInvitationMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, GroupInvitationMessage message) {
        return null;
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, GroupInvitationMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returning false leaves a click on the row body unhandled by this provider; only the
        // button reacts.
        return false;
    }

    /**
     * 同意入群申请
     */
    public void agreeJoin(int contentId, IResponseView callback){
        // Posts a JSON body whose id field is contentId to the accept endpoint on the app API
        // base, parses the reply as BaseBean and hands it to callback.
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

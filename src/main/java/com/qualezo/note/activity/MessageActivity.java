/*
 * Shows the chat conversations. onResume asks the chat client for the conversation list and hands
 * it to the adapter. It then sends all the target ids to MessagePresenter, so getGroupInfoSuccess
 * can give the adapter names and icons. A tap opens MyConversationActivity with the conversation's
 * type and target, and the name the adapter gives it.
 */
package com.qualezo.note.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.databinding.ActivityMessageBinding;
import com.qualezo.note.adapter.ConversationAdapter;
import com.qualezo.note.bean.MessageGroupIdBean;
import com.qualezo.note.bean.MessageGroupInfoBean;
import com.qualezo.note.presenter.MessagePresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.MessageView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * My chat conversations with the names and icons of their users and groups; a tap opens one.
 */
public class MessageActivity extends BaseActivity<MessagePresenter, ActivityMessageBinding> implements MessageView {

    private ConversationAdapter adapter;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.tvTitle.setText("消息");
        adapter = new ConversationAdapter(null);
        mBinding.rvConversation.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvConversation.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener((a, view, position) -> {
            Conversation conversation = adapter.getData().get(position);
            MyConversationActivity.startActivity(this, conversation.getConversationType(), conversation.getTargetId(),
                    adapter.nameOf(conversation));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, so coming back from a conversation shows the latest list.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // The reply can arrive while the screen is closing; it is dropped then.
                if (isFinishing()) {
                    return;
                }
                adapter.setNewData(conversations);
                List<String> ids = new ArrayList<>();
                for (Conversation conversation : conversations) {
                    ids.add(conversation.getTargetId());
                }
                // With no conversations, no info request is sent and the list simply shows no
                // rows.
                if (!ids.isEmpty()) {
                    mPresenter.getGroupInfo(new MessageGroupIdBean(ids), MessageActivity.this);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                ToastUtil.showToast("聊天未连接");
            }
        });
    }

    @Override
    public void getGroupInfoSuccess(MessageGroupInfoBean bean) {
        // A reply without data leaves the adapter's infos as they were.
        if (bean.getData() != null) {
            adapter.setInfos(bean.getData());
        }
    }

    @Override
    public void getGroupInfoFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

/*
 * Loads one conversation's history from the chat client and gives it to the chat kit's
 * MessageListAdapter as UiMessage wrappers. The history is reloaded on each resume and whenever a
 * message arrives for this same type and target. That happens through a receive listener added in
 * initData and removed in onDestroy. type and targetId are set in initData and read by both the
 * listener and loadMessages.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.databinding.ActivityMyConversationBinding;
import com.qualezo.note.presenter.IBasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.conversation.MessageListAdapter;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * One conversation: its messages drawn as cards by the registered providers, new ones added as
 * they arrive. Opened with the extras a chat push carries: "ConversationType" (the type's name),
 * "id" (the target) and "name".
 */
public class MyConversationActivity extends BaseActivity<IBasePresenter, ActivityMyConversationBinding> {

    private static final String EXTRA_TYPE = "ConversationType";
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_NAME = "name";

    private MessageListAdapter adapter;
    private Conversation.ConversationType type;
    private String targetId;

    /**
     * Messages for other conversations are ignored. A matching message causes a full reload rather
     * than an append, and the listener always returns false.
     */
    private final RongIMClient.OnReceiveMessageListener receiveListener = (message, left) -> {
        if (message.getConversationType() == type && message.getTargetId().equals(targetId)) {
            loadMessages();
        }
        return false;
    };

    public static void startActivity(Context context, Conversation.ConversationType type, String targetId, String name) {
        context.startActivity(new Intent(context, MyConversationActivity.class).putExtra(EXTRA_TYPE, type.getName())
                .putExtra(EXTRA_ID, targetId).putExtra(EXTRA_NAME, name));
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The name is upper-cased with Locale.ROOT, so the case mapping does not depend on the
        // device locale before valueOf matches it to an enum constant. valueOf throws for a name
        // that matches no constant.
        type = Conversation.ConversationType.valueOf(getIntent().getStringExtra(EXTRA_TYPE).toUpperCase(Locale.ROOT));
        targetId = getIntent().getStringExtra(EXTRA_ID);
        mBinding.tvTitle.setText(getIntent().getStringExtra(EXTRA_NAME));
        // The click callback is empty, so taps on message cards do nothing.
        adapter = new MessageListAdapter((clickType, data) -> {
        });
        mBinding.rvMessage.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvMessage.setAdapter(adapter);
        RongIMClient.addOnReceiveMessageListener(receiveListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMessages();
    }

    private void loadMessages() {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                List<UiMessage> list = new ArrayList<>();
                for (Message message : messages) {
                    list.add(new UiMessage(message));
                }
                // The whole list is replaced on each load. On error the previous list stays.
                adapter.setData(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        RongIMClient.removeOnReceiveMessageListener(receiveListener);
        super.onDestroy();
    }
}

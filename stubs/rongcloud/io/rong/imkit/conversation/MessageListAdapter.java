/*
 * Stand-in for the chat SDK's conversation message list (RongCloud IMKit, not served by any
 * registry): a plain RecyclerView adapter. Each message is drawn by the first registered provider
 * whose isMessageViewType claims it; a message that no provider claims is not shown.
 */
package io.rong.imkit.conversation;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

/**
 * Keeps only the messages that some registered provider claims, and uses the claiming provider's
 * index in RongIM's template list as the view type, so creating and binding a card look up that
 * same provider again. The template list must stay unchanged while the data is shown.
 */
public class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final List<UiMessage> data = new ArrayList<>();
    private final IViewProviderListener<UiMessage> listener;

    public MessageListAdapter(IViewProviderListener<UiMessage> listener) {
        this.listener = listener;
    }

    public void setData(List<UiMessage> messages) {
        data.clear();
        for (UiMessage message : messages) {
            if (providerOf(message) >= 0) {
                data.add(message);
            }
        }
        notifyDataSetChanged();
    }

    public List<UiMessage> getData() {
        return data;
    }

    private static int providerOf(UiMessage message) {
        List<BaseMessageItemProvider<?>> providers = RongIM.getMessageTemplates();
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).isItemViewType(message)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return providerOf(data.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return RongIM.getMessageTemplates().get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RongIM.getMessageTemplates().get(getItemViewType(position)).bindViewHolder(holder, data.get(position), position, data, listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

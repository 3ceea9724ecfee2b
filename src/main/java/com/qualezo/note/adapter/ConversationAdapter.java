/*
 * Binds conversations to rows named and iconed from infos. infos is a map of user or group info
 * keyed by target id, which setInfos fills after the list is set.
 */
package com.qualezo.note.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.MessageGroupInfoBean;
import com.qualezo.note.util.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;

/**
 * My conversations, each with its user's or group's name and icon once they are known.
 */
public class ConversationAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {

    private final Map<String, MessageGroupInfoBean.DataBean> infos = new HashMap<>();

    public ConversationAdapter(List<Conversation> data) {
        super(R.layout.item_conversation, data);
    }

    /**
     * Merges into the known infos, keeping earlier entries, and redraws every row.
     */
    public void setInfos(Map<String, MessageGroupInfoBean.DataBean> data) {
        infos.putAll(data);
        notifyDataSetChanged();
    }

    /** The name shown for the conversation: its user's or group's, else its id. */
    public String nameOf(Conversation item) {
        MessageGroupInfoBean.DataBean info = infos.get(item.getTargetId());
        // Falls back to the target id while no info is known for it.
        return info == null ? item.getTargetId() : info.getName();
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation item) {
        helper.setText(R.id.tv_name, nameOf(item));
        MessageGroupInfoBean.DataBean info = infos.get(item.getTargetId());
        ImageView icon = helper.itemView.findViewById(R.id.iv_icon);
        // The portrait is loaded only once info for the target is known.
        if (info != null) {
            ImageLoader.loadImagePortrait(icon.getContext(), info.getUserIcon(), icon);
        }
    }
}

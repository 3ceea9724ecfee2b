/*
 * Binds each interaction to one line of who did what, with its content, and a second line with its
 * time.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.InteractiveMessageBean;

import java.util.List;

/**
 * Who commented on, liked or collected a post I take part in; unread ones are marked.
 */
public class InteractiveMessageAdapter extends BaseQuickAdapter<InteractiveMessageBean.DataBean, BaseViewHolder> {

    public InteractiveMessageAdapter(List<InteractiveMessageBean.DataBean> data) {
        super(R.layout.item_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InteractiveMessageBean.DataBean item) {
        // A dot leads while isRead is 0. The content follows a colon only when non-empty, so an
        // entry with no content reads as name and operation alone.
        helper.setText(R.id.tv_team_name, (item.getIsRead() == 0 ? "● " : "") + item.getUserName() + " " + item.getOperation()
                + (item.getContent().isEmpty() ? "" : "：" + item.getContent()))
                .setText(R.id.tv_team_info, item.getCommitTime());
    }
}

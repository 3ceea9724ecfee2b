/*
 * Shows each class-circle post in the shared team row: author and group on the first line, and
 * send time with like and favourite counts on the second.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.WindowBean;

import java.util.List;

/**
 * The class-circle feed: published reviews, pinned ones first.
 */
public class WindowAdapter extends BaseQuickAdapter<WindowBean.RecordsBean, BaseViewHolder> {

    public WindowAdapter(List<WindowBean.RecordsBean> data) {
        super(R.layout.item_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WindowBean.RecordsBean item) {
        // Only isTopping equal to 1 adds the pinned prefix, giving "[置顶] name · group"; any other
        // value starts the line with the author's name.
        helper.setText(R.id.tv_team_name, (item.getIsTopping() == 1 ? "[置顶] " : "") + item.getUserName() + " · " + item.getGroupName())
                .setText(R.id.tv_team_info, item.getSendTime() + " · 赞 " + item.getLikesNum() + " · 收藏 " + item.getCollectionsNum());
    }
}

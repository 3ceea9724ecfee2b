/*
 * Binds each submitted task to the team row layout. A dot marks it while isRead is 0, followed by
 * submitter and group; the second line holds submit date, time and page count.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.CommentBean;

import java.util.List;

/**
 * The tasks submitted to me for review.
 */
public class CommentAdapter extends BaseQuickAdapter<CommentBean.DataBean, BaseViewHolder> {

    public CommentAdapter(List<CommentBean.DataBean> data) {
        super(R.layout.item_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataBean item) {
        helper.setText(R.id.tv_team_name, (item.getIsRead() == 0 ? "● " : "") + item.getUserName() + " · " + item.getGroupName())
                .setText(R.id.tv_team_info, item.getSubmitDate() + " " + item.getSubmitTime() + " · 共 " + item.getTotalPage() + " 页");
    }
}

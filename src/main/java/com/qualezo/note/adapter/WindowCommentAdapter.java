/*
 * Renders each comment of a post as one row: who wrote it, whom it answers if anyone, and the
 * text, with the reply time on the second line.
 */
package com.qualezo.note.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.WindowDetailCommentBean;

import java.util.List;

/**
 * A post's comments; a reply names the one it answers.
 */
public class WindowCommentAdapter extends BaseQuickAdapter<WindowDetailCommentBean.DataBean, BaseViewHolder> {

    public WindowCommentAdapter(List<WindowDetailCommentBean.DataBean> data) {
        super(R.layout.item_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WindowDetailCommentBean.DataBean item) {
        // TextUtils.isEmpty treats a null or empty reply name alike, so such a comment shows only
        // the commenter; otherwise the name reads "A 回复 B".
        String name = TextUtils.isEmpty(item.getReplyName()) ? item.getCommentName() : item.getCommentName() + " 回复 " + item.getReplyName();
        helper.setText(R.id.tv_team_name, name + "：" + item.getCommentContent())
                .setText(R.id.tv_team_info, item.getReplyTime());
    }
}

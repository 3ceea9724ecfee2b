/*
 * Lists each wrong-question book in the shared team row: grade, subject and volume on the first
 * line, and the number of wrong topics with the creation date below.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.WrongQuestionBean;

import java.util.List;

/**
 * My wrong-question books.
 */
public class WrongQuestionAdapter extends BaseQuickAdapter<WrongQuestionBean.DataBean, BaseViewHolder> {

    public WrongQuestionAdapter(List<WrongQuestionBean.DataBean> data) {
        super(R.layout.item_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongQuestionBean.DataBean item) {
        // Grade and subject are joined with no space between them. The count is
        // getTopicList().size(), taken again on every bind.
        helper.setText(R.id.tv_team_name, item.getGradeName() + item.getSubjectName() + " · " + item.getVolumeName())
                .setText(R.id.tv_team_info, item.getTopicList().size() + " 道错题 · " + item.getCreateDate());
    }
}

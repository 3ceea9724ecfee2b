package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.CheckBean;

import java.util.List;

/**
 * The steps of the tutor application, newest first; a reached step is marked.
 */
public class TimelineAdapter extends BaseQuickAdapter<CheckBean, BaseViewHolder> {

    public TimelineAdapter(List<CheckBean> data) {
        super(R.layout.item_timeline, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckBean item) {
        // A reached step shows a filled dot, any other an empty one. Items are shown in the order
        // given; nothing here sorts them.
        helper.setText(R.id.tv_dot, item.check ? "●" : "○").setText(R.id.tv_name, item.name);
    }
}

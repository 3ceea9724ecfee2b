/*
 * Binds each internship row's company, post and time fields to its CVBean with CVEduAdapter.bind.
 * Typed text goes straight into the bean, and recycled fields let go of their former row.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.CVBean;

import java.util.List;

/**
 * The CV's internship rows; what is typed goes straight into the row's CVBean.
 */
public class CVInternshipAdapter extends BaseQuickAdapter<CVBean, BaseViewHolder> {

    public CVInternshipAdapter(List<CVBean> data) {
        super(R.layout.item_cv_internship, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CVBean item) {
        CVEduAdapter.bind(helper.itemView.findViewById(R.id.et_company), item.company, s -> item.company = s);
        CVEduAdapter.bind(helper.itemView.findViewById(R.id.et_post), item.post, s -> item.post = s);
        CVEduAdapter.bind(helper.itemView.findViewById(R.id.et_time), item.time, s -> item.time = s);
    }
}

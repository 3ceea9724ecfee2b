package com.qualezo.note.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.CheckBean;

import java.util.List;

/**
 * Choices that can be checked, such as grades and subjects: a checked one is marked and blue.
 */
public class CheckAdapter extends BaseQuickAdapter<CheckBean, BaseViewHolder> {

    public CheckAdapter(List<CheckBean> data) {
        super(R.layout.item_check, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckBean item) {
        // Both the mark and the colour are set on every bind, so a recycled row never keeps
        // another item's state.
        helper.setText(R.id.tv_name, item.check ? "✓ " + item.name : item.name);
        ((TextView) helper.itemView.findViewById(R.id.tv_name)).setTextColor(item.check ? Color.parseColor("#668CFF") : Color.DKGRAY);
    }
}

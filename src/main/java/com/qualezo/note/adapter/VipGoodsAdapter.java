/*
 * Binds each membership kind on sale to the shared two-line team row: its name on the first line,
 * and its price and length in days on the second.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.VipGoodsServerBean;

import java.util.List;

/**
 * The VIP goods on sale, with their price and length.
 */
public class VipGoodsAdapter extends BaseQuickAdapter<VipGoodsServerBean.VipType, BaseViewHolder> {

    public VipGoodsAdapter(List<VipGoodsServerBean.VipType> data) {
        super(R.layout.item_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipGoodsServerBean.VipType item) {
        // The price is a string and is shown as sent, so a price of "30" with 90 days reads "¥30 /
        // 90 天".
        helper.setText(R.id.tv_team_name, item.getName())
                .setText(R.id.tv_team_info, "¥" + item.getPrice() + " / " + item.getDays() + " 天");
    }
}

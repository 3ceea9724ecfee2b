/*
 * Binds each collected item to the shared team row layout. The first line holds its source and the
 * user's name, the second the collection time.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.CollectBean;

import java.util.List;

/**
 * My collections: posts of the class circle and notebook pages.
 */
public class CollectAdapter extends BaseQuickAdapter<CollectBean.DataBean, BaseViewHolder> {

    public CollectAdapter(List<CollectBean.DataBean> data) {
        super(R.layout.item_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectBean.DataBean item) {
        helper.setText(R.id.tv_team_name, item.getSource() + " · " + item.getUserName())
                .setText(R.id.tv_team_info, item.getCollectionTime());
    }
}

/*
 * Binds each team to its name and a member count taken from the size of its user list, which must
 * not be null.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.MyCreateJoinTeamBean;

import java.util.List;

/**
 * The teams I created or joined, with their member count.
 */
public class MyTeamAdapter extends BaseQuickAdapter<MyCreateJoinTeamBean.DataBean, BaseViewHolder> {

    public MyTeamAdapter(List<MyCreateJoinTeamBean.DataBean> data) {
        super(R.layout.item_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCreateJoinTeamBean.DataBean item) {
        helper.setText(R.id.tv_team_name, item.getGroupName())
                .setText(R.id.tv_team_info, item.getUserList().size() + " 位成员");
    }
}

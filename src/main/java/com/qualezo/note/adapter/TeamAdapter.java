/*
 * Binds each team to its name and a line with its kind, marked when it is the active team.
 */
package com.qualezo.note.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fz.fzst.R;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.global.TeamTypeEnum;

import java.util.List;

/**
 * My teams and my personal space, the one in use marked.
 */
public class TeamAdapter extends BaseQuickAdapter<UserGroupBean, BaseViewHolder> {

    public TeamAdapter(List<UserGroupBean> data) {
        super(R.layout.item_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGroupBean item) {
        // Only a team type equal to PERSONAL's number shows the personal label; every other number
        // shows the normal label.
        String type = item.getTeamType() == TeamTypeEnum.PERSONAL.getNum() ? TeamTypeEnum.PERSONAL.getName() : TeamTypeEnum.NORMAL.getName();
        helper.setText(R.id.tv_team_name, item.getTeamName())
                .setText(R.id.tv_team_info, item.isActive() ? type + " · 当前" : type);
    }
}

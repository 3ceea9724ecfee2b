package com.qualezo.note.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityJoinNewTeamBinding;
import com.fz.fzst.databinding.LayoutJoinTeamBinding;
import com.qualezo.note.bean.JoinTeamGetGroupInfoBean;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.presenter.JoinNewTeamPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.JoinNewTeamView;

/**
 * Joins a team by its code: the code is looked up first, then the team is joined.
 */
public class JoinNewTeamActivity extends BaseActivity<JoinNewTeamPresenter, ActivityJoinNewTeamBinding> implements JoinNewTeamView {

    @Override
    protected JoinNewTeamPresenter createPresenter() {
        return new JoinNewTeamPresenter(this);
    }

    /**
     * Nothing to load; the screen waits for a typed code.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {
        mBinding.join.btnSearch.setOnClickListener(this);
        mBinding.join.btnJoin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search) {
            String code = teamCode(mBinding.join);
            if (code != null) {
                mPresenter.getGroupInfo(code);
            }
        } else if (v.getId() == R.id.btn_join) {
            // Sends the id tagged by showGroupInfo, not the typed code, so editing the code after
            // a lookup does not change which team is joined.
            mPresenter.joinNewTeam((String) v.getTag());
        }
    }

    /**
     * The code typed in a join box, or null (and the user told) when there is none.
     */
    static String teamCode(LayoutJoinTeamBinding join) {
        // Trimmed, so a code of only spaces counts as none.
        String code = join.etTeamCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入团队码");
            return null;
        }
        return code;
    }

    /**
     * Shows a looked-up team in a join box; its join button, which carries the team's id, shows
     * only when I am not in the team yet.
     */
    static void showGroupInfo(LayoutJoinTeamBinding join, JoinTeamGetGroupInfoBean bean) {
        JoinTeamGetGroupInfoBean.DataBean data = bean.getData();
        join.tvGroupInfo.setText(data.isIn() ? "您已加入「" + data.getGroupName() + "」" : "是否加入「" + data.getGroupName() + "」？");
        join.btnJoin.setTag(data.getId());
        join.btnJoin.setVisibility(data.isIn() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getGroupInfoSuccess(JoinTeamGetGroupInfoBean bean) {
        showGroupInfo(mBinding.join, bean);
    }

    @Override
    public void getGroupInfoFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void joinNewTeamSuccess(ServerUserGroupBean bean) {
        ToastUtil.showToast("加入团队成功");
        finish();
    }

    @Override
    public void joinNewTeamFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

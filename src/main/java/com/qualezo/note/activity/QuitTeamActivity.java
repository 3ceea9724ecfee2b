/*
 * Shows a confirmation text naming the team passed in the launch intent, and when the quit button
 * is tapped asks QuitTeamPresenter to leave it; success closes the screen and failure shows the
 * error.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fz.fzst.databinding.ActivityQuitTeamBinding;
import com.qualezo.note.bean.UserGroupBean;
import com.qualezo.note.presenter.QuitTeamPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.QuitTeamView;

/**
 * Leaves a team, after the user confirms.
 */
public class QuitTeamActivity extends BaseActivity<QuitTeamPresenter, ActivityQuitTeamBinding> implements QuitTeamView {

    private static final String EXTRA_GROUP = "group";

    private UserGroupBean group;

    public static void startActivity(Context context, UserGroupBean group) {
        context.startActivity(new Intent(context, QuitTeamActivity.class).putExtra(EXTRA_GROUP, group));
    }

    @Override
    protected QuitTeamPresenter createPresenter() {
        return new QuitTeamPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The group arrives as a Serializable extra, which startActivity puts there.
        group = (UserGroupBean) getIntent().getSerializableExtra(EXTRA_GROUP);
        mBinding.tvQuitTips.setText("确定退出「" + group.getTeamName() + "」吗？");
    }

    @Override
    public void setListener() {
        mBinding.btnQuit.setOnClickListener(this);
    }

    /**
     * Only the quit button has this listener, so any click means quit.
     */
    @Override
    public void onClick(View v) {
        mPresenter.quitTeam(group);
    }

    @Override
    public void quitTeamSuccess(UserGroupBean o) {
        ToastUtil.showToast("已退出团队");
        finish();
    }

    @Override
    public void quitTeamFail(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

/*
 * Asks the presenter for a fresh invite code for the group id in the intent and shows it as text
 * only.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fz.fzst.databinding.ActivityTeamCodeBinding;
import com.qualezo.note.bean.CreateTeamCodeBean;
import com.qualezo.note.presenter.TeamCodePresenter;
import com.qualezo.note.util.NumberUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.TeamCodeView;

/**
 * Shows a team's invite code and how long it stays valid.
 */
public class TeamCodeActivity extends BaseActivity<TeamCodePresenter, ActivityTeamCodeBinding> implements TeamCodeView {

    /**
     * Package-private so TeamGroupQRCodeActivity can pass the group id under the same key.
     */
    static final String EXTRA_GROUP_ID = "groupId";

    public static void startActivity(Context context, String groupId) {
        context.startActivity(new Intent(context, TeamCodeActivity.class).putExtra(EXTRA_GROUP_ID, groupId));
    }

    @Override
    protected TeamCodePresenter createPresenter() {
        return new TeamCodePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout is shared with TeamGroupQRCodeActivity, which draws into this image view;
        // here it stays hidden.
        mBinding.ivQrCode.setVisibility(View.GONE);
        mPresenter.createTeamCode(getIntent().getStringExtra(EXTRA_GROUP_ID));
    }

    /**
     * Fills the team's name, its code and the code's validity (the server gives it in seconds).
     */
    static void showCode(ActivityTeamCodeBinding binding, CreateTeamCodeBean bean) {
        CreateTeamCodeBean.DataBean data = bean.getData();
        binding.tvTeamName.setText(data.getTeamName());
        binding.tvTeamCode.setText(data.getTeamCode());
        // Integer division drops the remainder: 600 seconds gives 10 minutes and 90 gives 1.
        long minutes = NumberUtil.parseLong(data.getTime()) / 60;
        binding.tvCodeTime.setText("团队码 " + minutes + " 分钟内有效");
    }

    @Override
    public void createTeamCodeSuccess(CreateTeamCodeBean bean) {
        // The static helper lets the QR screen fill the same fields from the same bean.
        showCode(mBinding, bean);
    }

    @Override
    public void createTeamCodeFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

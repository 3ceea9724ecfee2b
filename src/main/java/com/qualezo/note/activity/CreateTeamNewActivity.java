/*
 * Collects a team's name, industry and size and asks CreateTeamNewPresenter to create it. The
 * result comes back through createTeamSuccess, which closes the screen, or createTeamFailure,
 * which only shows the message.
 */
package com.qualezo.note.activity;

import android.os.Bundle;
import android.view.View;

import com.fz.fzst.databinding.ActivityCreateTeamNewBinding;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.presenter.CreateTeamNewPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.CreateTeamNewView;

/**
 * Creates a team with its name, industry and size.
 */
public class CreateTeamNewActivity extends BaseActivity<CreateTeamNewPresenter, ActivityCreateTeamNewBinding> implements CreateTeamNewView {

    @Override
    protected CreateTeamNewPresenter createPresenter() {
        return new CreateTeamNewPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {
        mBinding.btnCreate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The three fields are passed trimmed, and this screen checks none of them, empty ones
        // included.
        mPresenter.createTeam(mBinding.etTeamName.getText().toString().trim(),
                mBinding.etIndustry.getText().toString().trim(), mBinding.etTeamSize.getText().toString().trim());
    }

    @Override
    public void createTeamSuccess(ServerUserGroupBean bean) {
        ToastUtil.showToast("团队创建成功");
        // Closing on success returns the user to the calling screen.
        finish();
    }

    @Override
    public void createTeamFailure(String errorMsg, String errorCode) {
        // The error code is ignored; the screen stays open so the user can retry.
        ToastUtil.showToast(errorMsg);
    }
}

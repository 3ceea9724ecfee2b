/*
 * Settings screen whose buttons open the profile, password and teacher-application screens, start
 * the update check, or ask the presenter to log out. The presenter reports the logout result
 * through logoutSuccess or logoutFailure.
 */
package com.qualezo.note.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivitySystemSettingBinding;
import com.qualezo.note.presenter.SystemSettingPresenter;
import com.qualezo.note.service.CheckUpdateService;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.Utils;
import com.qualezo.note.view.SystemSettingView;

/**
 * Settings: profile, password, and logout.
 */
public class SystemSettingActivity extends BaseActivity<SystemSettingPresenter, ActivitySystemSettingBinding> implements SystemSettingView {

    @Override
    protected SystemSettingPresenter createPresenter() {
        return new SystemSettingPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {
        // Every button routes to onClick, which picks the action by view id. A button added here
        // needs a case there, or it falls to the default and does nothing.
        mBinding.btnPersonalInfo.setOnClickListener(this);
        mBinding.btnSettingPassword.setOnClickListener(this);
        mBinding.btnLogout.setOnClickListener(this);
        mBinding.btnCheckUpdate.setOnClickListener(this);
        mBinding.btnTeacherApply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_personal_info:
                startActivity(new Intent(this, EditPersonalInfoActivity.class));
                break;
            case R.id.btn_setting_password:
                startActivity(new Intent(this, SettingPasswordActivity.class));
                break;
            case R.id.btn_check_update:
                // "boolean": say so when the app is already the latest version.
                Utils.startService(this, new Intent(this, CheckUpdateService.class).putExtra("boolean", true));
                break;
            case R.id.btn_teacher_apply:
                startActivity(new Intent(this, BanXueTeacherApplyActivity.class));
                break;
            case R.id.btn_logout:
                // Nothing changes on screen here; the result is shown only through logoutSuccess
                // or logoutFailure.
                mPresenter.logout();
                break;
            default:
                break;
        }
    }

    @Override
    public void logoutSuccess() {
        LoginActivity.startAfterLogout(this);
        // finish closes settings after the login screen is started, so it is not left under it.
        finish();
    }

    @Override
    public void logoutFailure() {
        // The screen stays open so the user can press logout again; the toast says logging out
        // failed and asks them to retry.
        ToastUtil.showToast("退出登录失败，请重试");
    }
}

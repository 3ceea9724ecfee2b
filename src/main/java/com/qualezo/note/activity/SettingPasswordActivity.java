/*
 * Changes the logged-in user's password with a verification code. It reuses the forgot-password
 * layout, with the title changed and the phone field locked to the stored number. Both buttons
 * read the phone from UserManager rather than from the field. Submit first runs
 * ForgetPassWordActivity.checkInput on the shared binding, and success closes the screen.
 */
package com.qualezo.note.activity;

import android.os.Bundle;
import android.view.View;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityForgetPassWordBinding;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.presenter.SettingPasswordPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.SettingPasswordView;

/**
 * Sets a new password for the logged-in user, with a code sent to the user's phone. It shares the
 * password reset screen's layout.
 */
public class SettingPasswordActivity extends BaseActivity<SettingPasswordPresenter, ActivityForgetPassWordBinding> implements SettingPasswordView {

    @Override
    protected SettingPasswordPresenter createPresenter() {
        return new SettingPasswordPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.tvTitle.setText("修改密码");
        mBinding.etPhone.setText(UserManager.getUserPhone());
        // Disabled because onClick reads the phone from UserManager, not from this field.
        mBinding.etPhone.setEnabled(false);
    }

    @Override
    public void setListener() {
        mBinding.btnGetCode.setOnClickListener(this);
        mBinding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = UserManager.getUserPhone();
        if (v.getId() == R.id.btn_get_code) {
            mPresenter.getVerificationCode(phone);
        } else if (v.getId() == R.id.btn_submit && ForgetPassWordActivity.checkInput(mBinding)) {
            mPresenter.resetPassword(phone, mBinding.etCode.getText().toString().trim(), mBinding.etPassword.getText().toString());
        }
    }

    @Override
    public void submitSuccess(BaseStringBean bean) {
        ToastUtil.showToast("密码修改成功");
        finish();
    }

    @Override
    public void submitFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void getVerificationCodeSuccess() {
        ToastUtil.showToast("验证码已发送");
    }

    @Override
    public void getVerificationCodeFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

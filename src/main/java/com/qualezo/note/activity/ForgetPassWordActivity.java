/*
 * Resets a password in two steps against ForgetPassWordPresenter: request a code for the phone
 * number, then submit the phone, the code and a new password. Both buttons first check the phone
 * with LoginActivity.checkPhone. Submit also needs checkInput to pass. The screen closes once the
 * reset succeeds.
 */
package com.qualezo.note.activity;

import android.os.Bundle;
import android.view.View;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityForgetPassWordBinding;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.presenter.ForgetPassWordPresenter;
import com.qualezo.note.util.StringUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.ForgetPassWordView;

/**
 * Resets a forgotten password with a code sent to the phone.
 */
public class ForgetPassWordActivity extends BaseActivity<ForgetPassWordPresenter, ActivityForgetPassWordBinding> implements ForgetPassWordView {

    @Override
    protected ForgetPassWordPresenter createPresenter() {
        return new ForgetPassWordPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {
        mBinding.btnGetCode.setOnClickListener(this);
        mBinding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = mBinding.etPhone.getText().toString().trim();
        // The phone check runs before either button's action, so an invalid number blocks both the
        // code request and the submit.
        if (!LoginActivity.checkPhone(phone)) {
            return;
        }
        if (v.getId() == R.id.btn_get_code) {
            mPresenter.getVerificationCode(phone);
        } else if (v.getId() == R.id.btn_submit && checkInput(mBinding)) {
            mPresenter.submit(phone, mBinding.etCode.getText().toString().trim(), mBinding.etPassword.getText().toString());
        }
    }

    /**
     * A 6-digit code and a password of 8 to 16 characters, as StringUtil checks them.
     */
    static boolean checkInput(ActivityForgetPassWordBinding binding) {
        // The checks run in order; the first that fails shows its message and stops, so the
        // password is judged only once the code is valid.
        if (!StringUtil.checkVerifyCode(binding.etCode.getText().toString().trim())) {
            ToastUtil.showToast("请输入6位验证码");
            return false;
        }
        if (!StringUtil.checkPassword(binding.etPassword.getText().toString())) {
            ToastUtil.showToast("请输入8-16位密码");
            return false;
        }
        return true;
    }

    @Override
    public void submitSuccess(BaseStringBean bean) {
        ToastUtil.showToast("密码修改成功");
        // Closing on success returns the user to the calling screen.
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

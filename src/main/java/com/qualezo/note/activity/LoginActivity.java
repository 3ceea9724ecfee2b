/*
 * Logs the user in with phone and SMS code or with phone and password, switching between the two
 * on one screen, and also opens the login screen after a logout. onClick reads the phone once and
 * checks it before any request; passwordMode picks which second field is read and shown. A
 * successful login stores the user, starts tracking under the stored id and replaces this screen
 * with the main one.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityLoginBinding;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.LoginBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.util.EventTrack;
import com.qualezo.note.presenter.LoginPresenter;
import com.qualezo.note.util.RongCloudLoginUtil;
import com.qualezo.note.util.StringUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.LoginView;

/**
 * Login by phone and SMS code (a new phone registers), or by phone and password.
 */
public class LoginActivity extends BaseActivity<LoginPresenter, ActivityLoginBinding> implements LoginView {

    /** 国内手机号的区号 */
    static final String ROMING = "86";

    /**
     * False means SMS code mode, the starting one; tv_switch_mode flips it.
     */
    private boolean passwordMode;

    /**
     * After a logout: forgets the user, leaves the chat and opens the login screen alone.
     */
    public static void startAfterLogout(Context context) {
        // Clears the user state, ends event tracking and logs out of RongCloud before the screen
        // opens.
        TemporaryEntity.getInstance().clear();
        EventTrack.signOff();
        RongCloudLoginUtil.logoutRongCloud();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context start it, and CLEAR_TASK drops every screen of the
        // old session so back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {
        mBinding.btnGetCode.setOnClickListener(this);
        mBinding.btnLogin.setOnClickListener(this);
        mBinding.tvSwitchMode.setOnClickListener(this);
        mBinding.tvForgetPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read for every case, even the mode switch and forgot-password taps that do not use it.
        String phone = mBinding.etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_get_code:
                if (checkPhone(phone)) {
                    // The area code is sent with both the code request and the code login, but not
                    // with the password login.
                    mPresenter.getVerificationCode(phone, ROMING);
                }
                break;
            case R.id.btn_login:
                if (!checkPhone(phone)) {
                    return;
                }
                if (passwordMode) {
                    String password = mBinding.etPassword.getText().toString();
                    if (!StringUtil.checkPassword(password)) {
                        ToastUtil.showToast("请输入8-16位密码");
                        return;
                    }
                    mPresenter.login(phone, password);
                } else {
                    String code = mBinding.etCode.getText().toString().trim();
                    if (!StringUtil.checkVerifyCode(code)) {
                        ToastUtil.showToast("请输入6位验证码");
                        return;
                    }
                    mPresenter.login(phone, code, ROMING);
                }
                // Reached only after a request went out, since every failed check returns first;
                // both login callbacks hide the spinner.
                showLoading();
                break;
            case R.id.tv_switch_mode:
                passwordMode = !passwordMode;
                // Code mode shows the code row and hides the password field; password mode shows
                // the reverse.
                mBinding.llCode.setVisibility(passwordMode ? View.GONE : View.VISIBLE);
                mBinding.etPassword.setVisibility(passwordMode ? View.VISIBLE : View.GONE);
                mBinding.tvSwitchMode.setText(passwordMode ? "验证码登录" : "密码登录");
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this, ForgetPassWordActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * The phone must be a mainland mobile number; otherwise the user is told and nothing is sent.
     */
    static boolean checkPhone(String phone) {
        if (!StringUtil.isPhone(phone)) {
            ToastUtil.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    public void loginSuccess(LoginBean bean) {
        hideLoading();
        // Saved first because signIn reads the user id back from UserManager.
        UserManager.saveLogin(bean);
        EventTrack.signIn(UserManager.getUserId());
        startActivity(new Intent(this, MainActivity.class));
        // Finishing keeps back from returning to the login screen.
        finish();
    }

    @Override
    public void loginFailure(String errorMsg) {
        hideLoading();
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

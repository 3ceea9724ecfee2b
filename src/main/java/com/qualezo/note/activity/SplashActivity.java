package com.qualezo.note.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fz.fzst.databinding.ActivitySplashBinding;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.presenter.IBasePresenter;

/**
 * The launcher screen: opens the main screen when a login is kept, else the login screen.
 */
public class SplashActivity extends BaseActivity<IBasePresenter, ActivitySplashBinding> {

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A kept login goes straight to MainActivity; any other state opens LoginActivity.
        startActivity(new Intent(this, UserManager.isLogin() ? MainActivity.class : LoginActivity.class));
        // The splash is closed at once, so Back never returns to it.
        finish();
    }

    @Override
    protected IBasePresenter createPresenter() {
        // There is no presenter, because this screen only forwards.
        return null;
    }
}

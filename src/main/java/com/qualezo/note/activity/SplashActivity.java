package com.qualezo.note.activity;

import android.os.Bundle;

import com.fz.fzst.databinding.ActivitySplashBinding;
import com.qualezo.note.presenter.IBasePresenter;

/**
 * The launcher screen.
 */
public class SplashActivity extends BaseActivity<IBasePresenter, ActivitySplashBinding> {

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}

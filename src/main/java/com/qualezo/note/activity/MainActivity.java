package com.qualezo.note.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityMainBinding;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.presenter.IBasePresenter;

/**
 * The main screen, where a login lands.
 */
public class MainActivity extends BaseActivity<IBasePresenter, ActivityMainBinding> {

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.tvUserName.setText(UserManager.getUserName());
    }

    @Override
    public void setListener() {
        mBinding.btnSetting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_setting) {
            startActivity(new Intent(this, SystemSettingActivity.class));
        }
    }
}

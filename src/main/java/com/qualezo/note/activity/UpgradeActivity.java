package com.qualezo.note.activity;

import android.os.Bundle;
import android.view.View;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityUpgradeBinding;
import com.qualezo.note.bean.UpgradeEntity;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.UpgradeManager;

/**
 * A newer version (extra "data", from CheckUpdateService): shows it and downloads it with its
 * progress; UpgradeManager hands the finished package to the installer.
 */
public class UpgradeActivity extends BaseActivity<IBasePresenter, ActivityUpgradeBinding> {

    /**
     * The intent must carry "data"; initData uses it directly.
     */
    private UpgradeEntity.DataBean data;
    /**
     * Non-null while a download runs. This doubles as the guard against starting a second one.
     */
    private UpgradeManager upgradeManager;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        data = (UpgradeEntity.DataBean) getIntent().getSerializableExtra("data");
        mBinding.tvVersion.setText("发现新版本 V" + data.getVersionName());
        mBinding.tvInfo.setText(data.getUpgradeInfo());
    }

    @Override
    public void setListener() {
        mBinding.btnUpgrade.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap while a download runs does nothing.
        if (v.getId() == R.id.btn_upgrade && upgradeManager == null) {
            // The listener is called on the download's thread. A finished download frees the button:
            // the installer may have waited for the install permission.
            upgradeManager = new UpgradeManager(this).setUpdateListener(new UpgradeManager.OnUpdateListener() {
                @Override
                public void update(String progress) {
                    // Views are only touched on the UI thread.
                    runOnUiThread(() -> {
                        mBinding.tvProgress.setText(progress);
                        // Progress comes as text, and only the exact "100%" counts as done.
                        if ("100%".equals(progress)) {
                            upgradeManager = null;
                        }
                    });
                }

                @Override
                public void error() {
                    runOnUiThread(() -> {
                        // After an error, a new tap can start again.
                        upgradeManager = null;
                        ToastUtil.showToast(R.string.download_error);
                    });
                }
            });
            upgradeManager.downloadApk(data.getApkUrl(), data.getVersionName());
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen cancels a running download. A finished or failed one is already null,
        // so nothing is cancelled.
        if (upgradeManager != null) {
            upgradeManager.cancelDownload();
        }
        super.onDestroy();
    }
}

/*
 * Asks the app API whether a newer build exists and acts on the answer. onHandleIntent reads the
 * installed version code and sends a GET with it and a source flag. On success it either saves the
 * upgrade info and opens UpgradeActivity, or marks the version as current and optionally shows a
 * toast. A failed request shows the server's error message.
 */
package com.qualezo.note.service;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.qualezo.note.activity.UpgradeActivity;
import com.qualezo.note.bean.UpgradeEntity;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.util.WindowUtil;
import com.fz.fzst.R;

public class CheckUpdateService extends BaseIntentService {

    public CheckUpdateService() {
        super("CheckUpdateService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The "boolean" extra asks for feedback when the app is already up to date; a null intent
        // or a missing extra keeps the check silent.
        boolean showHint = intent != null && intent.getBooleanExtra("boolean", false);
        // Stays 1 if the package lookup throws.
        int versionCode = 1;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // source is 2 when WindowUtil.boxMode() is true and 1 otherwise.
        new RequestParams().setUrl(GlobalUrl.API_CHECK_UPDATE).setMethod(RequestMethod.GET).addParams("versionCode",
                versionCode).addParams("source", WindowUtil.boxMode() ? 2 : 1).setBaseUrlType(RequestBaseUrl.BASE_APP_API).setOnResponseClass(UpgradeEntity.class).setOnResponse(new IResponseView<UpgradeEntity>() {
            @Override
            public void onSuccess(UpgradeEntity result) {
                super.onSuccess(result);
                UpgradeEntity.DataBean bean = result.getData();
                if (bean.isCheckUpdate()) {
                    SharedPreferenceUtils.setUpgradeInfo(CheckUpdateService.this ,bean);
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service
                    // context.
                    startActivity(new Intent(CheckUpdateService.this, UpgradeActivity.class).putExtra("data", bean).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    // Clears the stored version status flag.
                    SharedPreferenceUtils.setVersionStatus(CheckUpdateService.this, false);
                    if (showHint) {
                        ToastUtil.showToast(R.string.latest_version);
                    }
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                ToastUtil.showToast(errorMsg);
            }
        }).request();
    }
}

/*
 * Asks the presenter for the group's invite code. It then fills the shared team-code layout
 * through TeamCodeActivity.showCode and draws the QR image from the same code.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fz.fzst.databinding.ActivityTeamCodeBinding;
import com.qualezo.note.bean.CreateTeamCodeBean;
import com.qualezo.note.bean.QRBean;
import com.qualezo.note.presenter.TeamGroupQRCodePresenter;
import com.qualezo.note.util.QRCodeUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.TeamGroupQRCodeView;

/**
 * Shows a team's invite code as a QR image: the QR text is a QRBean of type group carrying the
 * code, which a scan (QRCodeHelper) reads back.
 */
public class TeamGroupQRCodeActivity extends BaseActivity<TeamGroupQRCodePresenter, ActivityTeamCodeBinding> implements TeamGroupQRCodeView {

    /**
     * Passed to QRCodeUtil as the size of the generated bitmap.
     */
    private static final int QR_SIZE = 480;

    public static void startActivity(Context context, String groupId) {
        // Uses TeamCodeActivity's key so both screens read the group id the same way.
        context.startActivity(new Intent(context, TeamGroupQRCodeActivity.class).putExtra(TeamCodeActivity.EXTRA_GROUP_ID, groupId));
    }

    @Override
    protected TeamGroupQRCodePresenter createPresenter() {
        return new TeamGroupQRCodePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.createTeamCode(getIntent().getStringExtra(TeamCodeActivity.EXTRA_GROUP_ID));
    }

    @Override
    public void onCodeSuccess(CreateTeamCodeBean bean) {
        TeamCodeActivity.showCode(mBinding, bean);
        // Only the team code goes into the QR text, so the image and the code shown in tvTeamCode
        // carry the same value.
        String qrText = new QRBean(QRBean.TYPE_GROUP, bean.getData().getTeamCode()).toString();
        mBinding.ivQrCode.setImageBitmap(QRCodeUtil.createQRCode(qrText, QR_SIZE));
    }

    @Override
    public void onCodeFail(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

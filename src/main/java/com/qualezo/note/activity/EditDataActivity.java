/*
 * Edits one text value of a team: its name when the type extra is TYPE_TEAM_NAME, and otherwise my
 * nickname in it. The passed content prefills the field. onClick sends the trimmed value, the
 * group id and the type to EditDataPresenter, and the screen closes on success or shows the error.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fz.fzst.databinding.ActivityEditDataBinding;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.presenter.EditDataPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.EditDataView;

/**
 * Renames a team (type 0) or sets my nickname in it (type 1).
 */
public class EditDataActivity extends BaseActivity<EditDataPresenter, ActivityEditDataBinding> implements EditDataView {

    public static final int TYPE_TEAM_NAME = 0;
    public static final int TYPE_TEAM_NICK = 1;
    private static final String EXTRA_GROUP_ID = "groupId";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_CONTENT = "content";

    public static void startActivity(Context context, String groupId, int type, String content) {
        context.startActivity(new Intent(context, EditDataActivity.class)
                .putExtra(EXTRA_GROUP_ID, groupId).putExtra(EXTRA_TYPE, type).putExtra(EXTRA_CONTENT, content));
    }

    @Override
    protected EditDataPresenter createPresenter() {
        return new EditDataPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing type counts as a rename; any value other than 0 is treated as the nickname
        // case.
        boolean rename = getIntent().getIntExtra(EXTRA_TYPE, TYPE_TEAM_NAME) == TYPE_TEAM_NAME;
        mBinding.tvTitle.setText(rename ? "修改团队名称" : "我在本团队的昵称");
        mBinding.etContent.setHint(rename ? "请输入团队名称" : "请输入昵称");
        mBinding.etContent.setText(getIntent().getStringExtra(EXTRA_CONTENT));
    }

    @Override
    public void setListener() {
        mBinding.btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String content = mBinding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            // The hint chosen above doubles as the prompt shown when the field is empty.
            ToastUtil.showToast(mBinding.etContent.getHint().toString());
            return;
        }
        // The presenter gets the type, so the same call serves both edits.
        mPresenter.editTeamName(getIntent().getStringExtra(EXTRA_GROUP_ID), content, getIntent().getIntExtra(EXTRA_TYPE, TYPE_TEAM_NAME));
    }

    @Override
    public void editTeamNameSuccess(BaseStringBean bean, String tipsMessage) {
        ToastUtil.showToast("修改成功");
        // Closing on success returns the user to the calling screen, and the tips message is not
        // shown.
        finish();
    }

    @Override
    public void editTeamNameFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

/*
 * Screen with three actions, each sent through AddContactPresenter, with results coming back
 * through the AddContactView callbacks below. Adding a contact sends the trimmed user id,
 * explanation and remark. Searching a team code reuses JoinNewTeamActivity's helpers on the
 * embedded join layout, and the join button sends whatever team id its tag holds. The my-team-code
 * button asks the presenter to create a code for the current group and shows it. Each failure
 * callback only shows the error message as a toast.
 */
package com.qualezo.note.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityAddContactBinding;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CreateTeamCodeBean;
import com.qualezo.note.bean.JoinTeamGetGroupInfoBean;
import com.qualezo.note.bean.ServerUserGroupBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.presenter.AddContactPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.AddContactView;

/**
 * Adds a contact by user id with a note, joins a team by its code, and shows my team's code.
 */
public class AddContactActivity extends BaseActivity<AddContactPresenter, ActivityAddContactBinding> implements AddContactView {

    @Override
    protected AddContactPresenter createPresenter() {
        return new AddContactPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Hidden when UserManager reports a personal account, so createTeamCode can only be
        // reached from other accounts.
        mBinding.btnMyTeamCode.setVisibility(UserManager.isPersonal() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setListener() {
        mBinding.btnAddContact.setOnClickListener(this);
        mBinding.join.btnSearch.setOnClickListener(this);
        mBinding.join.btnJoin.setOnClickListener(this);
        mBinding.btnMyTeamCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_contact:
                String userId = mBinding.etUserId.getText().toString().trim();
                // An empty id stops here with a toast; explanation and remark may be empty.
                if (TextUtils.isEmpty(userId)) {
                    ToastUtil.showToast("请输入对方的用户 ID");
                    return;
                }
                mPresenter.addContact(userId, mBinding.etExplain.getText().toString().trim(), mBinding.etRemarks.getText().toString().trim());
                break;
            case R.id.btn_search:
                // A null code from teamCode means no search request is sent.
                String code = JoinNewTeamActivity.teamCode(mBinding.join);
                if (code != null) {
                    mPresenter.getGroupInfo(code);
                }
                break;
            case R.id.btn_join:
                // The team id is whatever String the button's tag holds at click time.
                mPresenter.joinNewTeam((String) v.getTag());
                break;
            case R.id.btn_my_team_code:
                mPresenter.createTeamCode(UserManager.getCurrentGroupId());
                break;
            default:
                break;
        }
    }

    @Override
    public void addContactSuccess(BaseStringBean bean) {
        ToastUtil.showToast("好友申请已发送");
        // Only the user id is cleared; explanation and remark stay for a next request.
        mBinding.etUserId.setText("");
    }

    @Override
    public void addContactFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void createTeamCodeSuccess(CreateTeamCodeBean bean) {
        mBinding.tvMyTeamCode.setText("团队码：" + bean.getData().getTeamCode());
    }

    @Override
    public void createTeamCodeFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void getGroupInfoSuccess(JoinTeamGetGroupInfoBean bean) {
        JoinNewTeamActivity.showGroupInfo(mBinding.join, bean);
    }

    @Override
    public void getGroupInfoFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void joinNewTeamSuccess(ServerUserGroupBean bean) {
        ToastUtil.showToast("加入团队成功");
        // Hiding the join button and clearing the group text prevents a second join of the same
        // team from this screen.
        mBinding.join.btnJoin.setVisibility(View.GONE);
        mBinding.join.tvGroupInfo.setText("");
    }

    @Override
    public void joinNewTeamFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

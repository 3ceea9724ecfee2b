/*
 * Every action goes through AddFriendByPhonePresenter, with results coming back through the
 * AddFriendByPhoneView callbacks. A search clears the remembered user and asks for the phone's
 * owner in the context of the group passed in the intent; the first match is kept in found. The
 * invite, add-friend and pick-team buttons need that match and otherwise show a toast, so a search
 * must succeed first.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityAddFriendByPhoneBinding;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.UserInfoByPhoneBean;
import com.qualezo.note.presenter.AddFriendByPhonePresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.AddFriendByPhoneView;

/**
 * Finds a person by phone number; then invites them into the group, asks them to be a friend, or
 * picks one of my teams for them.
 */
public class AddFriendByPhoneActivity extends BaseActivity<AddFriendByPhonePresenter, ActivityAddFriendByPhoneBinding> implements AddFriendByPhoneView {

    private static final String EXTRA_GROUP_ID = "groupId";
    /** getUserInfoByPhone 的 type：为群查找 */
    private static final String TYPE_GROUP = "1";

    /**
     * Group id from the launching intent; null when the activity was started without the extra.
     */
    private String groupId;
    /**
     * First user of the last successful search; reset to null at the start of every new search.
     */
    private UserInfoByPhoneBean.DataBean found;

    public static void startActivity(Context context, String groupId) {
        context.startActivity(new Intent(context, AddFriendByPhoneActivity.class).putExtra(EXTRA_GROUP_ID, groupId));
    }

    @Override
    protected AddFriendByPhonePresenter createPresenter() {
        return new AddFriendByPhonePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
    }

    @Override
    public void setListener() {
        mBinding.btnSearch.setOnClickListener(this);
        mBinding.btnInvite.setOnClickListener(this);
        mBinding.btnAddFriend.setOnClickListener(this);
        mBinding.btnPickTeam.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search) {
            // Cleared before the request, so a failed or empty search leaves the other buttons
            // blocked.
            found = null;
            mPresenter.getUserInfoByPhone(mBinding.etPhone.getText().toString().trim(), TYPE_GROUP, groupId);
            return;
        }
        if (found == null) {
            ToastUtil.showToast("请先查找用户");
        } else if (v.getId() == R.id.btn_invite) {
            mPresenter.inviteGroupMemberById(groupId, found);
        } else if (v.getId() == R.id.btn_add_friend) {
            // Uses the phone field's current text, which may differ from the number that was
            // searched.
            mPresenter.addFriendsByPhone(mBinding.etPhone.getText().toString().trim());
        } else {
            // The only other registered button is the pick-team one, so it opens
            // FriendJoinTeamActivity for the found user's id.
            FriendJoinTeamActivity.startActivity(this, found.getId());
        }
    }

    @Override
    public void getUserInfoByPhoneSuccess(UserInfoByPhoneBean bean) {
        if (bean.getData().isEmpty()) {
            mBinding.tvResult.setText("未找到该用户");
            return;
        }
        found = bean.getData().get(0);
        // The flag adds a note that the user is already in the group.
        mBinding.tvResult.setText(found.getName() + (found.isFlag() ? "（已在群内）" : ""));
    }

    @Override
    public void getUserInfoByPhoneFailure(String errorMsg) {
        mBinding.tvResult.setText(errorMsg);
    }

    @Override
    public void onInviteGroupMemberSuccess() {
        ToastUtil.showToast("邀请已发送");
    }

    @Override
    public void onInviteGroupMemberFail(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void addFriendsByPhoneSuccess(BaseStringBean bean) {
        ToastUtil.showToast("好友申请已发送");
    }

    @Override
    public void addFriendsByPhoneFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

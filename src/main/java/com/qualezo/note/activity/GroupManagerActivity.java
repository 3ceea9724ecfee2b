/*
 * Shows a group's four management switches as labelled on/off buttons and disbands the group. The
 * button index doubles as the server's switch type: button i sends type i + 1, and the success
 * callback turns the returned type back into index type - 1 to relabel only that button. initData
 * loads all switch states once; after that each switch is updated only by its own successful
 * toggle.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fz.fzst.databinding.ActivityGroupManagerBinding;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupManagerStatusBean;
import com.qualezo.note.presenter.GroupManagerPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.GroupManagerView;

/**
 * A group's management switches, each turned over by a tap, and disbanding the group.
 */
public class GroupManagerActivity extends BaseActivity<GroupManagerPresenter, ActivityGroupManagerBinding> implements GroupManagerView {

    private static final String EXTRA_GROUP_ID = "groupId";
    /** managementGroup 的 type：按钮的顺序 */
    private static final String[] NAMES = {"仅群主和管理员可添加成员", "全员禁言", "成员共享笔记", "入群审核"};

    private String groupId;
    /**
     * Filled in initData in the same order as NAMES, so switches[i] and NAMES[i] describe the same
     * setting.
     */
    private Button[] switches;

    public static void startActivity(Context context, String groupId) {
        context.startActivity(new Intent(context, GroupManagerActivity.class).putExtra(EXTRA_GROUP_ID, groupId));
    }

    @Override
    protected GroupManagerPresenter createPresenter() {
        return new GroupManagerPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        switches = new Button[]{mBinding.btnOnlyLeader, mBinding.btnMuteAll, mBinding.btnMemberSharing, mBinding.btnExamine};
        mPresenter.getGroupManagerStatus(groupId);
    }

    @Override
    public void setListener() {
        for (Button button : switches) {
            button.setOnClickListener(this);
        }
        mBinding.btnDisband.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Disband is checked first and returns, so the loop below only sees the four switches.
        if (v == mBinding.btnDisband) {
            mPresenter.disbandGroup(groupId);
            return;
        }
        for (int i = 0; i < switches.length; i++) {
            if (v == switches[i]) {
                // A tap on the second button, index 1, sends type "2".
                mPresenter.setGroupManagerStatus(groupId, String.valueOf(i + 1));
            }
        }
    }

    private void show(int index, boolean on) {
        // For example show(1, true) labels the mute-all button with its name followed by the on
        // suffix.
        switches[index].setText(NAMES[index] + (on ? "：开" : "：关"));
    }

    @Override
    public void getGroupManagerStatusSuccess(GroupManagerStatusBean bean) {
        GroupManagerStatusBean.DataBean data = bean.getData();
        // Each flag counts as on only when it equals 1; any other value shows off.
        show(0, data.getOnlyLeaderOperation() == 1);
        show(1, data.getAllProhibitionsSpeak() == 1);
        show(2, data.getIsMemberSharing() == 1);
        show(3, data.getIsExamine() == 1);
    }

    @Override
    public void getGroupManagerStatusFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void setGroupManagerStatusSuccess(boolean isAllowManager, String type) {
        // Type "3" relabels switches[2]; parseInt throws NumberFormatException on a non-numeric
        // type.
        show(Integer.parseInt(type) - 1, isAllowManager);
    }

    @Override
    public void setGroupManagerStatusFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void disbandGroupSuccess(BaseStringBean bean, String msg) {
        ToastUtil.showToast("群已解散");
        finish();
    }

    @Override
    public void disbandGroupFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

/*
 * Lists the teams that the presenter returns for a friend's user id and invites the friend to the
 * one tapped. teams and the adapter's text rows are filled together in getAllTeamInfoSuccess, so a
 * row's position is also its index in teams. A tap sends that team's id and the friend's id to
 * AddFriendByPhoneModel, and the screen closes once the invite succeeds.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.databinding.ActivityFriendJoinTeamBinding;
import com.qualezo.note.adapter.TextAdapter;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.FriendJoinTeamBean;
import com.qualezo.note.model.AddFriendByPhoneModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.presenter.FriendJoinTeamPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.FriendJoinTeamView;

import java.util.ArrayList;
import java.util.List;

/**
 * My teams that a friend is not in yet; the one picked invites the friend to join it.
 */
public class FriendJoinTeamActivity extends BaseActivity<FriendJoinTeamPresenter, ActivityFriendJoinTeamBinding> implements FriendJoinTeamView {

    private static final String EXTRA_USER_ID = "userId";

    /**
     * Replaced as a whole on each load; the tap handler reads it by the tapped row's position.
     */
    private List<FriendJoinTeamBean.DataBean> teams = new ArrayList<>();
    private TextAdapter adapter;

    public static void startActivity(Context context, String userId) {
        context.startActivity(new Intent(context, FriendJoinTeamActivity.class).putExtra(EXTRA_USER_ID, userId));
    }

    @Override
    protected FriendJoinTeamPresenter createPresenter() {
        return new FriendJoinTeamPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter starts empty and is filled once the presenter answers.
        adapter = new TextAdapter(null);
        mBinding.rvTeam.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvTeam.setAdapter(adapter);
        mPresenter.getAllTeamInfo(getIntent().getStringExtra(EXTRA_USER_ID));
    }

    @Override
    public void setListener() {
        // The team id and the friend's id from the intent are sent; the friend is not added
        // directly.
        adapter.setOnItemClickListener((a, view, position) -> new AddFriendByPhoneModel().inviteGroupMemberById(teams.get(position).getId(),
                getIntent().getStringExtra(EXTRA_USER_ID), new IResponseView<BaseStringBean>() {
                    @Override
                    public void onSuccess(BaseStringBean bean) {
                        // The team name is read again when the answer arrives, from the same
                        // position that was tapped.
                        ToastUtil.showToast("已邀请加入「" + teams.get(position).getGroupName() + "」");
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        ToastUtil.showToast(errorMsg);
                    }
                }));
    }

    @Override
    public void getAllTeamInfoSuccess(FriendJoinTeamBean bean) {
        // Names are added in the same order as teams, so row n shows teams.get(n).
        teams = bean.getData();
        List<String> rows = new ArrayList<>();
        for (FriendJoinTeamBean.DataBean team : teams) {
            rows.add(team.getGroupName());
        }
        adapter.setNewData(rows);
        // An empty result keeps the list empty and says why in the title.
        if (rows.isEmpty()) {
            mBinding.tvTitle.setText("对方已在你的所有团队中");
        }
    }

    @Override
    public void getAllTeamInfoFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

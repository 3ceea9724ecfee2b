/*
 * Shows one of two team lists from MyTeamPresenter. The created teams load when the screen opens,
 * and each button loads its list. Each reply replaces the adapter's data.
 */
package com.qualezo.note.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityMyTeamBinding;
import com.qualezo.note.adapter.MyTeamAdapter;
import com.qualezo.note.bean.MyCreateJoinTeamBean;
import com.qualezo.note.presenter.MyTeamPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.MyTeamView;

/**
 * The teams I created, or those I joined.
 */
public class MyTeamActivity extends BaseActivity<MyTeamPresenter, ActivityMyTeamBinding> implements MyTeamView {

    /** getJoinGroupInfo 的 type */
    private static final String TYPE_CREATED = "1";
    private static final String TYPE_JOINED = "2";

    private MyTeamAdapter adapter;

    @Override
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new MyTeamAdapter(null);
        mBinding.rvTeam.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvTeam.setAdapter(adapter);
        mPresenter.getMyTeamData(TYPE_CREATED);
    }

    @Override
    public void setListener() {
        mBinding.btnCreated.setOnClickListener(this);
        mBinding.btnJoined.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btn_joined asks for the joined list. Any other click, which here can only be
        // btn_created, asks for the created list.
        mPresenter.getMyTeamData(v.getId() == R.id.btn_joined ? TYPE_JOINED : TYPE_CREATED);
    }

    @Override
    public void getMyTeamSuccess(MyCreateJoinTeamBean bean) {
        adapter.setNewData(bean.getData());
    }

    @Override
    public void getMyTeamFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

/*
 * Shows the class-circle feed in pages of LIMIT records, plus the unread interaction count.
 * onResume reloads page 1 and the count. The more button asks for the page after the last one
 * loaded, and getWindowDataSuccess replaces or appends rows depending on the page the server
 * reports.
 */
package com.qualezo.note.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityWindowBinding;
import com.qualezo.note.adapter.WindowAdapter;
import com.qualezo.note.bean.ContactUnReadBean;
import com.qualezo.note.bean.WindowBean;
import com.qualezo.note.presenter.WindowPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.WindowView;

/**
 * The class circle: the published reviews a page at a time, and the count of unread interaction
 * messages, which opens them.
 */
public class WindowActivity extends BaseActivity<WindowPresenter, ActivityWindowBinding> implements WindowView {

    private static final int LIMIT = 10;

    private WindowAdapter adapter;
    /**
     * The page last loaded, as the server reported it, not the one requested.
     */
    private int page = 1;

    @Override
    protected WindowPresenter createPresenter() {
        return new WindowPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new WindowAdapter(null);
        mBinding.rvWindow.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvWindow.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts again at page 1, so returning from a detail screen shows a fresh
        // first page.
        page = 1;
        mPresenter.getWindowData(String.valueOf(page), String.valueOf(LIMIT));
        mPresenter.getUnReadData();
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener((a, view, position) -> {
            WindowBean.RecordsBean item = adapter.getData().get(position);
            // An empty from value marks an open from the feed.
            WindowDetailActivity.startActivity(this, String.valueOf(item.getId()), item.getTaskId(), "", item.getTeacherId());
        });
        mBinding.tvUnread.setOnClickListener(this);
        mBinding.btnMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_unread) {
            startActivity(new Intent(this, InteractiveMessageActivity.class));
        } else {
            // Requests page + 1; page itself advances only when that response arrives.
            mPresenter.getWindowData(String.valueOf(page + 1), String.valueOf(LIMIT));
        }
    }

    @Override
    public void getWindowDataSuccess(WindowBean windowBean) {
        WindowBean.DataBean data = windowBean.getData();
        // The server's current page decides the mode: 1 or less replaces the list, and anything
        // higher appends. For example, current 2 appends the next ten records to the first ten.
        page = data.getCurrent();
        if (page <= 1) {
            adapter.setNewData(data.getRecords());
        } else {
            adapter.getData().addAll(data.getRecords());
            adapter.notifyDataSetChanged();
        }
        // More stays visible while pages remain: current 2 of 3 shows it, and 3 of 3 hides it.
        mBinding.btnMore.setVisibility(page < data.getPages() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getWindowDataFailure(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getUnReadDataSuccess(ContactUnReadBean contactUnReadBean) {
        mBinding.tvUnread.setText("互动消息 " + contactUnReadBean.getData() + " 条未读");
    }

    @Override
    public void getUnReadDataFailure(String msg) {
        ToastUtil.showToast(msg);
    }
}

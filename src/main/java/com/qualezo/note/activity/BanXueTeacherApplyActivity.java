/*
 * Two fragments are added once to the same container and then shown or hidden, so each keeps its
 * state while the other tab is active. No presenter is created.
 */
package com.qualezo.note.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityBanxueTeacherApplyBinding;
import com.qualezo.note.fragment.BanXueCVFragment;
import com.qualezo.note.fragment.BanXueProgressFragment;
import com.qualezo.note.presenter.IBasePresenter;

/**
 * Applying as a tutor: tab 0 the application's progress, tab 1 the CV form.
 */
public class BanXueTeacherApplyActivity extends BaseActivity<IBasePresenter, ActivityBanxueTeacherApplyBinding> {

    /**
     * Title colour of the selected tab; the other tab's title is dark gray.
     */
    private static final int SELECTED = Color.parseColor("#668CFF");

    /**
     * Index 0 is the progress fragment and index 1 the CV fragment, matching switchTab's indices.
     */
    private final Fragment[] tabs = new Fragment[2];

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabs[0] = BanXueProgressFragment.getInstance();
        tabs[1] = BanXueCVFragment.getInstance();
        // commitNow adds both fragments at once, so switchTab can hide one of them right after, in
        // the same call.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, tabs[0]).add(R.id.fl_container, tabs[1]).commitNow();
        switchTab(0);
    }

    @Override
    public void setListener() {
        mBinding.tabProgress.setOnClickListener(this);
        mBinding.tabCv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the CV tab maps to index 1; any other click, including the progress tab, selects
        // index 0.
        switchTab(v.getId() == R.id.tab_cv ? 1 : 0);
    }

    /** Shows the tab of that index and marks its title. */
    public void switchTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                transaction.show(tabs[i]);
            } else {
                transaction.hide(tabs[i]);
            }
        }
        transaction.commitNow();
        mBinding.tabProgress.setTextColor(index == 0 ? SELECTED : Color.DKGRAY);
        mBinding.tabCv.setTextColor(index == 1 ? SELECTED : Color.DKGRAY);
    }
}

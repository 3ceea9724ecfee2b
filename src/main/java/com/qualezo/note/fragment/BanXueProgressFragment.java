/*
 * Shows an application-progress screen filled with fixed demo content. initData randomly shows
 * either the has-CV panel or the no-CV panel, fills a timeline with four entries of which only the
 * first is flagged true, and sets the step image and the numbers 1 to 4. The submit button asks
 * the host activity to switch to tab 1.
 */
package com.qualezo.note.fragment;

import android.os.Bundle;
import android.view.View;

import com.qualezo.note.activity.BanXueTeacherApplyActivity;
import com.qualezo.note.adapter.TimelineAdapter;
import com.qualezo.note.bean.CheckBean;
import com.qualezo.note.presenter.IBasePresenter;
import com.fz.fzst.R;
import com.fz.fzst.databinding.FragmentBanxueProgressBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 申请进度
 */
public class BanXueProgressFragment extends BaseFragment<IBasePresenter, FragmentBanxueProgressBinding> {
    private TimelineAdapter adapter;

    public static BanXueProgressFragment getInstance() {
        Bundle args = new Bundle();
        BanXueProgressFragment fragment = new BanXueProgressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Random random = new Random();
        // A fresh random choice is made on each initData call, so the visible panel can differ
        // every time the view is rebuilt.
        boolean hasCV = random.nextBoolean();
        if (hasCV) {
            mBinding.hasCV.setVisibility(View.VISIBLE);
            mBinding.hasNoCV.setVisibility(View.GONE);
        } else {
            mBinding.hasCV.setVisibility(View.GONE);
            mBinding.hasNoCV.setVisibility(View.VISIBLE);
        }

        List<CheckBean> list = new ArrayList<>();
        list.add(new CheckBean(true, "2022-12-12 12:12   面试结果反馈"));
        list.add(new CheckBean(false, "2022-12-12 12:12   等待面试通知"));
        list.add(new CheckBean(false, "2022-12-12 12:12   筛选简历中"));
        list.add(new CheckBean(false, "2022-12-12 12:12   成功提交简历"));
        mBinding.recyclerView.setAdapter(adapter = new TimelineAdapter(list));

        mBinding.step.setImageResource(R.mipmap.progress_step4);
        mBinding.step1.setText("1");
        mBinding.step2.setText("2");
        mBinding.step3.setText("3");
        mBinding.step4.setText("4");
    }

    @Override
    public void setListener() {
        super.setListener();
        // The cast requires the host to be BanXueTeacherApplyActivity; any other host throws
        // ClassCastException on click.
        mBinding.submitCV.setOnClickListener(view -> ((BanXueTeacherApplyActivity) requireActivity()).switchTab(1));
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}

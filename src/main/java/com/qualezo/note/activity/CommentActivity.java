/*
 * Lists homework for review, filtered by the text in the date field and by a tab type kept in a
 * field. Each resume and each tab click asks the presenter again with the current date text and
 * type. The presenter hands back the type it was asked for, and getDataSuccess compares it with
 * the current type before showing rows. Tapping a row opens the review detail for that row's task
 * id.
 */
package com.qualezo.note.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityCommentBinding;
import com.qualezo.note.adapter.CommentAdapter;
import com.qualezo.note.bean.CommentBean;
import com.qualezo.note.presenter.CommentPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.CommentView;

/**
 * The homework submitted to me for review, by day and by type (to correct / corrected).
 */
public class CommentActivity extends BaseActivity<CommentPresenter, ActivityCommentBinding> implements CommentView {

    private static final int TYPE_UNCORRECTED = 0;
    private static final int TYPE_CORRECTED = 1;

    private CommentAdapter adapter;
    /**
     * Starts on the uncorrected tab; only onClick changes it.
     */
    private int type = TYPE_UNCORRECTED;

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new CommentAdapter(null);
        mBinding.rvComment.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvComment.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The date is taken from the text field as typed and trimmed, so an empty field is passed
        // on as an empty string.
        mPresenter.getStudentTask(mBinding.etDate.getText().toString().trim(), type);
    }

    @Override
    public void setListener() {
        mBinding.btnUncorrected.setOnClickListener(this);
        mBinding.btnCorrected.setOnClickListener(this);
        adapter.setOnItemClickListener((a, view, position) -> CommentDetailActivity.startActivity(this, adapter.getData().get(position).getTaskId()));
    }

    @Override
    public void onClick(View v) {
        // Any view other than the corrected button counts as the uncorrected tab.
        type = v.getId() == R.id.btn_corrected ? TYPE_CORRECTED : TYPE_UNCORRECTED;
        mPresenter.getStudentTask(mBinding.etDate.getText().toString().trim(), type);
    }

    @Override
    public void getDataSuccess(CommentBean bean, int type) {
        // an answer for the other tab, asked before a switch, is not shown
        if (type != this.type) {
            return;
        }
        adapter.setNewData(bean.getData());
        mBinding.tvEmpty.setText(adapter.getItemCount() == 0 ? "暂无作业" : "共 " + adapter.getItemCount() + " 份作业");
    }

    @Override
    public void getDataFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

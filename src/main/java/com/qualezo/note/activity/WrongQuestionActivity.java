/*
 * Lists wrong-question books. initData creates the adapter and asks the presenter for data,
 * success fills the list and the summary text, and a tap on a row downloads that row's PDF.
 * setListener uses adapter, so it needs initData to have run first.
 */
package com.qualezo.note.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.databinding.ActivityWrongQuestionBinding;
import com.qualezo.note.adapter.WrongQuestionAdapter;
import com.qualezo.note.bean.WrongQuestionBean;
import com.qualezo.note.presenter.WrongQuestionPresenter;
import com.qualezo.note.util.DownloadUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.WrongQuestionView;

/**
 * My wrong-question books; a tap downloads the book's PDF with its progress.
 */
public class WrongQuestionActivity extends BaseActivity<WrongQuestionPresenter, ActivityWrongQuestionBinding> implements WrongQuestionView {

    private WrongQuestionAdapter adapter;

    @Override
    protected WrongQuestionPresenter createPresenter() {
        return new WrongQuestionPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new WrongQuestionAdapter(null);
        mBinding.rvWrongQuestion.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvWrongQuestion.setAdapter(adapter);
        mPresenter.getData();
    }

    @Override
    public void setListener() {
        // A new DownloadUtil is made for each tap and given the PDF path of the tapped row.
        adapter.setOnItemClickListener((a, view, position) ->
                new DownloadUtil(this).download(adapter.getData().get(position).getPdfPath()));
    }

    @Override
    public void success(WrongQuestionBean wrongQuestionBean) {
        adapter.setNewData(wrongQuestionBean.getData());
        // Zero rows shows the empty text; otherwise the text gives the number of books the adapter
        // reports.
        mBinding.tvEmpty.setText(adapter.getItemCount() == 0 ? "暂无错题" : "共 " + adapter.getItemCount() + " 本错题集");
    }

    @Override
    public void error(String msg) {
        ToastUtil.showToast(msg);
    }
}

/*
 * Loads a notebook's written pages and its bookmarks through two separate presenter calls and
 * shows them in separate views. Pages come flattened from per-day groups into one adapter list,
 * where taps toggle selection. The buttons act on the selected page ids, and a successful delete
 * reloads both lists.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityThumbnailAndMarkBinding;
import com.qualezo.note.adapter.ThumbnailAdapter;
import com.qualezo.note.bean.BookMarkBean;
import com.qualezo.note.bean.BookThumbnailBean;
import com.qualezo.note.presenter.ThumbnailAndMarkPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.ThumbnailAndMarkView;

import java.util.ArrayList;
import java.util.List;

/**
 * A notebook's written pages (day by day) and its bookmarked pages; picked pages are opened or
 * deleted.
 */
public class ThumbnailAndMarkActivity extends BaseActivity<ThumbnailAndMarkPresenter, ActivityThumbnailAndMarkBinding> implements ThumbnailAndMarkView {

    private static final String EXTRA_BOOK_ID = "bookId";

    private String bookId;
    private ThumbnailAdapter adapter;

    public static void startActivity(Context context, String bookId) {
        context.startActivity(new Intent(context, ThumbnailAndMarkActivity.class).putExtra(EXTRA_BOOK_ID, bookId));
    }

    @Override
    protected ThumbnailAndMarkPresenter createPresenter() {
        return new ThumbnailAndMarkPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
        adapter = new ThumbnailAdapter(null);
        mBinding.rvThumbnail.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvThumbnail.setAdapter(adapter);
        // Each of the two results fills its own view, so neither depends on the other.
        load();
    }

    private void load() {
        mPresenter.getThumbnailData(bookId);
        mPresenter.getMarkData(bookId);
    }

    @Override
    public void setListener() {
        // A tap only toggles the row's selection in the adapter; each button reads the selection
        // again from the adapter.
        adapter.setOnItemClickListener((a, view, position) -> adapter.toggle(position));
        mBinding.btnOpenPage.setOnClickListener(this);
        mBinding.btnDeletePages.setOnClickListener(this);
        mBinding.btnSubmitPages.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An empty selection stops every button with a toast asking the user to pick pages.
        List<String> pageIds = adapter.getSelectedPageIds();
        if (pageIds.isEmpty()) {
            ToastUtil.showToast("请选择笔记页");
        } else if (v.getId() == R.id.btn_delete_pages) {
            mPresenter.deletedPointCode(pageIds, bookId);
        } else if (v.getId() == R.id.btn_open_page) {
            // Opening uses only the first selected id; any others are ignored.
            DrawActivity.startActivity(this, bookId, pageIds.get(0));
        } else if (v.getId() == R.id.btn_submit_pages) {
            // The ids are copied into a new ArrayList before being passed on.
            CommitPublishActivity.startActivity(this, bookId, new ArrayList<>(pageIds));
        }
    }

    @Override
    public void getThumbnailSuccess(BookThumbnailBean bean) {
        List<BookThumbnailBean.BookMarkBean> pages = new ArrayList<>();
        // Each day's pages are appended in the server's day order. For two days of 3 and 2 pages,
        // the tip reads 5 pages.
        for (BookThumbnailBean.DataBean day : bean.getData()) {
            pages.addAll(day.getBookMarks());
        }
        mBinding.tvThumbnailTips.setText(pages.isEmpty() ? "还没有写过的笔记页" : "共 " + pages.size() + " 页");
        adapter.setNewData(pages);
    }

    @Override
    public void getThumbnailFailure(String errorMsg) {
        mBinding.tvThumbnailTips.setText(errorMsg);
    }

    @Override
    public void getMarkSuccess(BookMarkBean bean) {
        StringBuilder text = new StringBuilder();
        for (BookMarkBean.DataBean mark : bean.getData()) {
            // The first bookmark gets the leading label and later ones a separator, so page ids 3
            // and 7 read "bookmarks: page 3, page 7".
            text.append(text.length() == 0 ? "书签：第 " : "、第 ").append(mark.getPageId()).append(" 页");
        }
        // An empty list leaves the builder empty and shows the no-bookmarks text.
        mBinding.tvMark.setText(text.length() == 0 ? "没有书签" : text.toString());
    }

    @Override
    public void getMarkFailure(String msg) {
        mBinding.tvMark.setText(msg);
    }

    @Override
    public void deletedPointCodeSuccess() {
        ToastUtil.showToast("已删除所选页");
        // Reloads both pages and bookmarks, not only the pages.
        load();
    }

    @Override
    public void deletedPointCodeFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

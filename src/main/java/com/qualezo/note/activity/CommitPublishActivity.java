/*
 * Builds and submits a task for the chosen pages of a notebook. The book id and page id list come
 * from the intent, and the first page id with the book id fetches the groups and their members.
 * Groups become adapter rows, while members are registered through addMember. Taps toggle rows in
 * the adapter's chosen set. Submitting groups the chosen rows by group id into the parameter list,
 * which is sent along with the page ids.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.databinding.ActivityCommitPublishBinding;
import com.qualezo.note.adapter.CommitPublishAdapter;
import com.qualezo.note.bean.BaseBean;
import com.qualezo.note.bean.CommitPublishParameterBean;
import com.qualezo.note.bean.PublishTeacherBean;
import com.qualezo.note.presenter.CommitPublishPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.CommitPublishView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Submits chosen pages of a notebook as a task, to whole groups (their teacher) or to chosen
 * members of them.
 */
public class CommitPublishActivity extends BaseActivity<CommitPublishPresenter, ActivityCommitPublishBinding> implements CommitPublishView {

    private CommitPublishAdapter adapter;
    private String bookId;
    private ArrayList<String> pageIds;

    public static void startActivity(Context context, String bookId, ArrayList<String> pageIds) {
        context.startActivity(new Intent(context, CommitPublishActivity.class).putExtra("bookId", bookId)
                .putStringArrayListExtra("pageIds", pageIds));
    }

    @Override
    protected CommitPublishPresenter createPresenter() {
        return new CommitPublishPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra("bookId");
        pageIds = getIntent().getStringArrayListExtra("pageIds");
        // The page list must be present and non-empty, because its size is shown here and its
        // first entry is used for the request below.
        mBinding.tvPages.setText("提交 " + pageIds.size() + " 页");
        adapter = new CommitPublishAdapter(null);
        mBinding.rvGroup.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvGroup.setAdapter(adapter);
        // Only the first page decides which groups and teachers are offered, for all pages
        // submitted.
        mPresenter.getTeacherList(pageIds.get(0), bookId);
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener((a, view, position) -> adapter.toggle(position));
        mBinding.btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // a chosen group goes whole; chosen members go together under their group
        Map<String, List<String>> groups = new LinkedHashMap<>();
        // Rows are walked in adapter order, so the LinkedHashMap keeps groups in the order their
        // first chosen row appears.
        for (PublishTeacherBean.GroupUserBean item : adapter.getData()) {
            if (adapter.getChosen().contains(item)) {
                // A chosen group row creates its entry with an empty user list. A chosen member
                // adds its id to its group's list, creating the entry if the group itself was not
                // chosen. For example, group A chosen plus members x and y of group B gives A→[]
                // and B→[x, y].
                List<String> users = groups.computeIfAbsent(item.getGroupId(), k -> new ArrayList<>());
                if (adapter.isMember(item)) {
                    users.add(item.getId());
                }
            }
        }
        List<CommitPublishParameterBean.GroupBean> list = new ArrayList<>();
        for (Map.Entry<String, List<String>> group : groups.entrySet()) {
            list.add(new CommitPublishParameterBean.GroupBean(group.getKey(), group.getValue()));
        }
        // If nothing is chosen, the group list is empty and is submitted as it is.
        mPresenter.submitTask(pageIds, bookId, list, this);
    }

    @Override
    public void getMyTeamSuccess(PublishTeacherBean bean) {
        // Rows start with the groups only; members go through addMember rather than into this row
        // list.
        List<PublishTeacherBean.GroupUserBean> rows = new ArrayList<>(bean.getData().getGroups());
        adapter.setNewData(rows);
        for (PublishTeacherBean.GroupUserBean group : bean.getData().getGroupUsers()) {
            for (PublishTeacherBean.GroupUserBean member : group.getMember()) {
                adapter.addMember(member);
            }
        }
    }

    @Override
    public void getMyTeamFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void submitTaskSuccess(BaseBean bean) {
        ToastUtil.showToast("提交成功");
        finish();
    }

    @Override
    public void submitTaskFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

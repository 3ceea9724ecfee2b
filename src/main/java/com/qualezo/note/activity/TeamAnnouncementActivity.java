/*
 * Lists a group's announcements and acts on the one the user picks. onResume asks the presenter
 * for the list, getTeamAnnouncementSuccess replaces notices and clears the pick, and showNotices
 * rebuilds the text rows from notices and selected. Edit, pin and delete all read the picked
 * notice. Pin and delete reload the list on success, while add and edit open
 * AddTeamAnnouncementActivity and rely on the reload at the next resume.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityTeamAnnouncementBinding;
import com.qualezo.note.adapter.TextAdapter;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.TeamAnnouncementBean;
import com.qualezo.note.presenter.TeamAnnouncementPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.TeamAnnouncementView;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's announcements, pinned first; the one picked is edited, pinned or unpinned, or deleted.
 */
public class TeamAnnouncementActivity extends BaseActivity<TeamAnnouncementPresenter, ActivityTeamAnnouncementBinding> implements TeamAnnouncementView {

    private static final String EXTRA_GROUP_ID = "groupId";

    private String groupId;
    private List<TeamAnnouncementBean.DataBean> notices = new ArrayList<>();
    /**
     * Index into notices of the picked row, or -1 when none. It is reset to -1 on every reload so
     * it never points into a replaced list.
     */
    private int selected = -1;
    private TextAdapter adapter;

    public static void startActivity(Context context, String groupId) {
        context.startActivity(new Intent(context, TeamAnnouncementActivity.class).putExtra(EXTRA_GROUP_ID, groupId));
    }

    @Override
    protected TeamAnnouncementPresenter createPresenter() {
        return new TeamAnnouncementPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        // The adapter starts empty; its rows come only from showNotices.
        adapter = new TextAdapter(null);
        mBinding.rvAnnouncement.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvAnnouncement.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also shows announcements added or edited in
        // AddTeamAnnouncementActivity once the user comes back.
        mPresenter.getTeamAnnouncement(groupId);
    }

    private void showNotices() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < notices.size(); i++) {
            TeamAnnouncementBean.DataBean notice = notices.get(i);
            // Each row is one string: a tick if it is the picked row, a pin tag if isTop is 1, the
            // content, and then the author and time on a second line. For example, a picked,
            // pinned notice starts with the tick followed by the pin tag.
            rows.add((i == selected ? "✓ " : "") + (notice.getIsTop() == 1 ? "[置顶] " : "") + notice.getNoticeContent()
                    + "\n" + notice.getName() + " " + notice.getCreateTime());
        }
        adapter.setNewData(rows);
    }

    @Override
    public void setListener() {
        mBinding.btnAdd.setOnClickListener(this);
        mBinding.btnEdit.setOnClickListener(this);
        mBinding.btnTop.setOnClickListener(this);
        mBinding.btnDelete.setOnClickListener(this);
        // A tap only records the position and redraws so the tick moves; no request is sent until
        // a button is pressed.
        adapter.setOnItemClickListener((a, view, position) -> {
            selected = position;
            showNotices();
        });
    }

    @Override
    public void onClick(View v) {
        // Adding needs no pick, so it is checked before the selection guard; the null id and
        // content open the editor empty.
        if (v.getId() == R.id.btn_add) {
            AddTeamAnnouncementActivity.startActivity(this, groupId, null, null);
            return;
        }
        if (selected < 0) {
            ToastUtil.showToast("请选择公告");
            return;
        }
        TeamAnnouncementBean.DataBean notice = notices.get(selected);
        String id = String.valueOf(notice.getId());
        if (v.getId() == R.id.btn_edit) {
            AddTeamAnnouncementActivity.startActivity(this, groupId, id, notice.getNoticeContent());
        } else if (v.getId() == R.id.btn_top) {
            // Pinning flips the state: isTop 1 sends 0 to unpin, and any other value sends 1.
            mPresenter.topTeamAnnouncement(id, notice.getIsTop() == 1 ? 0 : 1);
        } else {
            // Any other registered button that reaches here is the delete button.
            mPresenter.deleteTeamAnnouncement(id);
        }
    }

    @Override
    public void getTeamAnnouncementSuccess(TeamAnnouncementBean bean) {
        // A null bean counts as an empty list.
        notices = bean == null ? new ArrayList<>() : bean.getData();
        selected = -1;
        showNotices();
    }

    @Override
    public void getTeamAnnouncementFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void deleteTeamAnnouncementSuccess(BaseStringBean bean) {
        ToastUtil.showToast("删除成功");
        mPresenter.getTeamAnnouncement(groupId);
    }

    @Override
    public void deleteTeamAnnouncementFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void topTeamAnnouncementSuccess(BaseStringBean bean) {
        mPresenter.getTeamAnnouncement(groupId);
    }

    @Override
    public void topTeamAnnouncementFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

/*
 * Shows the written pages of one notebook in a list and lets the user add, play or delete voice
 * corrections on the page picked from it. initData loads the pages through the presenter, a tap on
 * a row makes that row's page current through showPage, and the buttons act on that current page.
 * The presenter's success callbacks edit the current page's voice list and call showPage again, so
 * the labels follow every change. At most one MediaPlayer is held at a time, and it is released
 * when the screen is destroyed.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityGroupBookDetailBinding;
import com.qualezo.note.adapter.BookPageAdapter;
import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.GroupBookPicBean;
import com.qualezo.note.bean.VoiceBean;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.presenter.GroupBookDetailPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.GroupBookDetailView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The pages of a notebook a member shared with me; on a picked page I add a voice correction from
 * a recorded file, play its latest one or delete it.
 */
public class GroupBookDetailActivity extends BaseActivity<GroupBookDetailPresenter, ActivityGroupBookDetailBinding> implements GroupBookDetailView {

    /**
     * Intent keys; startActivity writes them and initData reads them back, so both sides must use
     * the same constants.
     */
    private static final String EXTRA_FRIEND_ID = "friendId";
    private static final String EXTRA_GROUP_ID = "groupId";
    private static final String EXTRA_BOOK_ID = "bookId";

    private String friendId;
    private String bookId;
    private BookPageAdapter adapter;
    /**
     * The page picked in the list, or null before any pick; every button handler checks it first.
     */
    private GroupBookPicBean.BookDetail page;
    private MediaPlayer player;

    public static void startActivity(Context context, String friendId, String groupId, String bookId) {
        context.startActivity(new Intent(context, GroupBookDetailActivity.class).putExtra(EXTRA_FRIEND_ID, friendId)
                .putExtra(EXTRA_GROUP_ID, groupId).putExtra(EXTRA_BOOK_ID, bookId));
    }

    @Override
    protected GroupBookDetailPresenter createPresenter() {
        return new GroupBookDetailPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        friendId = getIntent().getStringExtra(EXTRA_FRIEND_ID);
        bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
        adapter = new BookPageAdapter(null);
        mBinding.rvPage.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvPage.setAdapter(adapter);
        // Runs before the pages arrive so the labels already ask for a page to be picked.
        showPage(null);
        mPresenter.getGroupBookDetails(friendId, getIntent().getStringExtra(EXTRA_GROUP_ID), bookId);
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener((a, view, position) -> showPage(adapter.getData().get(position)));
        for (View button : new View[]{mBinding.btnRecord, mBinding.btnPlay, mBinding.btnDeleteVoice}) {
            button.setOnClickListener(this);
        }
    }

    private void showPage(GroupBookPicBean.BookDetail detail) {
        page = detail;
        mBinding.tvSelectedPage.setText(page == null ? "请选择笔记页" : "第 " + page.getExercisePage() + " 页");
        // With no page or an empty voice list the text says there is none, so latest() is reached
        // only for a non-empty list; with two voices it names the author of the second.
        mBinding.tvVoice.setText(page == null || page.getVoiceCorrection().isEmpty() ? "暂无语音批改" : latest().getUserName() + " 的语音批改");
        adapter.notifyDataSetChanged();
    }

    /**
     * Treats the last entry of the current page's voice list as the latest; page must be set and
     * the list non-empty, as showPage and onClick ensure before calling.
     */
    private WindowDetailBean.VoiceCorrectionBean latest() {
        List<WindowDetailBean.VoiceCorrectionBean> voices = page.getVoiceCorrection();
        return voices.get(voices.size() - 1);
    }

    @Override
    public void onClick(View v) {
        if (page == null) {
            ToastUtil.showToast("请选择笔记页");
            return;
        }
        if (v.getId() == R.id.btn_record) {
            File file = new File(mBinding.etVoiceFile.getText().toString().trim());
            // isFile() is false both for a path that does not exist and for a directory, so either
            // case stops the upload.
            if (!file.isFile()) {
                ToastUtil.showToast("请先录音");
                return;
            }
            // the voice is put on the page of the member it corrects
            mPresenter.correctingTask(bookId, page.getPageId(), friendId, Collections.singletonList(file));
            return;
        }
        // Play and delete both need an existing voice, so an empty list stops them here; the
        // record branch has already returned.
        if (page.getVoiceCorrection().isEmpty()) {
            ToastUtil.showToast("暂无语音批改");
        } else if (v.getId() == R.id.btn_play) {
            play(latest());
        } else if (v.getId() == R.id.btn_delete_voice) {
            mPresenter.deleteCorrectingVoice(latest().getVoiceId());
        }
    }

    private void play(WindowDetailBean.VoiceCorrectionBean voice) {
        // Releasing first keeps a single player alive, so a second tap restarts playback instead
        // of overlapping it.
        releasePlayer();
        player = new MediaPlayer();
        try {
            player.setDataSource(voice.getFileUrl());
            // prepare() is synchronous and blocks until the data source is ready or throws
            // IOException.
            player.prepare();
            player.start();
            mBinding.tvVoice.setText("正在播放 " + voice.getUserName() + " 的语音批改");
        } catch (IOException e) {
            ToastUtil.showToast("语音无法播放");
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onGetBookDetailSuccess(GroupBookPicBean bean) {
        mBinding.tvBookTips.setText(bean.getData().isEmpty() ? "还没有写过的笔记页" : "共 " + bean.getData().size() + " 页");
        adapter.setNewData(bean.getData());
    }

    @Override
    public void onGetBookDetailFail(String errorMsg) {
        mBinding.tvBookTips.setText(errorMsg);
    }

    @Override
    public void correctingTaskSuccess(VoiceBean bean) {
        // Copies the list before appending so the new voice lands last, which makes latest()
        // return it, and the page is then given the new list.
        List<WindowDetailBean.VoiceCorrectionBean> voices = new ArrayList<>(page.getVoiceCorrection());
        voices.add(bean.getData());
        page.setVoiceCorrection(voices);
        mBinding.etVoiceFile.setText("");
        ToastUtil.showToast("语音批改已上传");
        showPage(page);
    }

    @Override
    public void failure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void deleteCorrectingSuccess(BaseBooleanBean bean, String id) {
        List<WindowDetailBean.VoiceCorrectionBean> voices = new ArrayList<>(page.getVoiceCorrection());
        // Removes every voice with the deleted id; calling equals on id keeps an entry whose voice
        // id is null from throwing.
        voices.removeIf(voice -> id.equals(voice.getVoiceId()));
        page.setVoiceCorrection(voices);
        ToastUtil.showToast("语音批改已删除");
        showPage(page);
    }
}

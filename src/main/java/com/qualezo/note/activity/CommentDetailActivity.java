/*
 * Shows one submitted homework page: a blank white sheet under a pen view, the strokes recorded
 * for the page, a status line and the teacher's actions. load asks the presenter for the detail.
 * The first answer stores it and then requests the page's stroke dots, which are kept in shown and
 * painted by redraw. Later answers, after publishing, pinning, a voice upload or a deleted
 * correction, only refresh the texts and buttons. Action clicks are ignored until the detail has
 * arrived.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityCommentDetailBinding;
import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.WindowDetailBean;
import com.qualezo.note.presenter.CommentDetailPresenter;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.surfaceview.PenView;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.CommentDetailView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A homework review: the submitted page with its strokes drawn, the teacher's voice correction,
 * publishing it to the class circle, pinning it and collecting the page.
 */
public class CommentDetailActivity extends BaseActivity<CommentDetailPresenter, ActivityCommentDetailBinding> implements CommentDetailView {

    /**
     * Stroke dots for the page, in arrival order. redraw repaints all of them from this list, so
     * it must hold every dot meant to stay on screen.
     */
    private final List<DrawDot> shown = new ArrayList<>();
    private int taskId;
    /**
     * Null until the first detail answer. onClick ignores taps while it is null, and
     * getCommentDetailSuccess uses the null check to recognise the first answer.
     */
    private WindowDetailBean.DataBean detail;

    public static void startActivity(Context context, int taskId) {
        context.startActivity(new Intent(context, CommentDetailActivity.class).putExtra("taskId", taskId));
    }

    @Override
    protected CommentDetailPresenter createPresenter() {
        return new CommentDetailPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra gives task id 0, which is still sent to the presenter.
        taskId = getIntent().getIntExtra("taskId", 0);
        // A white bitmap of 891 by 1275 pixels serves as the paper behind the strokes.
        Bitmap paper = Bitmap.createBitmap(891, 1275, Bitmap.Config.ARGB_8888);
        paper.eraseColor(Color.WHITE);
        PenView penView = mBinding.penView;
        penView.setBackgroundBitmap(new BitmapDrawable(getResources(), paper));
        penView.setOnSizeChangeListener((viewWidth, viewHeight, paperWidth, paperHeight) -> {
            // The scale is the reciprocal of the paper size the view reports. redraw follows so
            // that the stored dots are painted at the new scale.
            penView.setScale((float) (1 / paperWidth), (float) (1 / paperHeight));
            redraw();
        });
        load();
    }

    private void load() {
        mPresenter.getCommentDetailData(String.valueOf(taskId));
    }

    @Override
    public void setListener() {
        for (View v : new View[]{mBinding.btnVoice, mBinding.btnPublish, mBinding.btnTop, mBinding.btnCollect}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (detail == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_voice) {
            // The picked voice file comes back through onActivityResult under
            // WindowDetailActivity's request code.
            WindowDetailActivity.pickVoice(this);
        } else if (id == R.id.btn_publish) {
            mPresenter.publishData(String.valueOf(taskId), 1);
        } else if (id == R.id.btn_top) {
            mPresenter.topWindowData(String.valueOf(taskId));
        } else if (id == R.id.btn_collect) {
            mPresenter.collectionData(detail.getBookId(), detail.getPageId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the voice request is handled. If no file can be made from
        // the returned uri, nothing is uploaded and no message is shown.
        if (requestCode == WindowDetailActivity.REQUEST_VOICE && resultCode == RESULT_OK && data != null) {
            File file = WindowDetailActivity.voiceFile(this, data.getData());
            if (file != null) {
                // A single file is sent; on success the detail is loaded again, which updates the
                // count of voice corrections.
                mPresenter.correctingTask(String.valueOf(taskId), Collections.singletonList(file));
            }
        }
    }

    private void redraw() {
        // The view is reset first so that the full list is not painted over strokes already drawn.
        // The counter shows the list's total, for example 笔迹点数：250 for 250 dots.
        mBinding.penView.reset();
        for (DrawDot dot : shown) {
            mBinding.penView.processDotWithAlpha(dot);
        }
        mBinding.tvDotCount.setText("笔迹点数：" + shown.size());
    }

    @Override
    public void getCommentDetailSuccess(WindowDetailBean bean) {
        // Must be computed before detail is overwritten, because afterwards the first answer can
        // no longer be told apart from a reload.
        boolean first = detail == null;
        detail = bean.getData();
        mBinding.tvTitle.setText(detail.getUserName() + " · " + detail.getGroupName() + " · 第 " + detail.getCurrentPage() + "/" + detail.getTotalPage() + " 页");
        // For example, two voice corrections on a public task read 语音批改 2 条 · 已发布, while an empty
        // correction list shows 待批改.
        mBinding.tvState.setText((detail.getVoiceCorrection().isEmpty() ? "待批改" : "语音批改 " + detail.getVoiceCorrection().size() + " 条")
                + (detail.getIsPublic() == 1 ? " · 已发布" : "") + (detail.getIsTopping() == 1 ? " · 已置顶" : ""));
        boolean teacher = "1".equals(detail.getIsTeacher());
        mBinding.btnVoice.setVisibility(teacher ? View.VISIBLE : View.GONE);
        // Publishing is offered only to a teacher, and only while the task is not public (isPublic
        // 0).
        mBinding.btnPublish.setVisibility(teacher && detail.getIsPublic() == 0 ? View.VISIBLE : View.GONE);
        // Strokes are fetched only once. Reloads after actions keep the dots already in shown
        // instead of fetching and appending them again.
        if (first) {
            shown.clear();
            mPresenter.getBookPointCode(detail.getPageId(), detail.getBookId(), detail.getStudentId());
        }
    }

    @Override
    public void getCommentDetailFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void getBookPointCountSize(int size) {
    }

    @Override
    public void getBookPointCodeSuccess(List<DrawDot> bookPointBeans) {
        // Dots are appended, so results delivered in several batches build up. Each batch triggers
        // a full redraw.
        shown.addAll(bookPointBeans);
        redraw();
    }

    @Override
    public void getBookPointCodeFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void getBookPointCodeFinished() {
    }

    @Override
    public void collectionSuccess(BaseBooleanBean bean) {
        ToastUtil.showToast("已收藏此页");
    }

    @Override
    public void collectionFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void topWindowSuccess(BaseBooleanBean bean) {
        // Reloading refreshes the pinned marker in the state line.
        load();
    }

    @Override
    public void topWindowFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void correctingTaskSuccess(BaseStringBean bean) {
        ToastUtil.showToast("批改已上传");
        load();
    }

    @Override
    public void correctingTaskFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void deleteCorrectingSuccess(BaseBooleanBean bean, String id) {
        load();
    }

    @Override
    public void deleteCorrectingFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void publishSuccess(BaseBooleanBean bean) {
        ToastUtil.showToast("已发布");
        load();
    }

    @Override
    public void publishFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}

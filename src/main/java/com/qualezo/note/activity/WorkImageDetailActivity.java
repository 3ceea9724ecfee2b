package com.qualezo.note.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fz.fzst.databinding.ActivityWorkImageDetailBinding;
import com.qualezo.note.presenter.WindowVideoPresenter;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.surfaceview.PenView;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.WindowVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Replays the writing of a notebook page: its strokes are loaded (local cache and server) and drawn
 * again dot by dot, in the order they were written.
 */
public class WorkImageDetailActivity extends BaseActivity<WindowVideoPresenter, ActivityWorkImageDetailBinding> implements WindowVideoView {

    /** Dots drawn at each step of the replay, and the time between steps. */
    private static final int STEP_DOTS = 20;
    private static final long STEP_MS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DrawDot> dots = new ArrayList<>();
    private boolean loaded;
    private int drawn;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            int end = Math.min(dots.size(), drawn + STEP_DOTS);
            for (; drawn < end; drawn++) {
                mBinding.penView.processDotWithAlpha(dots.get(drawn));
            }
            mBinding.tvProgress.setText(drawn < dots.size() ? "回放中 " + drawn + "/" + dots.size() : "回放完成，共 " + dots.size() + " 个笔迹点");
            if (drawn < dots.size()) {
                handler.postDelayed(this, STEP_MS);
            }
        }
    };

    @Override
    protected WindowVideoPresenter createPresenter() {
        return new WindowVideoPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bitmap paper = Bitmap.createBitmap(891, 1275, Bitmap.Config.ARGB_8888);
        paper.eraseColor(Color.WHITE);
        PenView penView = mBinding.penView;
        penView.setBackgroundBitmap(new BitmapDrawable(getResources(), paper));
        penView.setOnSizeChangeListener((viewWidth, viewHeight, paperWidth, paperHeight) -> {
            penView.setScale((float) (1 / paperWidth), (float) (1 / paperHeight));
            replay();
        });
        mBinding.tvProgress.setText("正在加载笔迹");
        mPresenter.getBookPointCode(getIntent().getStringExtra("pageId"), getIntent().getStringExtra("bookId"), getIntent().getStringExtra("studentId"));
    }

    @Override
    public void setListener() {
        mBinding.btnReplay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        replay();
    }

    /** Starts over from a blank page once the strokes are there. */
    private void replay() {
        if (!loaded) {
            return;
        }
        handler.removeCallbacks(step);
        mBinding.penView.reset();
        drawn = 0;
        handler.post(step);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(step);
        super.onDestroy();
    }

    @Override
    public void getBookPointCodeSuccess(List<DrawDot> dot) {
        dots.addAll(dot);
        replay();
    }

    @Override
    public void getBookPointCodeFailure(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getBookPointCountSize(int size) {
    }

    @Override
    public void getBookPointFinished() {
        loaded = true;
        replay();
    }
}

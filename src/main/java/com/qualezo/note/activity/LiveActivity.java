/*
 * Shows a live lecture's id and plays the stream at the URL passed in, stopping playback when the
 * screen is destroyed.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fz.fzst.databinding.ActivityLiveBinding;
import com.qualezo.note.presenter.IBasePresenter;

/**
 * A live lecture: plays its stream.
 */
public class LiveActivity extends BaseActivity<IBasePresenter, ActivityLiveBinding> {

    /**
     * Intent keys shared by startActivity and initData.
     */
    private static final String EXTRA_LIVE_ID = "liveId";
    private static final String EXTRA_VIDEO_URL = "videoUrl";

    public static void startActivity(Context context, String liveId, String videoUrl) {
        context.startActivity(new Intent(context, LiveActivity.class).putExtra(EXTRA_LIVE_ID, liveId)
                .putExtra(EXTRA_VIDEO_URL, videoUrl));
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.tvLiveId.setText("直播：" + getIntent().getStringExtra(EXTRA_LIVE_ID));
        mBinding.videoView.setVideoPath(getIntent().getStringExtra(EXTRA_VIDEO_URL));
        // Playback starts right away; no presenter is involved, as createPresenter returns null.
        mBinding.videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy so the stream does not keep playing past the screen.
        mBinding.videoView.stopPlayback();
        super.onDestroy();
    }
}

package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fz.fzst.databinding.ActivityLookPictureMessageBinding;
import com.qualezo.note.bean.LookPictureBean;
import com.qualezo.note.common.OnLifecycleCallback;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.ImageLoader;

import java.util.ArrayList;

/**
 * Shows a picture of a chat message, the one at the given index of mList; the caller's lifecycle
 * callback hears when the screen is created and destroyed (a picture's voice plays meanwhile).
 */
public class LookPictureMessageActivity extends BaseActivity<IBasePresenter, ActivityLookPictureMessageBinding> {

    private static final String EXTRA_INDEX = "index";

    /** The pictures to show, set by the caller before it starts the screen. */
    public static ArrayList<LookPictureBean> mList = new ArrayList<>();

    private static OnLifecycleCallback lifecycleCallback;

    public static void startActivity(Context context, int index, OnLifecycleCallback callback) {
        // Kept static because the screen is reached only through an Intent; each start replaces
        // the callback of the one before.
        lifecycleCallback = callback;
        context.startActivity(new Intent(context, LookPictureMessageActivity.class).putExtra(EXTRA_INDEX, index));
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra reads as 0. The index must lie inside mList, e.g. index 2 of 5 pictures
        // shows "3/5".
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        mBinding.tvIndex.setText((index + 1) + "/" + mList.size());
        ImageLoader.loadImage(this, mList.get(index).getPath(), mBinding.ivPicture);
        if (lifecycleCallback != null) {
            lifecycleCallback.onCreate();
        }
    }

    @Override
    protected void onDestroy() {
        if (lifecycleCallback != null) {
            lifecycleCallback.onDestroy();
            // Cleared so the callback is called only once and is not held after this screen is
            // gone.
            lifecycleCallback = null;
        }
        super.onDestroy();
    }
}

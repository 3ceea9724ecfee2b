/*
 * Sets up each screen in a fixed order in onCreate: inflate the binding, set it as content, create
 * the presenter, run initData, then setListener, so subclasses can use mBinding and mPresenter in
 * both hooks. It also owns a loading popup, reports page start and end on resume and pause, and
 * destroys the presenter when the activity is destroyed.
 */
package com.qualezo.note.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.qualezo.note.popup.LoadingPopupWindow;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.util.EventTrack;
import com.qualezo.note.view.IBaseView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base class for activities, the twin of BaseFragment. The second type argument must be the
 * concrete ViewBinding class, because the view is inflated through reflection on that type.
 */
public abstract class BaseActivity<P extends IBasePresenter, W extends ViewBinding> extends AppCompatActivity implements IBaseView, View.OnClickListener {

    protected P mPresenter;
    protected W mBinding;

    private LoadingPopupWindow mLoading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> own = getClass();
        // A screen that extends another screen (CalendarDetailWkActivity) takes the binding of the one it extends
        while (!(own.getGenericSuperclass() instanceof ParameterizedType) && own.getSuperclass() != BaseActivity.class) {
            own = own.getSuperclass();
        }
        Type type = own.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            try {
                // Type argument 1 is W; its static inflate(LayoutInflater) is called reflectively,
                // and any reflection failure becomes an IllegalStateException.
                mBinding = (W) ((Class) ((ParameterizedType) type).getActualTypeArguments()[1]).getDeclaredMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
            } catch (Exception e) {
                throw new IllegalStateException("cannot inflate the view binding of " + getClass().getName(), e);
            }
        }
        setContentView(mBinding.getRoot());
        // The presenter exists before initData runs; createPresenter may return null, which
        // onDestroy tolerates.
        mPresenter = createPresenter();
        initData(savedInstanceState);
        setListener();
    }

    public void showLoading() {
        if (mLoading == null) {
            mLoading = new LoadingPopupWindow(this);
        }
        if (!mLoading.isShowing()) {
            // Showing is posted to the decor view, and the posted task checks that the activity is
            // not finishing and the popup still exists, since hideLoading may have cleared it in
            // the meantime.
            getWindow().getDecorView().post(() -> {
                if (!isFinishing() && mLoading != null) {
                    mLoading.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
            });
        }
    }

    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
            // Dropped after dismiss, so the next showLoading builds a new popup.
            mLoading = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTrack.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        EventTrack.onPageEnd(getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }

    protected abstract void initData(Bundle savedInstanceState);

    public void setListener() {
    }

    protected abstract P createPresenter();
}

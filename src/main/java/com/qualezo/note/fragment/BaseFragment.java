/*
 * Provides the shared lifecycle for fragments, typed by presenter P and view binding W.
 * onCreateView first removes any leftover child fragments, then inflates W by reflection from the
 * subclass's second type argument. onActivityCreated then creates the presenter if it is absent
 * and calls initData before setListener, so both can use mBinding and mPresenter.
 * setUserVisibleHint, onHiddenChanged, onResume and onPause all feed the onVisible and onInVisible
 * hooks. A loading popup is shown and dismissed through posted view tasks, and onDestroy releases
 * the presenter.
 */
package com.qualezo.note.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.qualezo.note.popup.LoadingPopupWindow;
import com.qualezo.note.popup.ResultPopup;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.view.IBaseView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<P extends IBasePresenter, W extends ViewBinding> extends Fragment implements IBaseView, View.OnClickListener {

    protected P mPresenter;
    protected W mBinding;

    protected Activity mContext = null;
    private LoadingPopupWindow mLoading;
    private View loadRoot;
    public boolean loadAllData;
    public boolean hasNetwork = true;
    public boolean firstCome = true;
    private ResultPopup resultPopup;

    /**
     * Keeps the host as an Activity for popups and window access; a context that is not an
     * Activity throws ClassCastException here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // The null checks mean the same presenter is kept whichever of this callback and
        // onActivityCreated creates it first.
        if (mContext == null) {
            mContext = getActivity();
        }
        if (mPresenter == null)
            mPresenter = createPresenter();
        super.onViewStateRestored(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Removes child fragments left over from a saved state, so each new view starts without
        // children.
        if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commit();
        }
        // Works only when a subclass extends BaseFragment directly with concrete type arguments.
        // For example, BaseFragment<IBasePresenter, FragmentBanxueCvBinding> resolves index 1 to
        // FragmentBanxueCvBinding and calls its static inflate(inflater, parent, false), leaving
        // the root unattached for the fragment manager to add.
        Type type = this.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            try {
                mBinding = (W) ((Class) ((ParameterizedType) type).getActualTypeArguments()[1]).getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, getLayoutInflater(), viewGroup, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created once and kept when the view is recreated; onDestroy releases it.
        if (mPresenter == null)
            mPresenter = createPresenter();
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The old hint is compared before super updates it, so only a real change counts, and the
        // hooks fire only while the fragment is resumed.
        boolean isVisibilityChanged = (isVisibleToUser != getUserVisibleHint());
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && isVisibilityChanged) {
            if (getUserVisibleHint()) {
                onVisible();
            } else {
                onInVisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInVisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume signals visible only when the fragment is both user-visible and not hidden,
        // whereas onPause always signals invisible.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onInVisible();
    }

    protected void onVisible() {

    }

    protected void onInVisible() {

    }

    /**
     * Creates the popup lazily and posts the show to the decor view so it runs on the UI thread
     * after pending layout. Any exception from showing is swallowed.
     */
    void showLoading() {
        if (mLoading == null) {
            mLoading = new LoadingPopupWindow(mContext);
        }
        if (!mLoading.isShowing()) {
            mContext.getWindow().getDecorView().post(() -> {
                try {
                    mLoading.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                } catch (Exception e) {

                }
            });
        }
    }

    void hideLoading() {
        try {
            // Posts the dismissal and clears mLoading, so the next showLoading builds a fresh
            // popup. If mLoading is already null, the outer catch swallows the resulting
            // exception.
            mLoading.getViewRoot().post(() -> {
                try {
                    mLoading.dismiss();
                    mLoading = null;
                } catch (Exception e) {
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }

    /**
     * Runs on each view creation, after mBinding is inflated and the presenter exists.
     */
    protected abstract void initData(Bundle savedInstanceState);

    public void setListener() {

    }

    /**
     * May return null when no presenter is needed, and onDestroy checks for null before releasing
     * it.
     */
    protected abstract P createPresenter();
}

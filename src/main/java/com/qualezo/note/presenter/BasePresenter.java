/*
 * Shared base for presenters: it holds the view, builds the model through the subclass's
 * getModel(), finds the hosting BaseActivity, and clears all three in destroy().
 */
package com.qualezo.note.presenter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.qualezo.note.activity.BaseActivity;
import com.qualezo.note.model.BaseModel;
import com.qualezo.note.view.IBaseView;
import com.google.gson.Gson;

public abstract class BasePresenter<V extends IBaseView, M extends BaseModel> implements IBasePresenter {

    protected V mView;
    public BaseActivity mContext;
    protected M mModel;
    protected Gson gson;

    public BasePresenter(V mView) {
        this.mView = mView;
        // getModel() runs before the subclass constructor body, so implementations must not rely
        // on subclass fields.
        mModel = getModel();
        // An Activity view must itself be a BaseActivity, or the cast fails; a detached Fragment
        // or any other view leaves mContext null.
        if (mView instanceof Activity){
            mContext = (BaseActivity) mView;
        } else if (mView instanceof Fragment){
            mContext = (BaseActivity)((Fragment)mView).getActivity();
        }
    }
    public abstract M getModel();

    public V getView() {
        return mView;
    }

    @Override
    public void destroy() {
        if (mView!=null){
            mView = null;
        }
        if (mModel!=null){
            mModel = null;
        }
        if (mContext!=null){
            mContext = null;
        }

    }


}

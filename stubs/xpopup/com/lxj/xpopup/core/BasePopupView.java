/*
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), which no registry here serves: a view
 * that a subclass fills from its layout (getImplLayoutId, then onCreate) and that show() puts in a
 * plain Dialog; dismiss() closes it.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private boolean cancelable = true;
    private boolean cancelOnTouchOutside = true;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout the popup shows. */
    protected abstract int getImplLayoutId();

    /** Called once the layout is inflated, to find and fill its views. */
    protected void onCreate() {
    }

    public void setOptions(boolean dismissOnBackPressed, boolean dismissOnTouchOutside) {
        cancelable = dismissOnBackPressed;
        cancelOnTouchOutside = dismissOnTouchOutside;
    }

    public BasePopupView show() {
        if (dialog == null) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            dialog = new Dialog(getContext());
            dialog.setContentView(this);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        }
        dialog.show();
        return this;
    }

    /**
     * Closes the Dialog at once, without the dismiss animation that XPopup's own popups play.
     */
    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Closes the popup after the given milliseconds. */
    public void delayDismiss(long delay) {
        handler.postDelayed(this::dismiss, delay);
    }
}

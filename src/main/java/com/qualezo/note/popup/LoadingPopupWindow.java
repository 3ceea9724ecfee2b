/*
 * Shows an indeterminate ProgressBar, sized to its content, in a popup over an activity;
 * getViewRoot returns that ProgressBar, which is the popup's content view.
 */
package com.qualezo.note.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

/**
 * A spinner shown over the screen while a request runs.
 */
public class LoadingPopupWindow extends PopupWindow {

    private final View viewRoot;

    public LoadingPopupWindow(Activity activity) {
        super(new ProgressBar(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewRoot = getContentView();
    }

    public View getViewRoot() {
        return viewRoot;
    }
}

/*
 * Stand-in for the popup library XPopup (com.lxj.xpopup), which no registry here serves: only the
 * members the app calls. A popup is shown in a plain Dialog (see BasePopupView).
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    /** Collects the options of one popup, then hands them to the custom popup view. */
    public static class Builder {

        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** The real library may then draw the popup in the activity's own view; a Dialog is used either way. */
        public Builder isViewMode(boolean viewMode) {
            return this;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setOptions(dismissOnBackPressed, dismissOnTouchOutside);
            return popupView;
        }
    }
}

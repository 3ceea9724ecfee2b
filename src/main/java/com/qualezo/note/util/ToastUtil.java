/*
 * Shows centered toasts through SuperToast, skipping empty text or a zero resource id; three
 * helpers load fixed string resources.
 */
package com.qualezo.note.util;

import android.text.TextUtils;

import com.qualezo.note.application.MyApplication;
import com.qualezo.note.widget.pop.SuperToast;
import com.fz.fzst.R;

public class ToastUtil {
    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        SuperToast.customCenter(msg).show();
    }

    public static void showToast(int msg) {
        // Zero is never a valid resource id, so it stands for no message.
        if (msg==0) {
            return;
        }
        SuperToast.customCenter(msg).show();
    }

    public static void showToastNetWorkNotConnected(){
        // Each helper resolves the string first, then reuses the String overload.
        showToast(MyApplication.getInstance().getString(R.string.network_disconnected));
    }

    public static void showToastNetworkRetry() {
        showToast(MyApplication.getInstance().getString(R.string.login_network_exception_try_again));
    }

    public static void showToastLoadAll() {
        showToast(MyApplication.getInstance().getString(R.string.load_all_data));
    }
}

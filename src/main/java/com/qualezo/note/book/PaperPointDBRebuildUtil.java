package com.qualezo.note.book;

import android.content.Context;
import android.text.TextUtils;

import com.fz.fzst.R;
import com.qualezo.note.util.ToastUtil;

/**
 * School paper uploads: how a failed upload is shown.
 */
public class PaperPointDBRebuildUtil {

    /** Shows the server's reason, or the network error when there is none. */
    public static void showNetError(Context context, String msg) {
        // A null or empty msg falls back to the network error string.
        ToastUtil.showToast(TextUtils.isEmpty(msg) ? context.getString(R.string.network_error) : msg);
    }
}

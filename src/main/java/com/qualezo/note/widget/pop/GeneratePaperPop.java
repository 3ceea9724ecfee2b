/*
 * Shows a book's link with generate and cancel buttons. Generate passes the link to DownloadUtil,
 * then tells the caller and closes the popup. Cancel only closes it.
 */
package com.qualezo.note.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.fz.fzst.R;
import com.lxj.xpopup.core.BasePopupView;
import com.qualezo.note.common.OnSimpleCallback;
import com.qualezo.note.util.DownloadUtil;

/**
 * Offers to generate an error-question book from its link: the button downloads it and tells the
 * caller, which marks the book generated.
 */
public class GeneratePaperPop extends BasePopupView {

    private final String url;
    /**
     * Must not be null, since the generate button calls it without a check.
     */
    private final OnSimpleCallback callback;

    public GeneratePaperPop(Context context, String url, OnSimpleCallback callback) {
        super(context);
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_generate_paper;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_paper_url)).setText(url);
        findViewById(R.id.btn_generate).setOnClickListener(v -> {
            // The popup's context is cast to Activity, so the popup has to be built with an
            // Activity context or this tap throws.
            new DownloadUtil((Activity) getContext()).download(url);
            // It is called as soon as download() returns, before the popup closes.
            callback.onResult();
            dismiss();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }
}

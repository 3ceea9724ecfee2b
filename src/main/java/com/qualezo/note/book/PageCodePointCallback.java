package com.qualezo.note.book;

import com.qualezo.note.bean.BookPointDrawDotBean;

import java.util.ArrayList;

/**
 * The result of loading one page's strokes: one entry per code id.
 */
public interface PageCodePointCallback {
    void success(ArrayList<BookPointDrawDotBean.DataBean> list);

    /**
     * Called instead of success when the page's strokes could not be loaded.
     */
    void error();
}

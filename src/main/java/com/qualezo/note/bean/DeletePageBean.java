/*
 * Carries a list of page id strings and one book id string; this class only writes them, through
 * setters, and has no getters.
 */
package com.qualezo.note.bean;

import java.util.List;

/**
 * Description: 批量删除
 */

public class DeletePageBean {

    /**
     * pageId : ["80000-10000","80000-10001","80000-10002"]
     * bookId : 10000
     */

    private List<String> pageId;
    private String bookId;

    public void setPageId(List<String> pageId) {
        this.pageId = pageId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}

package com.qualezo.note.bean.request;

import java.util.List;

/**
 * A page's locally cached strokes, as code id and dot count pairs, for the server to tell which
 * are out of date.
 */
public class PointCodeDataIdReqBean {

    private String bookId;
    private String pageId;
    private String studentId;
    private List<DataBean> list;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setList(List<DataBean> list) {
        this.list = list;
    }

    public static class DataBean {
        /**
         * The server compares each count with its own to find the stale strokes. For example,
         * (codeId, 120) means 120 dots are cached under that code id.
         */
        private long codeId;
        private int count;

        public DataBean(long codeId, int count) {
            this.codeId = codeId;
            this.count = count;
        }
    }
}

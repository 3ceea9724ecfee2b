/*
 * Request body built only through setters: a list of pages, each naming its page and its book and
 * carrying the frames to apply to it. There are no getters, so nothing here reads the fields back.
 */
package com.qualezo.note.bean;

import java.util.List;

/**
 * Pages with the frames (areas) to set on them, as sent to seal pages.
 */
public class BookPageBean {

    private List<BookPage> bookPageList;

    public void setBookPageList(List<BookPage> bookPageList) {
        this.bookPageList = bookPageList;
    }

    public static class BookPage {
        private String pageId;
        private String bookId;
        private List<Frame> frameList;

        public void setPageId(String pageId) {
            this.pageId = pageId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public void setFrameList(List<Frame> frameList) {
            this.frameList = frameList;
        }
    }

    /**
     * One frame to apply to a page; areaValue is passed on as a string, and pageType and areaType
     * stay 0 until set.
     */
    public static class Frame {
        private String areaValue;
        private int pageType;
        private int areaType;

        public void setAreaValue(String areaValue) {
            this.areaValue = areaValue;
        }

        public void setPageType(int pageType) {
            this.pageType = pageType;
        }

        public void setAreaType(int areaType) {
            this.areaType = areaType;
        }
    }
}

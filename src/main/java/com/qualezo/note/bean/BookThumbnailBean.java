/*
 * Response of thumbnail groups: each DataBean carries a time string and a list of page bookmarks.
 * Each bookmark has a page id, submit state, write and shrink icons, modify date and a local
 * selected flag. Every list getter gives a new empty list and every string getter gives "" instead
 * of null, so screens can bind them directly.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;
import java.util.List;

public class BookThumbnailBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        if (data == null)
            return new ArrayList<>();
        return data;
    }

    /**
     * bookMarks here holds BookThumbnailBean.BookMarkBean, the nested class below, not the
     * top-level BookMarkBean.
     */
    public static class DataBean {

        /***
         * 	"bookMarks": [
         * 			{
         * 				"pageId": "字符串",
         * 				"isSubmit": "字符串",
         * 				"writeIcon": "字符串",
         * 				"shrinkIcon": "字符串",
         * 				"modifyDate": "字符串",
         *            }
         *        ],
         * 	"time": "字符串"
         */

        private List<BookMarkBean> bookMarks;
        private String time;

        public List<BookMarkBean> getBookMarks() {
            if (bookMarks == null)
                return new ArrayList<>();
            return bookMarks;
        }

        public String getTime() {
            if (time == null)
                return "";
            return time;
        }

    }

    public static class BookMarkBean {

        private String pageId;
        private int isSubmit;  //状态：0(未反馈)、1(存在)、2(删除) 1、2都认为是已反馈
        private String writeIcon;
        private String shrinkIcon;
        private String modifyDate;
        private boolean selected;   //选择的缩略图 此处还是用于云同步删除

        public String getWriteIcon() {
            if (writeIcon == null)
                return "";
            return writeIcon;
        }

        /**
         * Kept as a string here, while BookMarkBean.DataBean holds modifyDate as a long.
         */
        public String getModifyDate() {
            if (modifyDate == null)
                return "";
            return modifyDate;
        }

        public String getShrinkIcon() {
            if (shrinkIcon == null)
                return "";
            return shrinkIcon;
        }

        public int getIsSubmit() {
            return isSubmit;
        }

        public String getPageId() {
            if (pageId == null)
                return "";
            return pageId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

/*
 * Result of fetching a page's dot codes: a data block with code id, book id, book source, a
 * next-data flag and a list of DrawDotBean dots. The ids are stored as strings but can also be set
 * and read as ints. The int setters store the decimal text, and the int getters parse it back,
 * giving 0 when the text is null, not a number, or out of int range. getData and getText return
 * new empty objects instead of null.
 */
package com.qualezo.note.bean;

import java.util.ArrayList;

public class BookPointCodeBean extends BaseBean {

    /**
     * 获取页面点码返回结果bean
     */

    private DataBean data;

    /**
     * The fallback DataBean is not stored, so setters called on it are lost; call setData first to
     * keep changes.
     */
    public DataBean getData() {
        if (data == null)
            return new DataBean();
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String codeId;
        private String bookId;
        private String bookSource; //子订阅源 不同渠道登录账号“online” 笔网页登录账号"pen_web" 其他渠道登录"}

        private boolean nextData;

        private ArrayList<DrawDotBean> text;

        public void setNextData(boolean nextData) {
            this.nextData = nextData;
        }

        public void setCodeId(int codeId) {
            this.codeId = String.valueOf(codeId);
        }

        public void setBookId(int bookId) {
            this.bookId = String.valueOf(bookId);
        }

        public void setCodeIdStr(String codeId) {
            this.codeId = codeId;
        }

        public void setBookIdStr(String bookId) {
            this.bookId = bookId;
        }


        public void setBookSource(String bookSource) {
            this.bookSource = bookSource;
        }

        public boolean isNextData() {
            return nextData;
        }

        public String getCodeIdStr() {
            return codeId;
        }

        /**
         * For example, "1024" gives 1024, while "abc" or null gives 0.
         */
        public int getCodeId() {
            int result = 0;
            try {
                result = Integer.parseInt(codeId);
            } catch (Exception ignored) {

            }
            return result;
        }

        public int getBookId() {
            int result = 0;
            try {
                result = Integer.parseInt(bookId);
            } catch (Exception ignored) {

            }
            return result;
        }

        public String getBookSource() {
            return bookSource;
        }

        public ArrayList<DrawDotBean> getText() {
            if (text == null)
                return new ArrayList<>();

            return text;
        }

        public void setText(ArrayList<DrawDotBean> text) {
            this.text = text;
        }
    }
}

/*
 * The same page dot-code result as BookPointCodeBean, but its dots are room DrawDot objects and it
 * adds a font size. The ids are stored as strings, with int setters and parsing int getters that
 * return 0 for null, non-numeric or overflowing text. A two-argument constructor builds a data
 * block straight from a code id and a dot list. getData and getText give new empty objects in
 * place of null.
 */
package com.qualezo.note.bean;

import com.qualezo.note.room.DrawDot;

import java.util.ArrayList;
import java.util.Arrays;

public class BookPointDrawDotBean extends BaseBean {

    /**
     * 获取页面点码返回结果bean
     */

    private DataBean data;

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

        private int countSize; //字号 12 或 16，其他值按 12 处理

        private boolean nextData;

        private ArrayList<DrawDot> text;

        public DataBean() {
        }

        /**
         * Keeps the given list itself, so later changes to it show through getText; bookId and
         * bookSource stay null.
         */
        public DataBean(String codeId, ArrayList<DrawDot> dotArrayList) {
            this.codeId = codeId;
            this.text = dotArrayList;
        }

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
         * Overflowing text such as "3000000000" also throws in parseInt, so it too gives 0.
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

        public int getCountSize() {
            // Only 12 and 16 pass through; an unset 0 or a 14 both come back as 12.
            return Arrays.asList(12, 16).contains(countSize) ? countSize : 12;
        }

        public String getBookSource() {
            return bookSource;
        }

        public ArrayList<DrawDot> getText() {
            if (text == null)
                return new ArrayList<>();

            return text;
        }

        public void setText(ArrayList<DrawDot> text) {
            this.text = text;
        }
    }
}

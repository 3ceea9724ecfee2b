/*
 * Holds extra page data for a work image message: an ip, a width and height, and the book, student
 * and page ids. String getters return "" in place of null and both sizes default to 0. An unset
 * instance, like the one WorkImageMessageBean.getExtra falls back to, therefore reads as all
 * empty.
 */
package com.qualezo.note.bean;

public class WorkImageExtraBean {
    private String ip;
    private int width;
    private int height;
    private String bookId;
    private String studentId;
    private String pageId;

    public String getIp() {
        return ip == null ? "" : ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Starts at 0 until setWidth is called, as does height until setHeight.
     */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getBookId() {
        return bookId == null ? "" : bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getStudentId() {
        return studentId == null ? "" : studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getPageId() {
        return pageId == null ? "" : pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}

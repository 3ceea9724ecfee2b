/*
 * Describes one book's ids and page range: the string book id and its int form, the start and end
 * page ids, a second real book id, and a QR code with its height and width. The QR code and size
 * are final and fixed by the constructor, while the other fields have setters. The string getters
 * return "" for null, so callers never need null checks.
 */
package com.qualezo.note.bean;

public class BookIdBean {

    private String strBookId;   //原始bookId，这个有点臃肿。
    private int bookId;     //这个修改一下，不使用字符串
    private int pageIdStart;
    private int pageIdEnd;
    private String realBookId;
    /**
     * Set once in the constructor; none of the three final fields has a setter.
     */
    private final String qrCode;
    private final int height;
    private final int width;

    /**
     * Stores each argument as given. Nothing ties bookId to strBookId, and nothing requires
     * pageIdStart to be at most pageIdEnd.
     */
    public BookIdBean(String strBookId, int bookId, int pageIdStart, int pageIdEnd, String realBookId, String qrCode, int height, int width) {
        this.strBookId = strBookId;
        this.bookId = bookId;
        this.pageIdStart = pageIdStart;
        this.pageIdEnd = pageIdEnd;
        this.realBookId = realBookId;
        this.qrCode = qrCode;
        this.height = height;
        this.width = width;
    }

    public String getStrBookId() {
        if (strBookId == null)
            return "";
        return strBookId;
    }

    public void setStrBookId(String strBookId) {
        this.strBookId = strBookId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getPageIdStart() {
        return pageIdStart;
    }

    public void setPageIdStart(int pageIdStart) {
        this.pageIdStart = pageIdStart;
    }

    public int getPageIdEnd() {
        return pageIdEnd;
    }

    public void setPageIdEnd(int pageIdEnd) {
        this.pageIdEnd = pageIdEnd;
    }

    public String getRealBookId() {
        if (realBookId == null)
            return "";
        return realBookId;
    }

    public void setRealBookId(String realBookId) {
        this.realBookId = realBookId;
    }

    public String getQrCode() {
        if (qrCode == null)
            return "";
        return qrCode;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}

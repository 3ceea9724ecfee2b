/*
 * Holds a form meta description: a book id, a printing id, a QR code, page width and height, a
 * count size and a list of NoteFormMetaPageBean page entries. Unlike most beans here, the string
 * getters return values exactly as stored, null included; only getCountSize normalizes its value.
 */
package com.qualezo.note.bean;

import java.util.Arrays;
import java.util.List;

/**
 * 格式化formatmeta文件
 */

public class NoteFormMetaBean {


    /**
     * bookId : 40020031
     * countSize : 12
     * printingId : URAXA00000OO0OOOO17440OOOO77007279
     * height : 2480
     * page : [{"id":"OO","list":[{"code":"3003","value":"联欢会","type":"text"},{"code":"3003","value":"100","type":"doodle"}],"framePic":"http://xxx/xxx/xxx/xxx/xxx.xml","framePageId":"page000079","cellList": [[[1000,0],[0,0],[0,500],[1000,500]]]}]
     * width : 1750
     * qrCode : 123456789
     */

    private String bookId;
    /**
     * Stored as read; the getter maps it, so a stored 20 or an absent 0 both read back as 12,
     * while 16 reads back as 16.
     */
    private int countSize;
    private String printingId;
    private int height;

    public String getPrintingId() {
        return printingId;
    }

    public void setPrintingId(String printingId) {
        this.printingId = printingId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    private int width;
    private String qrCode;

    private List<NoteFormMetaPageBean> page;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    // 只支持 12 和 16，其它值按 12 处理
    public int getCountSize() {
        List<Integer> list = Arrays.asList(12, 16);
        return list.contains(countSize) ? countSize : 12;
    }

    /**
     * Can return null when no page list was set, because no empty-list substitution is made here.
     */
    public List<NoteFormMetaPageBean> getPage() {
        return page;
    }

    public void setPage(List<NoteFormMetaPageBean> page) {
        this.page = page;
    }

}

/*
 * Holds one row of the MyBookInfo table, tying a page (pageId) to a book (sBookId) under its own
 * id key. Its public fields are set through the single constructor, which Room also uses to build
 * rows it reads. MyBookInfoDao finds rows by sBookId and pageId, and insertWrapper deletes the row
 * it finds there before inserting the new one.
 */
package com.qualezo.note.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class MyBookInfo {
    /**
     * Must be non-null; the DAO's insert() replaces any row that already has this id.
     */
    @PrimaryKey
    @NonNull
    public String id;// 主键id
    public String sBookId;
    public int isCorrecting;
    public String exercisePage;// 作业页码
    public String modifyDate;
    /**
     * Room stores this boolean as an integer 0 or 1, while the other flags are plain ints.
     */
    public boolean isWrite;// 是否书写过
    public String pageId;// 页面id
    public int isBookmark;// 是否书签
    public int isSubmit;// 是否提交
    public int isCollection;// 是否收藏
    public String writeIcon;
    public String shrinkIcon;
    public int pageTotalNum;

    public MyBookInfo(@NonNull String id, String sBookId, int isCorrecting, String exercisePage, String modifyDate, boolean isWrite, String pageId, int isBookmark, int isSubmit, int isCollection, String writeIcon, String shrinkIcon, int pageTotalNum) {
        this.id = id;
        this.sBookId = sBookId;
        this.isCorrecting = isCorrecting;
        this.exercisePage = exercisePage;
        this.modifyDate = modifyDate;
        this.isWrite = isWrite;
        this.pageId = pageId;
        this.isBookmark = isBookmark;
        this.isSubmit = isSubmit;
        this.isCollection = isCollection;
        this.writeIcon = writeIcon;
        this.shrinkIcon = shrinkIcon;
        this.pageTotalNum = pageTotalNum;
    }

    /**
     * String fields are wrapped in quotes, so a null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "MyBookInfo{" +
                "id='" + id + '\'' +
                ", sBookId='" + sBookId + '\'' +
                ", isCorrecting=" + isCorrecting +
                ", exercisePage='" + exercisePage + '\'' +
                ", modifyDate='" + modifyDate + '\'' +
                ", isWrite=" + isWrite +
                ", pageId='" + pageId + '\'' +
                ", isBookmark=" + isBookmark +
                ", isSubmit=" + isSubmit +
                ", isCollection=" + isCollection +
                ", writeIcon='" + writeIcon + '\'' +
                ", shrinkIcon='" + shrinkIcon + '\'' +
                ", pageTotalNum=" + pageTotalNum +
                '}';
    }
}

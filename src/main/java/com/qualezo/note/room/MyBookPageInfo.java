/*
 * Describes one row of the mybookpageinfo table, keyed by the combination of sBookId, pageId and
 * codeId, so two rows may share a book and page but not also a codeId. The id field is not part of
 * the key, and the constructor never sets it, so it stays 0 unless assigned.
 */
package com.qualezo.note.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(tableName = "mybookpageinfo", primaryKeys = {"sBookId", "pageId", "codeId"})
public class MyBookPageInfo {
    public int id;
    @NonNull
    public String sBookId;
    @NonNull
    public String pageId;
    @NonNull
    public String codeId;
    public String text;
    public int countSize;

    public MyBookPageInfo(@NonNull String sBookId, @NonNull String pageId, @NonNull String codeId, String text, int countSize) {
        this.sBookId = sBookId;
        this.pageId = pageId;
        this.codeId = codeId;
        this.text = text;
        this.countSize = countSize;
    }

    @Override
    public String toString() {
        return "MyBookPageInfo{" +
                "id=" + id +
                ", sBookId='" + sBookId + '\'' +
                ", pageId='" + pageId + '\'' +
                ", codeId='" + codeId + '\'' +
                ", text=" + text + "\'" +
                ", countSize=" + countSize +
                '}';
    }


}

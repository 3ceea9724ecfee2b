/*
 * Room row for one area of a book: the page id string, the numeric page range parsed from it, a
 * value, a JSON frame and a type. BookArchiveAreaDao.insertWrap fills these rows, and id is
 * generated on insert.
 */
package com.qualezo.note.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "BookArchiveArea")
public class BookArchiveArea {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String sBookId;
    public String pageId;
    public int pageIdStart;
    public int pageIdEnd;
    public String value;
    public String frame;
    public int type;

    public BookArchiveArea(String sBookId, String pageId, int pageIdStart, int pageIdEnd, String value, String frame, int type) {
        this.sBookId = sBookId;
        this.pageId = pageId;
        this.pageIdStart = pageIdStart;
        this.pageIdEnd = pageIdEnd;
        this.value = value;
        this.frame = frame;
        this.type = type;
    }
}

/*
 * Room entity for one book record keyed by sBookId, holding display fields (name, cover), page
 * size, seal state, printing and exercise links, and friend or group sharing ids.
 */
package com.qualezo.note.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Stored in its own MyBook table, as MyBookDao_Impl reads and writes it (exerciseId in the
 * bookLibrarySBookId column). The unique index on sBookId duplicates the primary key's uniqueness.
 */
@Entity(
        tableName = "MyBook",
        indices = {@Index(value = {"sBookId"},
                unique = true)})
public class MyBook {

    // Primary key; Room requires it to be non-null on insert and matches @Update calls by it.
    @PrimaryKey
    @NonNull
    public String sBookId;
    public String bookName;
    public String cover;
    public String exerciseId;
    public String ip;
    public int height;
    public int width;
    // Stored as an int; MyBookDao.updateSealed sets this column to 1.
    public int isSealed;
    public String printingId;
    public int type;
    public String friendName;
    public String friendId;
    public String groupId;

    // Full constructor. MyBookDao.insertWrap builds records through it from a cloud bean.
    public MyBook(@NonNull String sBookId, String bookName, String cover, String exerciseId, String ip, int height, int width, int isSealed, String printingId, int type, String friendName, String friendId, String groupId) {
        this.sBookId = sBookId;
        this.bookName = bookName;
        this.cover = cover;
        this.exerciseId = exerciseId;
        this.ip = ip;
        this.height = height;
        this.width = width;
        this.isSealed = isSealed;
        this.printingId = printingId;
        this.type = type;
        this.friendName = friendName;
        this.friendId = friendId;
        this.groupId = groupId;
    }

    // Shorter constructor: cover, friendName, friendId and groupId are left null.
    public MyBook(String sBookId, String bookName, String exerciseId, int height, int width, int isSealed, String printingId, int type, String ip) {
        this.sBookId = sBookId;
        this.bookName = bookName;
        this.exerciseId = exerciseId;
        this.height = height;
        this.width = width;
        this.isSealed = isSealed;
        this.printingId = printingId;
        this.type = type;
        this.ip = ip;
    }

    @Override
    public String toString() {
        return "MyBook{" +
                "sBookId='" + sBookId + '\'' +
                ", bookName='" + bookName + '\'' +
                ", cover='" + cover + '\'' +
                ", exerciseId='" + exerciseId + '\'' +
                ", ip='" + ip + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", isSealed=" + isSealed +
                ", printingId='" + printingId + '\'' +
                ", type=" + type +
                ", friendName='" + friendName + '\'' +
                ", friendId='" + friendId + '\'' +
                ", groupId='" + groupId + '\'' +
                '}';
    }
}

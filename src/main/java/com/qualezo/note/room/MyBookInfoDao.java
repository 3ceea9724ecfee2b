package com.qualezo.note.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.qualezo.note.bean.NoteCloudBookBean;

import java.util.List;

@Dao
public interface MyBookInfoDao {
    /**
     * Replaces a row with the same id, such as one stored under another page.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MyBookInfo myBookInfo);

    /**
     * Matches the row by the primary key id, not by sBookId or pageId.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(MyBookInfo myBookInfo);

    @Query("DELETE FROM MyBookInfo WHERE sBookId = :sBookId")
    void deleteWithSBookId(String sBookId);

    @Query("DELETE FROM MyBookInfo")
    void deleteAll();

    @Query("DELETE FROM MyBookInfo WHERE sBookId = :sBookId AND pageId = :pageId")
    void deleteWithSBookIdAndPageId(String sBookId, String pageId);

    @Query("SELECT * FROM MyBookInfo WHERE sBookId = :sBookId")
    List<MyBookInfo> getAllBookInfoWithSBookId(String sBookId);

    /**
     * Changes nothing when no row has this pageId and sBookId.
     */
    @Query("UPDATE MyBookInfo SET isBookmark = :isBookmark WHERE pageId = :pageId AND sBookId = :sBookId")
    void updateBookMark(String pageId, String sBookId, int isBookmark);

    /**
     * Returns null when no row matches; if several match, only one is returned.
     */
    @Query("SELECT * FROM MyBookInfo WHERE sBookId = :sBookId AND pageId = :pageId")
    MyBookInfo getBookInfoWithSBookIdAndPageId(String sBookId, String pageId);

    /**
     * Runs the lookup and the writes as a single transaction, so no other write can slip
     * in between the check and the write.
     */
    @Transaction
    default void insertWrapper(String sBookId, NoteCloudBookBean.DataBean item) {
        MyBookInfo bookInfo = new MyBookInfo(
                item.getId(),
                sBookId,
                item.getIsCorrecting(),
                String.valueOf(item.getExercisePage()),
                String.valueOf(item.getModify_date()),
                item.isWrite(),
                item.getPageId(),
                item.getIsBookmark(),
                item.getIsSubmit(),
                item.getIsCollection(),
                item.getWriteIcon(),
                item.getShrinkIcon(),
                item.getPageTotalNum());
        // Existence is checked by sBookId and pageId; update() would match by id, so the row found
        // here, whose id may differ, is replaced by the new one.
        MyBookInfo info = getBookInfoWithSBookIdAndPageId(bookInfo.sBookId, bookInfo.pageId);
        if (info == null) {
            insert(bookInfo);
        } else {
            deleteWithSBookIdAndPageId(bookInfo.sBookId, bookInfo.pageId);
            insert(bookInfo);
        }
    }
}

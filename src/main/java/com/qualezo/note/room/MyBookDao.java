/*
 * Room DAO for MyBook records. Both insertWrap overloads upsert by first looking up sBookId, then
 * calling insert or update. The remaining methods are single SQL statements that read, delete,
 * rename or seal records by sBookId or exerciseId.
 */
package com.qualezo.note.room;

import android.text.TextUtils;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.qualezo.note.bean.CloudBookBean;

import java.util.List;

@Dao
public interface MyBookDao {
    @Insert
    void insert(MyBook book);

    /**
     * Skips a null bean or a bookId of 0 or less. A valid bookId of 42 becomes the key "42".
     * Integer.parseInt throws NumberFormatException when isSealed is null or not numeric.
     */
    default void insertWrap(CloudBookBean.BookCollectionBean bookBean){
        if(bookBean==null || bookBean.getBookId() <= 0 || TextUtils.isEmpty(String.valueOf(bookBean.getBookId()))){
            return;
        }
        MyBook book = new MyBook(String.valueOf(bookBean.getBookId()), bookBean.getBookName(), bookBean.getCover(), bookBean.getExerciseId(), bookBean.getIp(), bookBean.getHeight(), bookBean.getWidth(), Integer.parseInt(bookBean.getIsSealed()), bookBean.getPrintingId(), bookBean.getType(), bookBean.getFriendName(), bookBean.getFriendId(), bookBean.getGroupId());
        // An existing record is replaced field by field through update, so fields missing from the
        // bean overwrite stored values with null.
        MyBook exist = getTargetBookWithSBookId(book.sBookId);
        if(exist==null){
            insert(book);
        }else {
            update(book);
        }
    }

    /**
     * book must be non-null, since its sBookId is read before any lookup.
     */
    default void insertWrap(MyBook book){
        MyBook exist = getTargetBookWithSBookId(book.sBookId);
        if(exist==null){
            insert(book);
        }else {
            update(book);
        }
    }

    /**
     * Matches the row by the sBookId primary key; if no row matches, nothing changes.
     */
    @Update
    void update(MyBook book);

    @Query("SELECT * FROM booklibrary")
    List<MyBook> getBooks();

    @Query("SELECT * FROM booklibrary where sBookId = :sBookID LIMIT 1")
    MyBook getTargetBookWithSBookId(String sBookID);

    @Query("SELECT * FROM booklibrary where exerciseId = :exerciseId LIMIT 1")
    MyBook getTargetBookWithExerciseId(String exerciseId);

    @Query("DELETE FROM booklibrary")
    void deleteAll();

    @Query("DELETE FROM booklibrary where sBookId = :sBookId")
    void delete(String sBookId);

    @Query("UPDATE booklibrary SET bookName = :bookName WHERE sBookId = :sBookId")
    void updateBookName(String sBookId, String bookName);

    /**
     * Only ever sets the flag to 1; this DAO has no query that clears it.
     */
    @Query("UPDATE booklibrary SET isSealed = 1 WHERE sBookId = :sBookId")
    void updateSealed(String sBookId);
}

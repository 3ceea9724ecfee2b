/*
 * Room DAO for BookLibrary rows. It offers an upsert by id, an update of only the ip, and a lookup
 * of the first library whose printed book and page range cover a given book and page.
 */
package com.qualezo.note.room;

import android.text.TextUtils;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.qualezo.note.util.NumberUtil;

import java.util.List;

@Dao
public interface BookLibraryDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(BookLibrary book);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(BookLibrary book);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(BookLibrary.BookLibraryPart book);

    @Query("SELECT * FROM bookLibrary where sBookId = :sBookID")
    BookLibrary getById(String sBookID);

    @Query("SELECT * FROM bookLibrary")
    List<BookLibrary> getAllBookLibrary();

    /**
     * Checks for an existing row first: a known id is updated, otherwise the row is inserted, so
     * the ABORT conflict on insert is not hit for that id.
     */
    default void insertWrap(BookLibrary book) {

        if(getById(book.sBookId) == null) {
            insert(book);
        } else {
            update(book);
        }
    }


    /**
     * Writes only the ip column through BookLibraryPart; an id with no row changes nothing.
     */
    default void updateWrap(String id, String ip) {

        update(new BookLibrary.BookLibraryPart(id, ip));
    }

    //无printingId的书没有对应的实体书,视为不支持
    default BookLibrary getTargetBookLibrary(int bookID, int pageID) {
        // Scans every row and returns the first match. For example, printingId "5.1.20,6.1.10"
        // matches book 6 page 3 through its second triple, since 1 <= 3 <= 10.
        List<BookLibrary> allBookLibrary = getAllBookLibrary();
        for (BookLibrary library : allBookLibrary) {
            if(TextUtils.isEmpty(library.printingId)) {
                continue;
            }

            if(library.printingId.contains(",")) {
                String[] books = library.printingId.split(",");
                for (String book : books) {
                    if(TextUtils.isEmpty(book)) {
                        continue;
                    }

                    // A list entry without exactly three dot parts is skipped; an empty entry from
                    // a trailing comma is skipped above.
                    String[] split = book.split("\\.");
                    if(split.length == 3) {
                        if (bookID == NumberUtil.parseInt(split[0]) && (NumberUtil.parseInt(split[1]) <= pageID && pageID <= NumberUtil.parseInt(split[2]))) {
                            return library;
                        }
                    }
                }
                // Once a list has been checked, the row is never read again below as a single
                // triple.
                continue;
            }
            String[] book = library.printingId.split("\\.");
            if(book.length == 3) {
                if (bookID == NumberUtil.parseInt(book[0]) && (NumberUtil.parseInt(book[1]) <= pageID && pageID <= NumberUtil.parseInt(book[2]))) {
                    return library;
                }
            }
        }
        return null;
    }

    /**
     * True when no library row covers the book and page, which includes the case where every row
     * lacks a printingId.
     */
    default boolean notSupportedBook(int bookID, int pageID) {
        return getTargetBookLibrary(bookID, pageID) == null;

    }
}

/*
 * Declares Room access to DrawDot rows, each one a pen dot tied to a book and page, with an upload
 * flag. insertWrap turns a pen Dot into a new, not-yet-uploaded row. The queries read a page's
 * pending dots and delete dots by page, by upload state, or all at once.
 */
package com.qualezo.note.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.qualezo.note.book.BookPointDBRebuildUtil;
import com.midera.tqlpencomm.bean.Dot;

import java.util.List;

@Dao
public interface DrawDotDao {
    @Insert
    void insert(DrawDot entity);

    /**
     * Copies the Dot's fields across, storing type as the enum's ordinal and color as the string
     * from BookPointDBRebuildUtil.getColorString. It fixes the alpha argument at 1 and uploaded at
     * false. Reordering the Dot type enum would change the meaning of rows already stored.
     */
    default void insertWrap(Dot dot){
        insert(new DrawDot(dot.Counter, dot.SectionID, dot.OwnerID, dot.BookID, dot.PageID, dot.timelong, dot.x, dot.y, dot.fx, dot.fy, dot.force, dot.type.ordinal(), 1, BookPointDBRebuildUtil.getColorString(dot.color), dot.angle, false));
    }

    @Delete
    int delete(DrawDot... entity);

    /**
     * Returns only dots still flagged uploaded = 0 for the given book and page.
     */
    @Query("SELECT * FROM drawdot where bookID = :bookID AND pageID = :pageID AND uploaded = 0")
    List<DrawDot> getAllWithBookAndPageID(int bookID, int pageID);

    /**
     * Unlike the read above, this removes a page's dots whether or not they were uploaded.
     */
    @Query("DELETE FROM drawdot where bookID = :bookID AND pageID = :pageID")
    void deleteAllWithBookAndPageID(int bookID, int pageID);

    @Query("DELETE FROM drawdot")
    void deleteAll();

    @Query("DELETE FROM drawdot where uploaded = 1")
    void deleteAllUploaded();
}

/*
 * Room DAO for BookArchiveArea rows keyed by book id. insertWrap replaces all areas of a book, and
 * getTargetBookArea finds the first area whose page range holds a given page.
 */
package com.qualezo.note.room;

import android.text.TextUtils;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.qualezo.note.bean.NoteFormMetaPageBean;
import com.qualezo.note.util.NumberUtil;
import com.google.gson.Gson;

import java.util.List;

@Dao
public interface BookArchiveAreaDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(BookArchiveArea bookArchiveArea);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(BookArchiveArea bookArchiveArea);

    @Query("DELETE FROM bookarchivearea where sBookId = :sBookId")
    void delete(String sBookId);

    // 查找页码范围包含该页的第一条区域记录
    @Query("SELECT * FROM bookarchivearea where sBookId = :sBookId  AND pageIdStart <= :pageID AND pageIdEnd >= :pageID limit 1")
    BookArchiveArea getTargetBookArea(String sBookId, int pageID);

    /**
     * Deletes first and then inserts one row per bean, so a call replaces the book's areas. A
     * pageId with exactly two dot parts, e.g. "3.8", stores its parts parsed with
     * NumberUtil.parseInt as start and end. Any other form stores 0 to 0, which only page 0 can
     * fall inside. The frame is stored as Gson JSON.
     */
    default void insertWrap(String sBookId, List<NoteFormMetaPageBean> page) {
        delete(sBookId);
        for (NoteFormMetaPageBean bean : page) {
            String pageId = bean.getPageId();
            if(!TextUtils.isEmpty(pageId) && pageId.contains(".") && pageId.split("\\.").length == 2) {
                insert(new BookArchiveArea(sBookId, bean.getPageId(), NumberUtil.parseInt(pageId.split("\\.")[0]), NumberUtil.parseInt(pageId.split("\\.")[1]), bean.getValue(),new Gson().toJson(bean.getFrame()),bean.getType()));
            } else {
                insert(new BookArchiveArea(sBookId, bean.getPageId(), 0, 0, bean.getValue(),new Gson().toJson(bean.getFrame()),bean.getType()));
            }
        }
    }
}

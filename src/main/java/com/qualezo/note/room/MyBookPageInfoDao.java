/*
 * Declares Room queries for the mybookpageinfo table and adds default upsert helpers on top of
 * them. Each helper skips beans with an empty code id and looks up the row by sBookId, pageId and
 * codeId. It then either inserts a new row holding the bean's text as JSON and the given
 * countSize, or rewrites only the text of the existing row.
 */
package com.qualezo.note.room;

import android.text.TextUtils;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.qualezo.note.bean.BookPointDrawDotBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

@Dao
public interface MyBookPageInfoDao {

    public default void insertWrapper(String sBookId, String pageId, BookPointDrawDotBean.DataBean bean, int countSize) {
        if (TextUtils.isEmpty(bean.getCodeIdStr())) {
            return;
        }
        MyBookPageInfo bookPageInfoWithSBookIdAndPageIdAndCodeId = getBookPageInfoWithSBookIdAndPageIdAndCodeId(sBookId, pageId, bean.getCodeIdStr());
        // Only fields marked with Gson's @Expose are serialized, so unmarked fields of the text
        // value are left out of the stored JSON.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        if (bookPageInfoWithSBookIdAndPageIdAndCodeId == null) {
            insert(new MyBookPageInfo(sBookId, pageId, bean.getCodeIdStr(), gson.toJson(bean.getText()), countSize));
        } else {
            // An existing row keeps its old countSize; only its text is replaced.
            update(sBookId, pageId, bean.getCodeIdStr(), gson.toJson(bean.getText()));
        }
    }

    /**
     * data must be non-null; an empty list writes nothing, and each bean is handled like the
     * single-bean overload above.
     */
    public default void insertWrapper(String sBookId, String pageId, List<BookPointDrawDotBean.DataBean> data, int countSize) {
        for (BookPointDrawDotBean.DataBean bean : data) {
            if (TextUtils.isEmpty(bean.getCodeIdStr())) {
                continue;
            }
            MyBookPageInfo bookPageInfoWithSBookIdAndPageIdAndCodeId = getBookPageInfoWithSBookIdAndPageIdAndCodeId(sBookId, pageId, bean.getCodeIdStr());
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

            if (bookPageInfoWithSBookIdAndPageIdAndCodeId == null) {
                insert(new MyBookPageInfo(sBookId, pageId, bean.getCodeIdStr(), gson.toJson(bean.getText()), countSize));
            } else {
                update(sBookId, pageId, bean.getCodeIdStr(), gson.toJson(bean.getText()));
            }
        }
    }

    /**
     * Uses Room's default conflict strategy, which aborts with an exception if the key combination
     * already exists; the wrappers look the row up first to avoid that case.
     */
    @Insert
    public void insert(MyBookPageInfo info);

    @Query("SELECT * FROM mybookpageinfo where sBookId = :sBookId AND pageId = :pageId")
    public List<MyBookPageInfo> getBookPageInfoWithSBookIdAndPageId(String sBookId, String pageId);

    /**
     * Returns null when no row matches all three keys.
     */
    @Query("SELECT * FROM mybookpageinfo where sBookId = :sBookId AND pageId = :pageId AND codeId = :codeId")
    public MyBookPageInfo getBookPageInfoWithSBookIdAndPageIdAndCodeId(String sBookId, String pageId, String codeId);

    @Query("UPDATE mybookpageinfo SET text = :text WHERE sBookId = :sBookId AND pageId = :pageId AND codeId = :codeId")
    void update(String sBookId, String pageId, String codeId, String text);

    @Query("DELETE FROM mybookpageinfo where sBookId = :sBookId AND pageId = :pageId")
    public void deleteWithSBookIdAndPageId(String sBookId, String pageId);

    @Query("DELETE FROM mybookpageinfo where sBookId = :sBookId")
    public void deleteWithSBookId(String sBookId);

    @Query("DELETE FROM mybookpageinfo")
    public void deleteAll();
}

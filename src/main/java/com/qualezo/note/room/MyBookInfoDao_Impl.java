/*
 * Implements MyBookInfoDao on Room for the MyBookInfo table. Each write builds or reuses a
 * compiled SQLite statement, binds its arguments by position and runs it inside its own
 * transaction. Each read binds into a pooled query and maps cursor rows back to MyBookInfo objects
 * through the thirteen-argument constructor. The constructor builds every adapter and shared
 * statement once against the given database, and all methods then share those objects, so an
 * instance is tied to one RoomDatabase. Whole-row writes go through the insertion and update
 * adapters. Targeted deletes and the bookmark change go through shared statements, which are
 * acquired, bound, executed and released in that order.
 */
package com.qualezo.note.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyBookInfoDao_Impl implements MyBookInfoDao {
  // The database that every adapter and statement below is compiled against, and whose
  // transactions every method opens and closes.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE; insert(book) is its only user here.
  private final EntityInsertionAdapter<MyBookInfo> __insertionAdapterOfMyBookInfo;

  // Rewrites every column of the row whose id matches; update(book) is its only user here.
  private final EntityDeletionOrUpdateAdapter<MyBookInfo> __updateAdapterOfMyBookInfo;

  // Each SharedSQLiteStatement keeps one compiled statement that is reused across calls instead of
  // being recompiled, provided each acquire is paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWithSBookIdAndPageId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWithSBookId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBookMark;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MyBookInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order here fixes the placeholder indexes used in bind below; adding or reordering a
    // column means renumbering every bind call. OR REPLACE deletes a row with the same id before
    // the insert.
    this.__insertionAdapterOfMyBookInfo = new EntityInsertionAdapter<MyBookInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MyBookInfo` (`id`,`sBookId`,`isCorrecting`,`exercisePage`,`modifyDate`,`isWrite`,`pageId`,`isBookmark`,`isSubmit`,`isCollection`,`writeIcon`,`shrinkIcon`,`pageTotalNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyBookInfo value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.sBookId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sBookId);
        }
        stmt.bindLong(3, value.isCorrecting);
        if (value.exercisePage == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.exercisePage);
        }
        if (value.modifyDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.modifyDate);
        }
        final int _tmp;
        // SQLite has no boolean type, so true becomes 1 and false becomes 0; the readers below
        // turn any non-zero value back into true.
        _tmp = value.isWrite ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.pageId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.pageId);
        }
        stmt.bindLong(8, value.isBookmark);
        stmt.bindLong(9, value.isSubmit);
        stmt.bindLong(10, value.isCollection);
        if (value.writeIcon == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.writeIcon);
        }
        if (value.shrinkIcon == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.shrinkIcon);
        }
        stmt.bindLong(13, value.pageTotalNum);
      }
    };
    // With OR ABORT, if the new values break a constraint, SQLite aborts this statement and undoes
    // its changes, and the error reaches update(), whose transaction then ends without being
    // marked successful.
    this.__updateAdapterOfMyBookInfo = new EntityDeletionOrUpdateAdapter<MyBookInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `MyBookInfo` SET `id` = ?,`sBookId` = ?,`isCorrecting` = ?,`exercisePage` = ?,`modifyDate` = ?,`isWrite` = ?,`pageId` = ?,`isBookmark` = ?,`isSubmit` = ?,`isCollection` = ?,`writeIcon` = ?,`shrinkIcon` = ?,`pageTotalNum` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyBookInfo value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.sBookId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sBookId);
        }
        stmt.bindLong(3, value.isCorrecting);
        if (value.exercisePage == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.exercisePage);
        }
        if (value.modifyDate == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.modifyDate);
        }
        final int _tmp;
        _tmp = value.isWrite ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.pageId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.pageId);
        }
        stmt.bindLong(8, value.isBookmark);
        stmt.bindLong(9, value.isSubmit);
        stmt.bindLong(10, value.isCollection);
        if (value.writeIcon == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.writeIcon);
        }
        if (value.shrinkIcon == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.shrinkIcon);
        }
        stmt.bindLong(13, value.pageTotalNum);
        // Placeholder 14 is the WHERE key and takes the same id as placeholder 1, so the key is
        // matched and rewritten to itself. A null id binds NULL here, and id = NULL is never true
        // in SQL, so such a book updates no row.
        if (value.id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.id);
        }
      }
    };
    // The table name is written in lower case here and in the other queries; SQLite matches table
    // names without regard to case, so these reach the same MyBookInfo table.
    this.__preparedStmtOfDeleteWithSBookIdAndPageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mybookinfo where sBookId = ? AND pageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWithSBookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mybookinfo where sBookId = ?";
        return _query;
      }
    };
    // Argument 1 is the new isBookmark value, followed by sBookId and pageId; updateBookMark binds
    // them in exactly this order.
    this.__preparedStmtOfUpdateBookMark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mybookinfo SET isBookmark = ? WHERE sBookId = ? AND pageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mybookinfo";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MyBookInfo book) {
    // Room's guard, checked before any work starts, that throws if this blocking call runs inside
    // a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any exception skips setTransactionSuccessful, so endTransaction in finally rolls the write
      // back.
      __insertionAdapterOfMyBookInfo.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MyBookInfo book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded here; a book whose id
      // matches no row is left unwritten without any error.
      __updateAdapterOfMyBookInfo.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWithSBookIdAndPageId(final String sBookId, final String pageId) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens, and release in finally returns the
    // statement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithSBookIdAndPageId.acquire();
    int _argIndex = 1;
    // A null sBookId or pageId binds NULL, and because sBookId = NULL is never true in SQL, the
    // delete then removes nothing.
    if (sBookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sBookId);
    }
    _argIndex = 2;
    if (pageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWithSBookIdAndPageId.release(_stmt);
    }
  }

  @Override
  public void deleteWithSBookId(final String sBookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithSBookId.acquire();
    int _argIndex = 1;
    // With sBookId "b1", every page row of book b1 is removed; with null, no row is.
    if (sBookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sBookId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWithSBookId.release(_stmt);
    }
  }

  @Override
  public void updateBookMark(final String sBookId, final String pageId, final int mark) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookMark.acquire();
    int _argIndex = 1;
    // mark is written as given, with no check that it is 0 or 1; if no row matches sBookId and
    // pageId, nothing changes and no row is created.
    _stmt.bindLong(_argIndex, mark);
    _argIndex = 2;
    if (sBookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sBookId);
    }
    _argIndex = 3;
    if (pageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBookMark.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Clears every row in one statement; on failure the transaction rolls back and the table stays
    // as it was.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<MyBookInfo> getAllBookInfoWithSBookId(final String sBookId) {
    final String _sql = "SELECT * FROM mybookinfo where sBookId = ?";
    // The pool hands back a query sized for one argument; release in finally returns it to the
    // pool once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sBookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sBookId);
    }
    // Unlike the writes, the reads open no transaction of their own.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the mapping does not
      // depend on the table's column order; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "sBookId");
      final int _cursorIndexOfIsCorrecting = CursorUtil.getColumnIndexOrThrow(_cursor, "isCorrecting");
      final int _cursorIndexOfExercisePage = CursorUtil.getColumnIndexOrThrow(_cursor, "exercisePage");
      final int _cursorIndexOfModifyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyDate");
      final int _cursorIndexOfIsWrite = CursorUtil.getColumnIndexOrThrow(_cursor, "isWrite");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfIsBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmark");
      final int _cursorIndexOfIsSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmit");
      final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollection");
      final int _cursorIndexOfWriteIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "writeIcon");
      final int _cursorIndexOfShrinkIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "shrinkIcon");
      final int _cursorIndexOfPageTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pageTotalNum");
      // getCount presizes the list; when no row matches, the loop never runs and an empty list,
      // not null, is returned.
      final List<MyBookInfo> _result = new ArrayList<MyBookInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyBookInfo _item;
        final String _tmpId;
        // String columns are checked with isNull so that a stored NULL stays null, while int
        // columns are read directly.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpSBookId;
        if (_cursor.isNull(_cursorIndexOfSBookId)) {
          _tmpSBookId = null;
        } else {
          _tmpSBookId = _cursor.getString(_cursorIndexOfSBookId);
        }
        final int _tmpIsCorrecting;
        _tmpIsCorrecting = _cursor.getInt(_cursorIndexOfIsCorrecting);
        final String _tmpExercisePage;
        if (_cursor.isNull(_cursorIndexOfExercisePage)) {
          _tmpExercisePage = null;
        } else {
          _tmpExercisePage = _cursor.getString(_cursorIndexOfExercisePage);
        }
        final String _tmpModifyDate;
        if (_cursor.isNull(_cursorIndexOfModifyDate)) {
          _tmpModifyDate = null;
        } else {
          _tmpModifyDate = _cursor.getString(_cursorIndexOfModifyDate);
        }
        final boolean _tmpIsWrite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWrite);
        // Any non-zero stored value reads as true, so 1 and 2 both give true and only 0 gives
        // false.
        _tmpIsWrite = _tmp != 0;
        final String _tmpPageId;
        if (_cursor.isNull(_cursorIndexOfPageId)) {
          _tmpPageId = null;
        } else {
          _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
        }
        final int _tmpIsBookmark;
        _tmpIsBookmark = _cursor.getInt(_cursorIndexOfIsBookmark);
        final int _tmpIsSubmit;
        _tmpIsSubmit = _cursor.getInt(_cursorIndexOfIsSubmit);
        final int _tmpIsCollection;
        _tmpIsCollection = _cursor.getInt(_cursorIndexOfIsCollection);
        final String _tmpWriteIcon;
        if (_cursor.isNull(_cursorIndexOfWriteIcon)) {
          _tmpWriteIcon = null;
        } else {
          _tmpWriteIcon = _cursor.getString(_cursorIndexOfWriteIcon);
        }
        final String _tmpShrinkIcon;
        if (_cursor.isNull(_cursorIndexOfShrinkIcon)) {
          _tmpShrinkIcon = null;
        } else {
          _tmpShrinkIcon = _cursor.getString(_cursorIndexOfShrinkIcon);
        }
        final int _tmpPageTotalNum;
        _tmpPageTotalNum = _cursor.getInt(_cursorIndexOfPageTotalNum);
        // Arguments line up with MyBookInfo's constructor parameters by position; two String
        // columns in the wrong place would still compile but fill the wrong fields.
        _item = new MyBookInfo(_tmpId,_tmpSBookId,_tmpIsCorrecting,_tmpExercisePage,_tmpModifyDate,_tmpIsWrite,_tmpPageId,_tmpIsBookmark,_tmpIsSubmit,_tmpIsCollection,_tmpWriteIcon,_tmpShrinkIcon,_tmpPageTotalNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on success and on exception
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MyBookInfo getBookInfoWithSBookIdAndPageId(final String sBookId, final String pageId) {
    // LIMIT 1 keeps a single matching row; if several rows share the same sBookId and pageId,
    // which one comes back is up to SQLite, since there is no ORDER BY.
    final String _sql = "SELECT * FROM mybookinfo where sBookId = ? AND pageId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sBookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sBookId);
    }
    _argIndex = 2;
    if (pageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "sBookId");
      final int _cursorIndexOfIsCorrecting = CursorUtil.getColumnIndexOrThrow(_cursor, "isCorrecting");
      final int _cursorIndexOfExercisePage = CursorUtil.getColumnIndexOrThrow(_cursor, "exercisePage");
      final int _cursorIndexOfModifyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifyDate");
      final int _cursorIndexOfIsWrite = CursorUtil.getColumnIndexOrThrow(_cursor, "isWrite");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfIsBookmark = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmark");
      final int _cursorIndexOfIsSubmit = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmit");
      final int _cursorIndexOfIsCollection = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollection");
      final int _cursorIndexOfWriteIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "writeIcon");
      final int _cursorIndexOfShrinkIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "shrinkIcon");
      final int _cursorIndexOfPageTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pageTotalNum");
      final MyBookInfo _result;
      // moveToFirst is false on an empty result, so a missing page, or a null sBookId or pageId,
      // yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpSBookId;
        if (_cursor.isNull(_cursorIndexOfSBookId)) {
          _tmpSBookId = null;
        } else {
          _tmpSBookId = _cursor.getString(_cursorIndexOfSBookId);
        }
        final int _tmpIsCorrecting;
        _tmpIsCorrecting = _cursor.getInt(_cursorIndexOfIsCorrecting);
        final String _tmpExercisePage;
        if (_cursor.isNull(_cursorIndexOfExercisePage)) {
          _tmpExercisePage = null;
        } else {
          _tmpExercisePage = _cursor.getString(_cursorIndexOfExercisePage);
        }
        final String _tmpModifyDate;
        if (_cursor.isNull(_cursorIndexOfModifyDate)) {
          _tmpModifyDate = null;
        } else {
          _tmpModifyDate = _cursor.getString(_cursorIndexOfModifyDate);
        }
        final boolean _tmpIsWrite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWrite);
        _tmpIsWrite = _tmp != 0;
        final String _tmpPageId;
        if (_cursor.isNull(_cursorIndexOfPageId)) {
          _tmpPageId = null;
        } else {
          _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
        }
        final int _tmpIsBookmark;
        _tmpIsBookmark = _cursor.getInt(_cursorIndexOfIsBookmark);
        final int _tmpIsSubmit;
        _tmpIsSubmit = _cursor.getInt(_cursorIndexOfIsSubmit);
        final int _tmpIsCollection;
        _tmpIsCollection = _cursor.getInt(_cursorIndexOfIsCollection);
        final String _tmpWriteIcon;
        if (_cursor.isNull(_cursorIndexOfWriteIcon)) {
          _tmpWriteIcon = null;
        } else {
          _tmpWriteIcon = _cursor.getString(_cursorIndexOfWriteIcon);
        }
        final String _tmpShrinkIcon;
        if (_cursor.isNull(_cursorIndexOfShrinkIcon)) {
          _tmpShrinkIcon = null;
        } else {
          _tmpShrinkIcon = _cursor.getString(_cursorIndexOfShrinkIcon);
        }
        final int _tmpPageTotalNum;
        _tmpPageTotalNum = _cursor.getInt(_cursorIndexOfPageTotalNum);
        _result = new MyBookInfo(_tmpId,_tmpSBookId,_tmpIsCorrecting,_tmpExercisePage,_tmpModifyDate,_tmpIsWrite,_tmpPageId,_tmpIsBookmark,_tmpIsSubmit,_tmpIsCollection,_tmpWriteIcon,_tmpShrinkIcon,_tmpPageTotalNum);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because no column here needs a type converter; every field maps directly
  // to a SQLite string or integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

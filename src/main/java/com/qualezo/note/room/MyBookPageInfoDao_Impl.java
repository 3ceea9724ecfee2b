/*
 * Implements MyBookPageInfoDao on a Room database, storing rows of book id, page id, code id, text
 * and a count, each keyed by an integer id. The constructor prepares an insertion adapter and four
 * reusable statements. Each write method runs in its own transaction, and the four
 * statement-backed writes release their statement in a finally block. The two readers bind
 * arguments into a pooled RoomSQLiteQuery, walk the cursor and rebuild MyBookPageInfo objects.
 * Every method works through the single RoomDatabase passed in and first asserts it is not inside
 * a suspending transaction; the table is written as MyBookPageInfo and mybookpageinfo, which
 * SQLite treats as the same name.
 */
package com.qualezo.note.room;

import android.database.Cursor;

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

public final class MyBookPageInfoDao_Impl implements MyBookPageInfoDao {
  /**
   * The database every statement is compiled against and every transaction is opened on, shared by
   * all methods.
   */
  private final RoomDatabase __db;

  /**
   * Binds one MyBookPageInfo into the INSERT below; used only by insert.
   */
  private final EntityInsertionAdapter<MyBookPageInfo> __insertionAdapterOfMyBookPageInfo;

  /**
   * Each SharedSQLiteStatement holds one fixed SQL text that is acquired per call and must be
   * released afterwards so it can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWithSBookIdAndPageId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWithSBookId;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MyBookPageInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyBookPageInfo = new EntityInsertionAdapter<MyBookPageInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an entity whose id was never set is not
        // written with the literal key 0; OR ABORT makes a constraint violation abort the
        // statement and throw.
        return "INSERT OR ABORT INTO `MyBookPageInfo` (`id`,`sBookId`,`pageId`,`codeId`,`text`,`countSize`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyBookPageInfo value) {
        // Parameter numbers follow the column list in the INSERT: 1 is id, 2 sBookId, on through 6
        // for countSize; changing the order on only one side puts values in the wrong columns.
        stmt.bindLong(1, value.id);
        // A null string is stored as SQL NULL, and the equality lookups below can never match such
        // a row.
        if (value.sBookId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sBookId);
        }
        if (value.pageId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pageId);
        }
        if (value.codeId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.codeId);
        }
        if (value.text == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.text);
        }
        stmt.bindLong(6, value.countSize);
      }
    };
    this.__preparedStmtOfDeleteWithSBookIdAndPageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mybookpageinfo where sBookId = ? AND pageId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWithSBookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mybookpageinfo where sBookId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // text is the first placeholder because SET comes before WHERE, so update binds text at
        // index 1 and the three keys at 2 to 4.
        final String _query = "UPDATE mybookpageinfo SET text = ? WHERE sBookId = ? AND pageId = ? AND codeId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mybookpageinfo";
        return _query;
      }
    };
  }

  /**
   * If the adapter insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
   * insert back.
   */
  @Override
  public void insert(final MyBookPageInfo page) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyBookPageInfo.insert(page);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWithSBookIdAndPageId(final String sBookId, final String pageId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; it must reach release in the finally block
    // or it cannot be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithSBookIdAndPageId.acquire();
    int _argIndex = 1;
    // Binding null makes the WHERE test sBookId = NULL, which is never true in SQL, so a null
    // argument deletes nothing rather than the rows whose sBookId is null.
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
    // If the delete throws, the transaction ends without being marked successful and no row is
    // removed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and inside finally, so the statement is returned even
      // when the delete fails.
      __preparedStmtOfDeleteWithSBookIdAndPageId.release(_stmt);
    }
  }

  /**
   * Removes every page row of one book, whatever its pageId; a null sBookId matches nothing.
   */
  @Override
  public void deleteWithSBookId(final String sBookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithSBookId.acquire();
    int _argIndex = 1;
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

  /**
   * Sets text on rows matching all three keys; the changed-row count from executeUpdateDelete is
   * not returned, so a call that matches no row looks the same to the caller as one that does.
   */
  @Override
  public void update(final String sBookId, final String pageId, final String codeId,
      final String text) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    // Example: update("b1", "p2", "c3", "hi") binds "hi" at 1, "b1" at 2, "p2" at 3 and "c3" at 4,
    // in the order of the placeholders in the UPDATE.
    int _argIndex = 1;
    if (text == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, text);
    }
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
    _argIndex = 4;
    if (codeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, codeId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  /**
   * Returns every row for one book page in the order SQLite yields them, or an empty list when
   * none match; a null argument also gives an empty list.
   */
  @Override
  public List<MyBookPageInfo> getBookPageInfoWithSBookIdAndPageId(final String sBookId,
      final String pageId) {
    final String _sql = "SELECT * FROM mybookpageinfo where sBookId = ? AND pageId = ?";
    // The 2 is the placeholder count; the query object comes from a shared pool and goes back
    // through release in the finally block.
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
    // Column indexes are looked up by name once, before the loop, so the column order of SELECT *
    // does not matter, and a missing column throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "sBookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "codeId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCountSize = CursorUtil.getColumnIndexOrThrow(_cursor, "countSize");
      // getCount sizes the list up front so adding rows does not have to grow it.
      final List<MyBookPageInfo> _result = new ArrayList<MyBookPageInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpSBookId;
        if (_cursor.isNull(_cursorIndexOfSBookId)) {
          _tmpSBookId = null;
        } else {
          _tmpSBookId = _cursor.getString(_cursorIndexOfSBookId);
        }
        final String _tmpPageId;
        if (_cursor.isNull(_cursorIndexOfPageId)) {
          _tmpPageId = null;
        } else {
          _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
        }
        final String _tmpCodeId;
        if (_cursor.isNull(_cursorIndexOfCodeId)) {
          _tmpCodeId = null;
        } else {
          _tmpCodeId = _cursor.getString(_cursorIndexOfCodeId);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final int _tmpCountSize;
        _tmpCountSize = _cursor.getInt(_cursorIndexOfCountSize);
        // The constructor takes the five data columns, and id is set afterwards from the row, so
        // each returned object carries its stored key.
        final MyBookPageInfo _item = new MyBookPageInfo(_tmpSBookId,_tmpPageId,_tmpCodeId,_tmpText,_tmpCountSize);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MyBookPageInfo getBookPageInfoWithSBookIdAndPageIdAndCodeId(final String sBookId,
      final String pageId, final String codeId) {
    // LIMIT 1 keeps a single row; if several rows share these three keys, SQLite decides which one
    // comes back.
    final String _sql = "SELECT * FROM mybookpageinfo where sBookId = ? AND pageId = ? AND codeId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    _argIndex = 3;
    if (codeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, codeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "sBookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "codeId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCountSize = CursorUtil.getColumnIndexOrThrow(_cursor, "countSize");
      final MyBookPageInfo _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        final String _tmpSBookId;
        if (_cursor.isNull(_cursorIndexOfSBookId)) {
          _tmpSBookId = null;
        } else {
          _tmpSBookId = _cursor.getString(_cursorIndexOfSBookId);
        }
        final String _tmpPageId;
        if (_cursor.isNull(_cursorIndexOfPageId)) {
          _tmpPageId = null;
        } else {
          _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
        }
        final String _tmpCodeId;
        if (_cursor.isNull(_cursorIndexOfCodeId)) {
          _tmpCodeId = null;
        } else {
          _tmpCodeId = _cursor.getString(_cursorIndexOfCodeId);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final int _tmpCountSize;
        _tmpCountSize = _cursor.getInt(_cursorIndexOfCountSize);
        _result = new MyBookPageInfo(_tmpSBookId,_tmpPageId,_tmpCodeId,_tmpText,_tmpCountSize);
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        // No match gives null rather than an empty object, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps to a String or an integer and needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

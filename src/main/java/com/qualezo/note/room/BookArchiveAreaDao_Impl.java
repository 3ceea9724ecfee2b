/*
 * Implements BookArchiveAreaDao over a RoomDatabase. Insert and update use adapters built once in
 * the constructor, and each call runs its statement inside its own transaction. Delete reuses one
 * shared statement, which it acquires and releases on each call. getTargetBookArea binds a pooled
 * query and reads at most the first row into a new BookArchiveArea. It always closes the cursor
 * and releases the query. The interface's default insertWrap runs through the delete and insert
 * methods here.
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

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookArchiveAreaDao_Impl implements BookArchiveAreaDao {
  // The adapters and the delete statement below are created once per DAO instance and reused by
  // every call.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BookArchiveArea> __insertionAdapterOfBookArchiveArea;

  private final EntityDeletionOrUpdateAdapter<BookArchiveArea> __updateAdapterOfBookArchiveArea;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public BookArchiveAreaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookArchiveArea = new EntityInsertionAdapter<BookArchiveArea>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0, the default of a new entity, into NULL so SQLite assigns
        // the next rowid. A nonzero id is inserted as given and aborts if that id already exists.
        return "INSERT OR ABORT INTO `BookArchiveArea` (`id`,`sBookId`,`pageId`,`pageIdStart`,`pageIdEnd`,`value`,`frame`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookArchiveArea value) {
        // Bind indexes follow the column order of the query above; nullable strings bind NULL
        // explicitly.
        stmt.bindLong(1, value.id);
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
        stmt.bindLong(4, value.pageIdStart);
        stmt.bindLong(5, value.pageIdEnd);
        if (value.value == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.value);
        }
        if (value.frame == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.frame);
        }
        stmt.bindLong(8, value.type);
      }
    };
    this.__updateAdapterOfBookArchiveArea = new EntityDeletionOrUpdateAdapter<BookArchiveArea>(__db) {
      @Override
      public String createQuery() {
        // Every column including id is rewritten, matched on the old id bound as the ninth
        // parameter; an id with no row changes nothing.
        return "UPDATE OR ABORT `BookArchiveArea` SET `id` = ?,`sBookId` = ?,`pageId` = ?,`pageIdStart` = ?,`pageIdEnd` = ?,`value` = ?,`frame` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookArchiveArea value) {
        stmt.bindLong(1, value.id);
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
        stmt.bindLong(4, value.pageIdStart);
        stmt.bindLong(5, value.pageIdEnd);
        if (value.value == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.value);
        }
        if (value.frame == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.frame);
        }
        stmt.bindLong(8, value.type);
        stmt.bindLong(9, value.id);
      }
    };
    // One compiled delete statement shared across calls; acquire and release in delete manage its
    // reuse.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookarchivearea where sBookId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BookArchiveArea bookArchiveArea) {
    // Fails fast if a suspending transaction is active on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookArchiveArea.insert(bookArchiveArea);
      // Without setTransactionSuccessful, the endTransaction in finally rolls the insert back, so
      // an exception from the adapter undoes it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BookArchiveArea bookArchiveArea) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one entity, matched on its id.
      __updateAdapterOfBookArchiveArea.handle(bookArchiveArea);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String sBookId) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction starts. The release in finally returns the statement
    // for the next call even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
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
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public BookArchiveArea getTargetBookArea(final String sBookId, final int pageID) {
    // Same query as the interface with positional parameters; pageID is bound twice, once for each
    // end of the range.
    final String _sql = "SELECT * FROM bookarchivearea where sBookId = ?  AND pageIdStart <= ? AND pageIdEnd >= ? limit 1";
    // Takes a pooled query sized for three arguments; the release in finally hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (sBookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sBookId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageID);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageID);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, without a copy and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name and throw if the result lacks any of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "sBookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfPageIdStart = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIdStart");
      final int _cursorIndexOfPageIdEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIdEnd");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "frame");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final BookArchiveArea _result;
      // Only the first row is read, which limit 1 already ensures. An empty result yields null.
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
        final int _tmpPageIdStart;
        _tmpPageIdStart = _cursor.getInt(_cursorIndexOfPageIdStart);
        final int _tmpPageIdEnd;
        _tmpPageIdEnd = _cursor.getInt(_cursorIndexOfPageIdEnd);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpFrame;
        if (_cursor.isNull(_cursorIndexOfFrame)) {
          _tmpFrame = null;
        } else {
          _tmpFrame = _cursor.getString(_cursorIndexOfFrame);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result = new BookArchiveArea(_tmpSBookId,_tmpPageId,_tmpPageIdStart,_tmpPageIdEnd,_tmpValue,_tmpFrame,_tmpType);
        // The constructor has no id parameter, so id is set afterwards from the row.
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The entity has only int and String columns, which Room maps directly, so no type converters
  // are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

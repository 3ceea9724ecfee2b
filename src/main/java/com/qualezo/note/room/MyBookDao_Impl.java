/*
 * Implements MyBookDao on a RoomDatabase by turning each method into SQL against the mybook table.
 * Writes use an insert or update adapter, or one of four shared statements built in the
 * constructor; reads take a pooled query, walk a cursor and rebuild MyBook objects from its
 * columns. Every write runs in its own transaction, which is marked successful only after the
 * statement executes, so an exception leaves endTransaction to roll it back. Each query or write
 * method first checks it is not inside a suspending transaction, and each shared statement or
 * pooled query acquired here is released in a finally block so the next call can reuse it.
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
public final class MyBookDao_Impl implements MyBookDao {
  // Every adapter and statement below is bound to this database, which also supplies the
  // transaction calls that wrap each write.
  private final RoomDatabase __db;

  // Builds and binds the INSERT for a whole MyBook; only insert() uses it.
  private final EntityInsertionAdapter<MyBook> __insertionAdapterOfMyBook;

  // Builds and binds the UPDATE that picks its row by sBookId; only update() uses it.
  private final EntityDeletionOrUpdateAdapter<MyBook> __updateAdapterOfMyBook;

  // Each shared statement holds one SQL string that acquire() hands out and release() takes back,
  // so repeated calls can reuse the compiled statement instead of compiling it again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSealed;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBookName;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and statements here; each createQuery() is read when its statement is
  // first acquired, not now.
  public MyBookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyBook = new EntityInsertionAdapter<MyBook>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT: if the row breaks a table constraint, such as a duplicate key, SQLite
        // stops this statement and the call throws, so insert() never marks its transaction
        // successful.
        return "INSERT OR ABORT INTO `MyBook` (`sBookId`,`bookName`,`cover`,`bookLibrarySBookId`,`ip`,`height`,`width`,`isSealed`,`printingId`,`type`,`friendName`,`friendId`,`groupId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyBook value) {
        if (value.sBookId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sBookId);
        }
        if (value.bookName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.bookName);
        }
        if (value.cover == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cover);
        }
        // The MyBook field exerciseId fills the bookLibrarySBookId column; the read methods pass
        // that column back through the same constructor position.
        if (value.exerciseId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.exerciseId);
        }
        if (value.ip == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ip);
        }
        stmt.bindLong(6, value.height);
        stmt.bindLong(7, value.width);
        stmt.bindLong(8, value.isSealed);
        if (value.printingId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.printingId);
        }
        stmt.bindLong(10, value.type);
        if (value.friendName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.friendName);
        }
        if (value.friendId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.friendId);
        }
        if (value.groupId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.groupId);
        }
      }
    };
    this.__updateAdapterOfMyBook = new EntityDeletionOrUpdateAdapter<MyBook>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites every column, sBookId included, and the WHERE clause picks the row
        // by sBookId. A MyBook whose sBookId is null matches no row, because sBookId = NULL is
        // never true in SQL.
        return "UPDATE OR ABORT `MyBook` SET `sBookId` = ?,`bookName` = ?,`cover` = ?,`bookLibrarySBookId` = ?,`ip` = ?,`height` = ?,`width` = ?,`isSealed` = ?,`printingId` = ?,`type` = ?,`friendName` = ?,`friendId` = ?,`groupId` = ? WHERE `sBookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyBook value) {
        if (value.sBookId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sBookId);
        }
        if (value.bookName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.bookName);
        }
        if (value.cover == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cover);
        }
        if (value.exerciseId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.exerciseId);
        }
        if (value.ip == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ip);
        }
        stmt.bindLong(6, value.height);
        stmt.bindLong(7, value.width);
        stmt.bindLong(8, value.isSealed);
        if (value.printingId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.printingId);
        }
        stmt.bindLong(10, value.type);
        if (value.friendName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.friendName);
        }
        if (value.friendId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.friendId);
        }
        if (value.groupId == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.groupId);
        }
        // The same sBookId is bound a second time, so the update finds the row by the value it
        // also writes and never moves a row to another sBookId.
        if (value.sBookId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.sBookId);
        }
      }
    };
    this.__preparedStmtOfUpdateSealed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Within this class, only insert() and update() can store a value other than 1 in
        // isSealed.
        final String _query = "UPDATE mybook SET isSealed = 1 WHERE sBookId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBookName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Argument 1 is the new name and argument 2 the sBookId, the order in which
        // updateBookName() binds them.
        final String _query = "UPDATE mybook SET bookName = ? WHERE sBookId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mybook where sBookId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: this empties the whole table, including the rows of type 5 that
        // getBooks() leaves out.
        final String _query = "DELETE FROM mybook";
        return _query;
      }
    };
  }

  // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
  // back.
  @Override
  public void insert(final MyBook book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyBook.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle() binds the book and runs the UPDATE. A book whose sBookId matches no row changes
  // nothing and throws nothing.
  @Override
  public void update(final MyBook book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMyBook.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The argument is bound before the transaction starts. The statement is released after
  // endTransaction in the finally block, so it is returned even when execution throws. A null
  // sBookId binds NULL and updates no row.
  @Override
  public void updateSealed(final String sBookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSealed.acquire();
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
      __preparedStmtOfUpdateSealed.release(_stmt);
    }
  }

  // Binding follows the SQL: name goes to placeholder 1 even though it is the second parameter,
  // and sBookId goes to 2. Example: updateBookName("b1", "Maths") runs UPDATE mybook SET bookName
  // = 'Maths' WHERE sBookId = 'b1'.
  @Override
  public void updateBookName(final String sBookId, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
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
      __preparedStmtOfUpdateBookName.release(_stmt);
    }
  }

  // As with the other writes, a null sBookId binds NULL and deletes nothing.
  @Override
  public void delete(final String sBookId) {
    __db.assertNotSuspendingTransaction();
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

  // Takes no arguments, so the shared statement is executed as acquired, with nothing bound.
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

  // Lists every book whose type is not 5. The SELECT names and orders its columns, so the loop
  // reads them by fixed index 0 to 12 instead of looking the indices up. Reordering the SELECT
  // without changing the reads would put values into the wrong fields. An empty table gives an
  // empty list, never null.
  @Override
  public List<MyBook> getBooks() {
    final String _sql = "SELECT `mybook`.`sBookId` AS `sBookId`, `mybook`.`bookName` AS `bookName`, `mybook`.`cover` AS `cover`, `mybook`.`bookLibrarySBookId` AS `bookLibrarySBookId`, `mybook`.`ip` AS `ip`, `mybook`.`height` AS `height`, `mybook`.`width` AS `width`, `mybook`.`isSealed` AS `isSealed`, `mybook`.`printingId` AS `printingId`, `mybook`.`type` AS `type`, `mybook`.`friendName` AS `friendName`, `mybook`.`friendId` AS `friendId`, `mybook`.`groupId` AS `groupId` FROM mybook where type != 5";
    // The 0 is the argument count: this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied before reading (false), and no cancellation signal is given (null).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count up front, so the list does not grow while rows are added.
      final List<MyBook> _result = new ArrayList<MyBook>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyBook _item;
        final String _tmpSBookId;
        if (_cursor.isNull(0)) {
          _tmpSBookId = null;
        } else {
          _tmpSBookId = _cursor.getString(0);
        }
        final String _tmpBookName;
        if (_cursor.isNull(1)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(1);
        }
        final String _tmpCover;
        if (_cursor.isNull(2)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(2);
        }
        final String _tmpBookLibrarySBookId;
        if (_cursor.isNull(3)) {
          _tmpBookLibrarySBookId = null;
        } else {
          _tmpBookLibrarySBookId = _cursor.getString(3);
        }
        final String _tmpIp;
        if (_cursor.isNull(4)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(4);
        }
        final int _tmpHeight;
        // Integer columns are read with getInt without a null check.
        _tmpHeight = _cursor.getInt(5);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(6);
        final int _tmpIsSealed;
        _tmpIsSealed = _cursor.getInt(7);
        final String _tmpPrintingId;
        if (_cursor.isNull(8)) {
          _tmpPrintingId = null;
        } else {
          _tmpPrintingId = _cursor.getString(8);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(9);
        final String _tmpFriendName;
        if (_cursor.isNull(10)) {
          _tmpFriendName = null;
        } else {
          _tmpFriendName = _cursor.getString(10);
        }
        final String _tmpFriendId;
        if (_cursor.isNull(11)) {
          _tmpFriendId = null;
        } else {
          _tmpFriendId = _cursor.getString(11);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(12)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(12);
        }
        // The argument order must match MyBook's constructor; the bookLibrarySBookId value takes
        // the fourth position.
        _item = new MyBook(_tmpSBookId,_tmpBookName,_tmpCover,_tmpBookLibrarySBookId,_tmpIp,_tmpHeight,_tmpWidth,_tmpIsSealed,_tmpPrintingId,_tmpType,_tmpFriendName,_tmpFriendId,_tmpGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row with this sBookId, or null when none exists. A null argument binds NULL,
  // which matches no row, so it also returns null.
  @Override
  public MyBook getTargetBookWithSBookId(final String sBookId) {
    // SELECT * gives no fixed column order, so the indices are looked up by name below.
    final String _sql = "SELECT * FROM mybook where sBookId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sBookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sBookId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if a column is missing from the result, before any row
      // is read.
      final int _cursorIndexOfSBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "sBookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookLibrarySBookId");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfIsSealed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSealed");
      final int _cursorIndexOfPrintingId = CursorUtil.getColumnIndexOrThrow(_cursor, "printingId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFriendName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendName");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final MyBook _result;
      // moveToFirst returns false on an empty result, and that is what selects the null return.
      if(_cursor.moveToFirst()) {
        final String _tmpSBookId;
        if (_cursor.isNull(_cursorIndexOfSBookId)) {
          _tmpSBookId = null;
        } else {
          _tmpSBookId = _cursor.getString(_cursorIndexOfSBookId);
        }
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        // The bookLibrarySBookId column goes into _tmpExerciseId, matching the field that insert
        // binds it from.
        final String _tmpExerciseId;
        if (_cursor.isNull(_cursorIndexOfExerciseId)) {
          _tmpExerciseId = null;
        } else {
          _tmpExerciseId = _cursor.getString(_cursorIndexOfExerciseId);
        }
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpIsSealed;
        _tmpIsSealed = _cursor.getInt(_cursorIndexOfIsSealed);
        final String _tmpPrintingId;
        if (_cursor.isNull(_cursorIndexOfPrintingId)) {
          _tmpPrintingId = null;
        } else {
          _tmpPrintingId = _cursor.getString(_cursorIndexOfPrintingId);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpFriendName;
        if (_cursor.isNull(_cursorIndexOfFriendName)) {
          _tmpFriendName = null;
        } else {
          _tmpFriendName = _cursor.getString(_cursorIndexOfFriendName);
        }
        final String _tmpFriendId;
        if (_cursor.isNull(_cursorIndexOfFriendId)) {
          _tmpFriendId = null;
        } else {
          _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _result = new MyBook(_tmpSBookId,_tmpBookName,_tmpCover,_tmpExerciseId,_tmpIp,_tmpHeight,_tmpWidth,_tmpIsSealed,_tmpPrintingId,_tmpType,_tmpFriendName,_tmpFriendId,_tmpGroupId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a book by its bookLibrarySBookId column, but only among rows with isSealed = 0 and a
  // type other than 5; a sealed row or a row of type 5 with the same value gives null. With no
  // ORDER BY, SQLite decides which row LIMIT 1 returns when several match.
  @Override
  public MyBook getTargetBookWithExerciseId(final String exerciseId) {
    final String _sql = "SELECT * FROM mybook where bookLibrarySBookId = ? AND isSealed = 0 AND type != 5 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (exerciseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, exerciseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "sBookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfBookLibrarySBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookLibrarySBookId");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfIsSealed = CursorUtil.getColumnIndexOrThrow(_cursor, "isSealed");
      final int _cursorIndexOfPrintingId = CursorUtil.getColumnIndexOrThrow(_cursor, "printingId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFriendName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendName");
      final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final MyBook _result;
      // The row is read the same way as in getTargetBookWithSBookId; only the query filter
      // differs.
      if(_cursor.moveToFirst()) {
        final String _tmpSBookId;
        if (_cursor.isNull(_cursorIndexOfSBookId)) {
          _tmpSBookId = null;
        } else {
          _tmpSBookId = _cursor.getString(_cursorIndexOfSBookId);
        }
        final String _tmpBookName;
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _tmpBookName = null;
        } else {
          _tmpBookName = _cursor.getString(_cursorIndexOfBookName);
        }
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        final String _tmpBookLibrarySBookId;
        if (_cursor.isNull(_cursorIndexOfBookLibrarySBookId)) {
          _tmpBookLibrarySBookId = null;
        } else {
          _tmpBookLibrarySBookId = _cursor.getString(_cursorIndexOfBookLibrarySBookId);
        }
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        final int _tmpIsSealed;
        _tmpIsSealed = _cursor.getInt(_cursorIndexOfIsSealed);
        final String _tmpPrintingId;
        if (_cursor.isNull(_cursorIndexOfPrintingId)) {
          _tmpPrintingId = null;
        } else {
          _tmpPrintingId = _cursor.getString(_cursorIndexOfPrintingId);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpFriendName;
        if (_cursor.isNull(_cursorIndexOfFriendName)) {
          _tmpFriendName = null;
        } else {
          _tmpFriendName = _cursor.getString(_cursorIndexOfFriendName);
        }
        final String _tmpFriendId;
        if (_cursor.isNull(_cursorIndexOfFriendId)) {
          _tmpFriendId = null;
        } else {
          _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _result = new MyBook(_tmpSBookId,_tmpBookName,_tmpCover,_tmpBookLibrarySBookId,_tmpIp,_tmpHeight,_tmpWidth,_tmpIsSealed,_tmpPrintingId,_tmpType,_tmpFriendName,_tmpFriendId,_tmpGroupId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no type converters: every column is bound and read directly as a
  // String or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

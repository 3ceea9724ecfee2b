/*
 * Implements PaperDotDao on a Room database, storing one row per pen dot with its ids, page key,
 * time, coordinates, force, type, alpha, color, angle and an uploaded flag. Inserts go through an
 * insertion adapter and deletes of given dots through a deletion adapter keyed on id, while the
 * three bulk deletes reuse prepared statements; each write runs in its own transaction. The
 * readers consider only rows whose uploaded flag is 0 and return the dots of one page, the
 * distinct page keys, or their count. The boolean uploaded is stored as 1 or 0, and the deletes
 * and reads test those two values.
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

public final class PaperDotDao_Impl implements PaperDotDao {
  private final RoomDatabase __db;

  /**
   * Writes all eighteen columns of a PaperDot; used only by insert.
   */
  private final EntityInsertionAdapter<PaperDot> __insertionAdapterOfPaperDot;

  /**
   * Deletes by id alone, so every other field of the passed PaperDot is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<PaperDot> __deletionAdapterOfPaperDot;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWithPageID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUploaded;

  public PaperDotDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaperDot = new EntityInsertionAdapter<PaperDot>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL, so a dot whose id was never set is not written with key
        // 0; OR ABORT throws on a constraint violation, and inside insert's transaction nothing is
        // written.
        return "INSERT OR ABORT INTO `PaperDot` (`id`,`counter`,`sectionID`,`ownerID`,`page`,`bookId`,`pageId`,`time`,`x`,`y`,`fx`,`fy`,`force`,`type`,`alpha`,`color`,`angle`,`uploaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaperDot value) {
        // Indexes 1 to 18 follow the column list above in order; only page and color are
        // null-checked, and the rest are bound as numbers.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.counter);
        stmt.bindLong(3, value.sectionID);
        stmt.bindLong(4, value.ownerID);
        if (value.page == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.page);
        }
        stmt.bindLong(6, value.bookId);
        stmt.bindLong(7, value.pageId);
        stmt.bindLong(8, value.time);
        stmt.bindLong(9, value.x);
        stmt.bindLong(10, value.y);
        stmt.bindLong(11, value.fx);
        stmt.bindLong(12, value.fy);
        stmt.bindLong(13, value.force);
        stmt.bindLong(14, value.type);
        stmt.bindLong(15, value.alpha);
        if (value.color == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.color);
        }
        stmt.bindLong(17, value.angle);
        final int _tmp;
        // uploaded becomes 1 or 0, the values tested by the WHERE clauses of deleteAllUploaded,
        // getAllWithPage, getAll and getCount.
        _tmp = value.uploaded ? 1 : 0;
        stmt.bindLong(18, _tmp);
      }
    };
    this.__deletionAdapterOfPaperDot = new EntityDeletionOrUpdateAdapter<PaperDot>(__db) {
      @Override
      public String createQuery() {
        // A dot whose id is not in the table deletes no row and adds 0 to the total.
        return "DELETE FROM `PaperDot` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaperDot value) {
        stmt.bindLong(1, value.id);
      }
    };
    // The three bulk deletes share one pattern: fixed SQL, acquired on each call and released
    // afterwards.
    this.__preparedStmtOfDeleteAllWithPageID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM paperdot where page = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM paperdot";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUploaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM paperdot where uploaded = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PaperDot point) {
    // If the insert throws, the transaction is not marked successful and endTransaction rolls it
    // back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaperDot.insert(point);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were removed. For example, three dots of which two are stored give 2,
   * and an empty array gives 0. All deletions share one transaction, so a failure partway through
   * rolls back the earlier ones.
   */
  @Override
  public int delete(final PaperDot... dots) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__deletionAdapterOfPaperDot.handleMultiple(dots);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllWithPageID(final String page) {
    __db.assertNotSuspendingTransaction();
    // A null page binds NULL, and page = NULL is never true in SQL, so nothing is deleted;
    // matching rows are removed whether or not they are uploaded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWithPageID.acquire();
    int _argIndex = 1;
    if (page == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, page);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after the transaction ends, so the shared statement is returned even
      // if the delete throws.
      __preparedStmtOfDeleteAllWithPageID.release(_stmt);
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

  @Override
  public void deleteAllUploaded() {
    __db.assertNotSuspendingTransaction();
    // Removes rows with uploaded = 1 and keeps the rows not yet uploaded, which are stored as 0.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUploaded.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUploaded.release(_stmt);
    }
  }

  @Override
  public List<PaperDot> getAllWithPage(final String page) {
    // Only dots not yet uploaded are returned; a null page yields an empty list because page =
    // NULL matches nothing.
    final String _sql = "SELECT * FROM paperdot where page = ? AND uploaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (page == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, page);
    }
    __db.assertNotSuspendingTransaction();
    // Column indexes are looked up by name once, before the loop, so the column order of SELECT *
    // does not matter, and a missing column throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
      final int _cursorIndexOfSectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionID");
      final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfFx = CursorUtil.getColumnIndexOrThrow(_cursor, "fx");
      final int _cursorIndexOfFy = CursorUtil.getColumnIndexOrThrow(_cursor, "fy");
      final int _cursorIndexOfForce = CursorUtil.getColumnIndexOrThrow(_cursor, "force");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "angle");
      final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
      final List<PaperDot> _result = new ArrayList<PaperDot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaperDot _item;
        // Unlike MyBookPageInfo, PaperDot is built empty, and every column, id included, is copied
        // into its field.
        _item = new PaperDot();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final int _tmpCounter;
        _tmpCounter = _cursor.getInt(_cursorIndexOfCounter);
        _item.counter = _tmpCounter;
        final int _tmpSectionID;
        _tmpSectionID = _cursor.getInt(_cursorIndexOfSectionID);
        _item.sectionID = _tmpSectionID;
        final int _tmpOwnerID;
        _tmpOwnerID = _cursor.getInt(_cursorIndexOfOwnerID);
        _item.ownerID = _tmpOwnerID;
        if (_cursor.isNull(_cursorIndexOfPage)) {
          _item.page = null;
        } else {
          _item.page = _cursor.getString(_cursorIndexOfPage);
        }
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.bookId = _tmpBookId;
        final int _tmpPageId;
        _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
        _item.pageId = _tmpPageId;
        final long _tmpTime;
        // time is read as a long; the other numeric columns are read as int.
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.time = _tmpTime;
        final int _tmpX;
        _tmpX = _cursor.getInt(_cursorIndexOfX);
        _item.x = _tmpX;
        final int _tmpY;
        _tmpY = _cursor.getInt(_cursorIndexOfY);
        _item.y = _tmpY;
        final int _tmpFx;
        _tmpFx = _cursor.getInt(_cursorIndexOfFx);
        _item.fx = _tmpFx;
        final int _tmpFy;
        _tmpFy = _cursor.getInt(_cursorIndexOfFy);
        _item.fy = _tmpFy;
        final int _tmpForce;
        _tmpForce = _cursor.getInt(_cursorIndexOfForce);
        _item.force = _tmpForce;
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final int _tmpAlpha;
        _tmpAlpha = _cursor.getInt(_cursorIndexOfAlpha);
        _item.alpha = _tmpAlpha;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _item.color = null;
        } else {
          _item.color = _cursor.getString(_cursorIndexOfColor);
        }
        final int _tmpAngle;
        _tmpAngle = _cursor.getInt(_cursorIndexOfAngle);
        _item.angle = _tmpAngle;
        final boolean _tmpUploaded;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        // Any nonzero stored value reads back as true; insert only ever writes 1 or 0.
        _tmpUploaded = _tmp != 0;
        _item.uploaded = _tmpUploaded;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAll() {
    // Rows with a null page add one null entry, handled below, because DISTINCT folds all such
    // NULLs into one.
    final String _sql = "SELECT distinct page FROM paperdot where uploaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 is page, the only selected column.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCount() {
    // count(*) always yields one row, so the 0 fallback below is reached only if the cursor comes
    // back empty.
    final String _sql = "SELECT count(*) FROM paperdot where uploaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps to a number or a String, and the boolean is converted inline
   * without a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

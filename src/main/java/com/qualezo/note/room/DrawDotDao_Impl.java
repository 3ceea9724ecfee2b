/*
 * Implements DrawDotDao with Room, mapping DrawDot objects to the 17-column DrawDot table. The
 * constructor builds, once, an insert adapter, a delete-by-id adapter and three reusable shared
 * DELETE statements. Each write method runs inside its own transaction on the shared RoomDatabase.
 * The shared statements are acquired before that transaction and released after it ends.
 * getAllWithBookAndPageID uses a pooled query and maps each cursor row field by field onto a new
 * DrawDot.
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

@SuppressWarnings("unchecked")
public final class DrawDotDao_Impl implements DrawDotDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DrawDot> __insertionAdapterOfDrawDot;

  private final EntityDeletionOrUpdateAdapter<DrawDot> __deletionAdapterOfDrawDot;

  /**
   * Each of these three SharedSQLiteStatement fields holds one compiled DELETE that is reused
   * across calls. Every acquire must be matched by a release so the next caller can take it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllWithBookAndPageID;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUploaded;

  public DrawDotDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDrawDot = new EntityInsertionAdapter<DrawDot>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id for a new
        // DrawDot. A nonzero id is inserted as given and aborts the insert if that id already
        // exists.
        return "INSERT OR ABORT INTO `DrawDot` (`id`,`counter`,`sectionID`,`ownerID`,`bookId`,`pageId`,`time`,`x`,`y`,`fx`,`fy`,`force`,`type`,`alpha`,`color`,`angle`,`uploaded`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrawDot value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.counter);
        stmt.bindLong(3, value.sectionID);
        stmt.bindLong(4, value.ownerID);
        stmt.bindLong(5, value.bookId);
        stmt.bindLong(6, value.pageId);
        stmt.bindLong(7, value.time);
        stmt.bindLong(8, value.x);
        stmt.bindLong(9, value.y);
        stmt.bindLong(10, value.fx);
        stmt.bindLong(11, value.fy);
        stmt.bindLong(12, value.force);
        stmt.bindLong(13, value.type);
        stmt.bindLong(14, value.alpha);
        if (value.color == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.color);
        }
        stmt.bindLong(16, value.angle);
        // The boolean is stored as 1 or 0, which is what the uploaded = 1 and uploaded = 0 filters
        // in the queries test for.
        final int _tmp;
        _tmp = value.uploaded ? 1 : 0;
        stmt.bindLong(17, _tmp);
      }
    };
    // Deletion matches on id alone; the other fields of the passed object are ignored.
    this.__deletionAdapterOfDrawDot = new EntityDeletionOrUpdateAdapter<DrawDot>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DrawDot` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DrawDot value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteAllWithBookAndPageID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM drawdot where bookID = ? AND pageID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM drawdot";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUploaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM drawdot where uploaded = 1";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DrawDot entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDrawDot.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final DrawDot... entity) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // All the given dots are deleted inside one transaction, so a failure partway rolls back the
      // earlier deletes too.
      _total +=__deletionAdapterOfDrawDot.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllWithBookAndPageID(final int bookID, final int pageID) {
    __db.assertNotSuspendingTransaction();
    // The statement is shared, so both arguments are rebound on every call before executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllWithBookAndPageID.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bookID);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pageID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the shared statement is returned even
      // when the delete throws.
      __preparedStmtOfDeleteAllWithBookAndPageID.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every dot, uploaded or not.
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUploaded.acquire();
    __db.beginTransaction();
    try {
      // Clears only dots already flagged uploaded, keeping pending ones for
      // getAllWithBookAndPageID.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUploaded.release(_stmt);
    }
  }

  @Override
  public List<DrawDot> getAllWithBookAndPageID(final int bookID, final int pageID) {
    // Same filter as the DAO's query: one book and page, not yet uploaded.
    final String _sql = "SELECT * FROM drawdot where bookID = ? AND pageID = ? AND uploaded = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
      final int _cursorIndexOfSectionID = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionID");
      final int _cursorIndexOfOwnerID = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerID");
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
      // Pre-sized to the row count; no matches gives an empty list.
      final List<DrawDot> _result = new ArrayList<DrawDot>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DrawDot _item;
        // Built with the no-argument constructor, then each field is set from its named column.
        _item = new DrawDot();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.counter = _cursor.getInt(_cursorIndexOfCounter);
        _item.sectionID = _cursor.getInt(_cursorIndexOfSectionID);
        _item.ownerID = _cursor.getInt(_cursorIndexOfOwnerID);
        _item.bookId = _cursor.getInt(_cursorIndexOfBookId);
        _item.pageId = _cursor.getInt(_cursorIndexOfPageId);
        // time is read as a long; every other numeric column is read as an int.
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _item.x = _cursor.getInt(_cursorIndexOfX);
        _item.y = _cursor.getInt(_cursorIndexOfY);
        _item.fx = _cursor.getInt(_cursorIndexOfFx);
        _item.fy = _cursor.getInt(_cursorIndexOfFy);
        _item.force = _cursor.getInt(_cursorIndexOfForce);
        _item.type = _cursor.getInt(_cursorIndexOfType);
        _item.alpha = _cursor.getInt(_cursorIndexOfAlpha);
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _item.color = null;
        } else {
          _item.color = _cursor.getString(_cursorIndexOfColor);
        }
        _item.angle = _cursor.getInt(_cursorIndexOfAngle);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploaded);
        // Any nonzero stored value counts as uploaded.
        _item.uploaded = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty: no type converters are needed for DrawDot's columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

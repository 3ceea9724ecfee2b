/*
 * Implements BookLibraryDao on top of Room, storing BookLibrary rows in the BookLibrary table. The
 * constructor builds three statement adapters once, all bound to the same RoomDatabase: an insert,
 * a full-row update, and a partial update that rewrites only sBookId and ip. Each write method
 * wraps its adapter call in its own transaction on that database. Each read acquires a pooled
 * RoomSQLiteQuery, runs it through DBUtil.query, and turns every cursor row into a BookLibrary
 * whose ip is set after construction. The cursor and statement are released in a finally block.
 */
package com.qualezo.note.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BookLibraryDao_Impl implements BookLibraryDao {
  /**
   * Shared database handle: the adapters compile their statements against it and every method
   * begins and ends its transactions on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BookLibrary> __insertionAdapterOfBookLibrary;

  private final EntityDeletionOrUpdateAdapter<BookLibrary> __updateAdapterOfBookLibrary;

  private final EntityDeletionOrUpdateAdapter<BookLibrary.BookLibraryPart> __updateAdapterOfBookLibraryPartAsBookLibrary;

  public BookLibraryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a constraint clash, such as an sBookId that already exists, fail the
    // statement and throw, so insert() never marks its transaction successful and nothing is
    // written.
    this.__insertionAdapterOfBookLibrary = new EntityInsertionAdapter<BookLibrary>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `BookLibrary` (`sBookId`,`printingId`,`countSize`,`qrCode`,`ip`,`height`,`width`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookLibrary value) {
        if (value.sBookId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sBookId);
        }
        if (value.printingId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.printingId);
        }
        stmt.bindLong(3, value.countSize);
        if (value.qrCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.qrCode);
        }
        if (value.ip == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ip);
        }
        stmt.bindLong(6, value.height);
        stmt.bindLong(7, value.width);
      }
    };
    // The row is matched by sBookId, and the same value fills both the SET and the WHERE slots. A
    // book with sBookId "a" therefore overwrites all seven columns of row "a" and can never move
    // to a different key.
    this.__updateAdapterOfBookLibrary = new EntityDeletionOrUpdateAdapter<BookLibrary>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BookLibrary` SET `sBookId` = ?,`printingId` = ?,`countSize` = ?,`qrCode` = ?,`ip` = ?,`height` = ?,`width` = ? WHERE `sBookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookLibrary value) {
        if (value.sBookId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sBookId);
        }
        if (value.printingId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.printingId);
        }
        stmt.bindLong(3, value.countSize);
        if (value.qrCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.qrCode);
        }
        if (value.ip == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.ip);
        }
        stmt.bindLong(6, value.height);
        stmt.bindLong(7, value.width);
        // Eighth placeholder: the WHERE key, bound from the same field as placeholder 1.
        if (value.sBookId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.sBookId);
        }
      }
    };
    // BookLibraryPart carries only sBookId and ip, so this update leaves printingId, countSize,
    // qrCode, height and width as they are in the matched row.
    this.__updateAdapterOfBookLibraryPartAsBookLibrary = new EntityDeletionOrUpdateAdapter<BookLibrary.BookLibraryPart>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BookLibrary` SET `sBookId` = ?,`ip` = ? WHERE `sBookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookLibrary.BookLibraryPart value) {
        if (value.sBookId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.sBookId);
        }
        if (value.ip == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ip);
        }
        if (value.sBookId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sBookId);
        }
      }
    };
  }

  @Override
  public void insert(final BookLibrary book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookLibrary.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BookLibrary book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded here. A book with no
      // matching sBookId updates nothing and raises no error.
      __updateAdapterOfBookLibrary.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BookLibrary.BookLibraryPart book) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as the full update, but through the two-column adapter.
      __updateAdapterOfBookLibraryPartAsBookLibrary.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BookLibrary> getAllBookLibrary() {
    // Every column is named and aliased, so positions are fixed at 0 to 6 in this order. That lets
    // the loop below read by index without looking up column names.
    final String _sql = "SELECT `booklibrary`.`sBookId` AS `sBookId`, `booklibrary`.`printingId` AS `printingId`, `booklibrary`.`countSize` AS `countSize`, `booklibrary`.`qrCode` AS `qrCode`, `booklibrary`.`ip` AS `ip`, `booklibrary`.`height` AS `height`, `booklibrary`.`width` AS `width` FROM booklibrary";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Pre-sized to the cursor's row count; an empty table yields an empty list, not null.
      final List<BookLibrary> _result = new ArrayList<BookLibrary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_sBookId;
        if (_cursor.isNull(0)) {
          _item_sBookId = null;
        } else {
          _item_sBookId = _cursor.getString(0);
        }
        final String _item_printingId;
        if (_cursor.isNull(1)) {
          _item_printingId = null;
        } else {
          _item_printingId = _cursor.getString(1);
        }
        final int _item_countSize;
        _item_countSize = _cursor.getInt(2);
        final String _item_qrCode;
        if (_cursor.isNull(3)) {
          _item_qrCode = null;
        } else {
          _item_qrCode = _cursor.getString(3);
        }
        final int _item_height;
        // Index 5 is height and index 6 is width; ip at index 4 is read after the object is built.
        _item_height = _cursor.getInt(5);
        final int _item_width;
        _item_width = _cursor.getInt(6);
        final BookLibrary _item;
        // The constructor's argument order differs from the column order (countSize comes before
        // printingId) and it takes no ip, which is why ip is assigned as a field afterwards.
        _item = new BookLibrary(_item_sBookId,_item_countSize,_item_printingId,_item_qrCode,_item_height,_item_width);
        final String _tmpIp;
        if (_cursor.isNull(4)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(4);
        }
        _item.ip = _tmpIp;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and returning the statement to Room's pool happen even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BookLibrary getById(final String sBookId) {
    // SELECT * gives no guaranteed column order, so the column indexes are looked up by name
    // below.
    final String _sql = "SELECT * FROM booklibrary where sBookId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and sBookId = NULL is never true in SQL, so a null argument always
    // yields a null result.
    if (sBookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sBookId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws IllegalArgumentException if the table lacks any of these columns, instead of
      // reading the wrong slot.
      final int _cursorIndexOfSBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "sBookId");
      final int _cursorIndexOfPrintingId = CursorUtil.getColumnIndexOrThrow(_cursor, "printingId");
      final int _cursorIndexOfCountSize = CursorUtil.getColumnIndexOrThrow(_cursor, "countSize");
      final int _cursorIndexOfQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "qrCode");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final BookLibrary _result;
      // moveToFirst is false when nothing matched; the method then returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpSBookId;
        if (_cursor.isNull(_cursorIndexOfSBookId)) {
          _tmpSBookId = null;
        } else {
          _tmpSBookId = _cursor.getString(_cursorIndexOfSBookId);
        }
        final String _tmpPrintingId;
        if (_cursor.isNull(_cursorIndexOfPrintingId)) {
          _tmpPrintingId = null;
        } else {
          _tmpPrintingId = _cursor.getString(_cursorIndexOfPrintingId);
        }
        final int _tmpCountSize;
        _tmpCountSize = _cursor.getInt(_cursorIndexOfCountSize);
        final String _tmpQrCode;
        if (_cursor.isNull(_cursorIndexOfQrCode)) {
          _tmpQrCode = null;
        } else {
          _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
        }
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _result = new BookLibrary(_tmpSBookId,_tmpCountSize,_tmpPrintingId,_tmpQrCode,_tmpHeight,_tmpWidth);
        final String _tmpIp;
        if (_cursor.isNull(_cursorIndexOfIp)) {
          _tmpIp = null;
        } else {
          _tmpIp = _cursor.getString(_cursorIndexOfIp);
        }
        _result.ip = _tmpIp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty: none of these columns needs a Room type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

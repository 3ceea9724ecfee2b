package com.qualezo.note.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hand-written implementation of AppDatabase, in the form Room's processor gives: the tables are
 * the ones the DAO *_Impl classes read and write (MyBook in its own table; MyBookPageInfo.id filled
 * by SQLite, outside the composite key).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private static final String[] TABLES = {"DrawDot", "PaperDot", "BookLibrary", "MyBook", "MyBookInfo", "MyBookPageInfo", "BookArchiveArea"};

  private static final String[] CREATE = {
      "CREATE TABLE IF NOT EXISTS `DrawDot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `counter` INTEGER NOT NULL, `sectionID` INTEGER NOT NULL, `ownerID` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `x` INTEGER NOT NULL, `y` INTEGER NOT NULL, `fx` INTEGER NOT NULL, `fy` INTEGER NOT NULL, `force` INTEGER NOT NULL, `type` INTEGER NOT NULL, `alpha` INTEGER NOT NULL, `color` TEXT, `angle` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `PaperDot` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `counter` INTEGER NOT NULL, `sectionID` INTEGER NOT NULL, `ownerID` INTEGER NOT NULL, `page` TEXT, `bookId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `x` INTEGER NOT NULL, `y` INTEGER NOT NULL, `fx` INTEGER NOT NULL, `fy` INTEGER NOT NULL, `force` INTEGER NOT NULL, `type` INTEGER NOT NULL, `alpha` INTEGER NOT NULL, `color` TEXT, `angle` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `BookLibrary` (`sBookId` TEXT NOT NULL, `printingId` TEXT, `countSize` INTEGER NOT NULL, `qrCode` TEXT, `ip` TEXT, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, PRIMARY KEY(`sBookId`))",
      "CREATE TABLE IF NOT EXISTS `MyBook` (`sBookId` TEXT NOT NULL, `bookName` TEXT, `cover` TEXT, `bookLibrarySBookId` TEXT, `ip` TEXT, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `isSealed` INTEGER NOT NULL, `printingId` TEXT, `type` INTEGER NOT NULL, `friendName` TEXT, `friendId` TEXT, `groupId` TEXT, PRIMARY KEY(`sBookId`))",
      "CREATE TABLE IF NOT EXISTS `MyBookInfo` (`id` TEXT NOT NULL, `sBookId` TEXT, `isCorrecting` INTEGER NOT NULL, `exercisePage` TEXT, `modifyDate` TEXT, `isWrite` INTEGER NOT NULL, `pageId` TEXT, `isBookmark` INTEGER NOT NULL, `isSubmit` INTEGER NOT NULL, `isCollection` INTEGER NOT NULL, `writeIcon` TEXT, `shrinkIcon` TEXT, `pageTotalNum` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `MyBookPageInfo` (`id` INTEGER, `sBookId` TEXT NOT NULL, `pageId` TEXT NOT NULL, `codeId` TEXT NOT NULL, `text` TEXT, `countSize` INTEGER NOT NULL, PRIMARY KEY(`sBookId`, `pageId`, `codeId`))",
      "CREATE TABLE IF NOT EXISTS `BookArchiveArea` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sBookId` TEXT, `pageId` TEXT, `pageIdStart` INTEGER NOT NULL, `pageIdEnd` INTEGER NOT NULL, `value` TEXT, `frame` TEXT, `type` INTEGER NOT NULL)"};

  private volatile BookLibraryDao _bookLibraryDao;

  private volatile MyBookDao _myBookDao;

  private volatile MyBookInfoDao _myBookInfoDao;

  private volatile MyBookPageInfoDao _myBookPageInfoDao;

  private volatile BookArchiveAreaDao _bookArchiveAreaDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        for (String sql : CREATE) {
          db.execSQL(sql);
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(new RoomOpenHelper(configuration, delegate, "app-database-1", "app-database-1"))
        .build();
    return configuration.sqliteOpenHelperFactory.create(config);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    HashMap<Class<?>, List<Class<?>>> result = new HashMap<>();
    result.put(BookLibraryDao.class, BookLibraryDao_Impl.getRequiredConverters());
    result.put(MyBookDao.class, MyBookDao_Impl.getRequiredConverters());
    result.put(MyBookInfoDao.class, MyBookInfoDao_Impl.getRequiredConverters());
    result.put(MyBookPageInfoDao.class, MyBookPageInfoDao_Impl.getRequiredConverters());
    result.put(BookArchiveAreaDao.class, BookArchiveAreaDao_Impl.getRequiredConverters());
    return result;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public BookLibraryDao bookLibraryDao() {
    if (_bookLibraryDao == null) {
      synchronized (this) {
        if (_bookLibraryDao == null) {
          _bookLibraryDao = new BookLibraryDao_Impl(this);
        }
      }
    }
    return _bookLibraryDao;
  }

  @Override
  public MyBookDao myBookDao() {
    if (_myBookDao == null) {
      synchronized (this) {
        if (_myBookDao == null) {
          _myBookDao = new MyBookDao_Impl(this);
        }
      }
    }
    return _myBookDao;
  }

  @Override
  public MyBookInfoDao myBookInfoDao() {
    if (_myBookInfoDao == null) {
      synchronized (this) {
        if (_myBookInfoDao == null) {
          _myBookInfoDao = new MyBookInfoDao_Impl(this);
        }
      }
    }
    return _myBookInfoDao;
  }

  @Override
  public MyBookPageInfoDao myBookPageInfoDao() {
    if (_myBookPageInfoDao == null) {
      synchronized (this) {
        if (_myBookPageInfoDao == null) {
          _myBookPageInfoDao = new MyBookPageInfoDao_Impl(this);
        }
      }
    }
    return _myBookPageInfoDao;
  }

  @Override
  public BookArchiveAreaDao bookArchiveAreaDao() {
    if (_bookArchiveAreaDao == null) {
      synchronized (this) {
        if (_bookArchiveAreaDao == null) {
          _bookArchiveAreaDao = new BookArchiveAreaDao_Impl(this);
        }
      }
    }
    return _bookArchiveAreaDao;
  }
}

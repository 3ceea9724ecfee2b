package com.qualezo.note.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.qualezo.note.application.MyApplication;

/**
 * The app's local database. Presenters query it on the main thread, so main-thread queries are
 * allowed. AppDatabase_Impl is written by hand (no annotation processor runs).
 */
@Database(entities = {DrawDot.class, PaperDot.class, BookLibrary.class, MyBook.class, MyBookInfo.class, MyBookPageInfo.class, BookArchiveArea.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;
    private static Context instanceContext;

    /**
     * The database of the running application (a new application, as in each test, opens its own).
     */
    public static synchronized AppDatabase getInstance() {
        Context context = MyApplication.getInstance();
        if (instance == null || instanceContext != context) {
            if (instance != null) {
                instance.close();
            }
            instance = Room.databaseBuilder(context, AppDatabase.class, "note.db").allowMainThreadQueries().build();
            instanceContext = context;
        }
        return instance;
    }

    public abstract BookLibraryDao bookLibraryDao();

    public abstract MyBookDao myBookDao();

    public abstract MyBookInfoDao myBookInfoDao();

    public abstract MyBookPageInfoDao myBookPageInfoDao();

    public abstract BookArchiveAreaDao bookArchiveAreaDao();
}

/*
 * SQLiteOpenHelper wrapper that creates the favourites table on first open. open() stores a
 * writable handle that the count, update and query helpers then use, so it must run before them;
 * the helper's close() releases it.
 */
package com.meltaro.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database, holding the favourite pictures in tblFavorites.
 */
public class DBConnection extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "gallery.db";
    private static final int DATABASE_VERSION = 1;
    private SQLiteDatabase db;

    public DBConnection(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // The AUTOINCREMENT ID rises with each insert, which is what lets readers order favourites
        // by when they were added.
        database.execSQL("CREATE TABLE tblFavorites (ID INTEGER PRIMARY KEY AUTOINCREMENT, ImageResourceID INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Must run before the three methods below, which all use the handle stored here.
     */
    public void open() {
        db = getWritableDatabase();
    }

    public long countRecords(String table) {
        return DatabaseUtils.queryNumEntries(db, table);
    }

    public void executeUpdate(String sql) {
        db.execSQL(sql);
    }

    /**
     * Runs raw SQL with no bound arguments; the caller owns the returned cursor and must close it.
     */
    public Cursor executeQuery(String sql) {
        return db.rawQuery(sql, null);
    }
}

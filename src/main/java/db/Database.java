/*
 * Opens the entries database at version 1 and creates a single key-value table on first open. It
 * offers thin transaction and statement helpers, each going through the writable database. Code
 * that must stay off the main thread calls assertNotMainThread before doing any work.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import sqlite.Statement;

public final class Database extends SQLiteOpenHelper {
    public Database(Context context, String name) {
        super(context, name, null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE entries (key TEXT PRIMARY KEY, value TEXT)");
    }

    /**
     * Version 1 is the only version declared, so there is nothing to migrate.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void assertNotMainThread() {
        // Compares threads through the main Looper, so it also works for callers without a Looper
        // of their own.
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access the database on the main thread");
        }
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }

    public Statement compileStatement(String sql) {
        return new Statement(getWritableDatabase().compileStatement(sql));
    }
}

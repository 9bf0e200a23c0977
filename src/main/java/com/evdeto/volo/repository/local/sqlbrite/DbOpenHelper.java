/*
 * Opens the VOLODB SQLite file at schema version 1 and, when the file is first created, builds
 * every table defined in Db inside one transaction.
 */
package com.evdeto.volo.repository.local.sqlbrite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "VOLODB";

    public DbOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The transaction makes the six CREATE statements all-or-nothing: if one throws,
        // endTransaction runs without setTransactionSuccessful and rolls back the others.
        db.beginTransaction();
        try {
            db.execSQL(Db.AuthTable.CREATE);
            db.execSQL(Db.UserTable.CREATE);
            db.execSQL(Db.PhotoTable.CREATE);
            db.execSQL(Db.TravelTable.CREATE);
            db.execSQL(Db.TimelineTable.CREATE);
            db.execSQL(Db.SyncTable.CREATE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}

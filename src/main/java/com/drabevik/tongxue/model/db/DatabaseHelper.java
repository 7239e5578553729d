/*
 * Creates the app's SQLite database and all its tables on first open, delegating each CREATE
 * statement to the table's own class.
 */
package com.drabevik.tongxue.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "tongxue.db";

    private static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        // SQLiteOpenHelper compares DB_VERSION with the version stored in the file to choose
        // between onCreate and onUpgrade.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AreaDao.buildCreateTableSQL());
        db.execSQL(CategoryDao.buildCreateTableSQL());
        db.execSQL(CategoryGroupDao.buildCreateTableSQL());
        db.execSQL(AgeGroupDao.buildCreateTableSQL());
        db.execSQL(ListSortTypeDao.buildCreateTableSQL());
        db.execSQL(ContactsDao.buildCreateTableSQL());
        db.execSQL(StoreCatsTable.buildCreateTableSQL());
        db.execSQL(EventCategroyTable.buildCreateTableSQL());
        db.execSQL(SearchCourseHistoryTable.createTableSql());
        db.execSQL(SearchEventHistoryTable.createTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

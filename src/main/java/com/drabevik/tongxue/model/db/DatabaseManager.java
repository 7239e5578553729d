/*
 * Hands out a single shared SQLiteDatabase with a reference count; initializeInstance must run
 * before any getInstance call, which otherwise throws.
 */
package com.drabevik.tongxue.model.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Shares one SQLiteDatabase between callers. Each openDatabase must be paired with a
 * closeDatabase; the connection closes when the last holder releases it.
 */
public class DatabaseManager {

    private static DatabaseManager instance;

    private static SQLiteOpenHelper mDatabaseHelper;

    private int mOpenCounter;

    private SQLiteDatabase mDatabase;

    /**
     * Only the first call stores its helper; later calls with another helper change nothing.
     */
    public static synchronized void initializeInstance(DatabaseHelper helper) {
        if (instance == null) {
            instance = new DatabaseManager();
            mDatabaseHelper = helper;
        }
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName()
                    + " is not initialized, call initializeInstance(..) first.");
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        mOpenCounter++;
        // Fetches a connection when the first holder arrives or when the current one was closed;
        // otherwise it reuses the open one.
        if (mOpenCounter == 1 || mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        // Example: two opens give a count of 2; the first close leaves the database open at 1, and
        // the second closes it. Extra closes never drive the count below zero.
        if (mOpenCounter > 0) {
            mOpenCounter--;
        }
        if (mOpenCounter == 0 && mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
    }
}

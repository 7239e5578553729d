/*
 * Stores list sort types and returns them in insertion order. Both methods borrow the shared
 * DatabaseManager connection and release it in finally. Unlike the age group and category lists,
 * findAll adds no synthetic leading entry.
 */
package com.drabevik.tongxue.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabevik.tongxue.model.entity.Sort;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sort types of the list screens, matched by sortId.
 */
public class ListSortTypeDao {

    public static final String T_NAME = "list_sort_type";
    public static final String C_ID = "_id";
    public static final String C_SORTID = "sort_id";
    public static final String C_NAME = "name";

    /**
     * Executed by DatabaseHelper.onCreate; sort_id is an INTEGER column, read back with getInt.
     */
    public static String buildCreateTableSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("IF NOT EXISTS ").append(T_NAME).append("(")
                .append(C_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(C_SORTID).append(" INTEGER,")
                .append(C_NAME).append(" VARCHAR")
                .append(")");
        return sb.toString();
    }

    public List<Sort> findAll() {
        List<Sort> sorts = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = null;
        try {
            // Ordering by _id keeps the order in which rows were first inserted; an empty table
            // gives an empty list.
            c = db.query(T_NAME, new String[]{C_SORTID, C_NAME}, null, null, null, null, C_ID);
            while (c.moveToNext()) {
                Sort sort = new Sort();
                sort.setSortId(c.getInt(0));
                sort.setName(c.getString(1));
                sorts.add(sort);
            }
        } catch (Exception e) {
            // A failed query returns whatever was read so far; callers never receive null.
            LogUtils.i(e);
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return sorts;
    }

    public void saveOrUpdate(List<Sort> sorts) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.beginTransaction();
            for (Sort sort : sorts) {
                ContentValues values = new ContentValues();
                values.put(C_SORTID, sort.getSortId());
                values.put(C_NAME, sort.getName());
                // Upsert on sort id: a zero update count means the sort is new, so it is inserted.
                if (db.update(T_NAME, values, C_SORTID + "=?", new String[]{String.valueOf(sort.getSortId())}) == 0) {
                    db.insert(T_NAME, null, values);
                }
            }
            // Reached only if every row succeeded; otherwise endTransaction rolls back this whole
            // batch.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.i(e);
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}

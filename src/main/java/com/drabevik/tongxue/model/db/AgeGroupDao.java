/*
 * Persists age groups in a local SQLite table and reads them back as a filter list. Each method
 * borrows the shared connection from DatabaseManager and gives it back in its finally block, so
 * every open is paired with a close even when a query throws. saveOrUpdate writes rows keyed on
 * agegroup_id, and findAll reads them after a fixed leading entry.
 */
package com.drabevik.tongxue.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabevik.tongxue.model.entity.AgeGroup;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Age groups from the init data, matched by their own id.
 */
public class AgeGroupDao {

    public static final String T_NAME = "age_group";
    public static final String C_ID = "_id";
    public static final String C_AGEGROUPID = "agegroup_id";
    public static final String C_NAME = "name";

    /**
     * Run by DatabaseHelper.onCreate; IF NOT EXISTS lets the statement run again without error.
     */
    public static String buildCreateTableSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("IF NOT EXISTS ").append(T_NAME).append("(")
                .append(C_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(C_AGEGROUPID).append(" LONG,")
                .append(C_NAME).append(" VARCHAR")
                .append(")");
        return sb.toString();
    }

    /**
     * A synthetic "all ages" entry with id 0 comes first, then the stored rows in table order.
     */
    public List<AgeGroup> findAll() {
        List<AgeGroup> ageGroups = new ArrayList<>();
        ageGroups.add(new AgeGroup(0, "全部年龄"));
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = null;
        try {
            // Ordering by _id returns groups in the order they were first inserted, and an update
            // keeps a row's place.
            c = db.query(T_NAME, new String[]{C_AGEGROUPID, C_NAME}, null, null, null, null, C_ID);
            while (c.moveToNext()) {
                ageGroups.add(new AgeGroup(c.getLong(0), c.getString(1)));
            }
        } catch (Exception e) {
            // On a failed query the list read so far is returned, so callers always get at least
            // the leading entry.
            LogUtils.i(e);
        } finally {
            // The cursor is closed before the connection is released, since closeDatabase may
            // close the shared database.
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return ageGroups;
    }

    /**
     * Updates rows with the same id and inserts the rest, in one transaction. A null list is
     * caught and only logged.
     */
    public void saveOrUpdate(List<AgeGroup> ageGroups) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.beginTransaction();
            for (AgeGroup ageGroup : ageGroups) {
                ContentValues values = new ContentValues();
                values.put(C_AGEGROUPID, ageGroup.getId());
                values.put(C_NAME, ageGroup.getName());
                // update returns the number of rows changed, and 0 means no stored row has this
                // id, so one is inserted. A duplicate id later in the same list updates that new
                // row.
                if (db.update(T_NAME, values, C_AGEGROUPID + "=?", new String[]{String.valueOf(ageGroup.getId())}) == 0) {
                    db.insert(T_NAME, null, values);
                }
            }
            // Without this mark, endTransaction rolls back every write of this call, so a failure
            // partway through the list stores none of it.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.i(e);
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}

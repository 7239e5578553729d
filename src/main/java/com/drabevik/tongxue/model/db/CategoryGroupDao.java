/*
 * Stores category groups, one row per group id, for CategoryDao to read. saveOrUpdate is the only
 * access here: it takes the shared connection from DatabaseManager, upserts each group inside one
 * transaction and releases the connection in finally.
 */
package com.drabevik.tongxue.model.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.drabevik.tongxue.model.entity.CatGroup;
import com.tubb.common.LogUtils;

import java.util.List;

/**
 * Category groups (first-level categories). catIds keeps the group's comma-separated category ids;
 * CategoryDao reads this table to build the two category levels.
 */
public class CategoryGroupDao {

    public static final String T_NAME = "category_group";
    public static final String C_ID = "_id";
    public static final String C_GROUPID = "group_id";
    public static final String C_NAME = "name";
    public static final String C_SEQ = "_seq";
    public static final String C_CATIDS = "cat_ids";

    /**
     * Executed by DatabaseHelper.onCreate. _seq orders groups in CategoryDao.findGroupCategorys,
     * and cat_ids is kept as the raw string.
     */
    public static String buildCreateTableSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("IF NOT EXISTS ").append(T_NAME).append("(")
                .append(C_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(C_GROUPID).append(" LONG,")
                .append(C_NAME).append(" VARCHAR,")
                .append(C_SEQ).append(" INTEGER,")
                .append(C_CATIDS).append(" VARCHAR")
                .append(")");
        return sb.toString();
    }

    public void saveOrUpdate(List<CatGroup> catGroups) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.beginTransaction();
            for (CatGroup catGroup : catGroups) {
                ContentValues values = new ContentValues();
                values.put(C_GROUPID, catGroup.getGroupId());
                values.put(C_NAME, catGroup.getCatGroupName());
                values.put(C_SEQ, catGroup.getSeq());
                // Stored verbatim; CategoryDao splits it on commas and trims each piece, so spaces
                // and empty items are tolerated.
                values.put(C_CATIDS, catGroup.getCatIds());
                // When no row has this group id, update returns 0 and the group is inserted
                // instead.
                if (db.update(T_NAME, values, C_GROUPID + "=?", new String[]{String.valueOf(catGroup.getGroupId())}) == 0) {
                    db.insert(T_NAME, null, values);
                }
            }
            // Skipped on any exception, so endTransaction discards every group written in this
            // call.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.i(e);
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }
}

/*
 * Reads categories as a two-level filter and stores the categories given to saveOrUpdate. The
 * first level comes from CategoryGroupDao's table ordered by seq; picking a group then resolves
 * its comma-separated catIds against this table, one id at a time. Every method takes the shared
 * connection from DatabaseManager and releases it in finally, and each list it returns starts with
 * a synthetic entry of id 0.
 */
package com.drabevik.tongxue.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabevik.tongxue.model.entity.Category;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Categories, matched by categoryId. The first level is the category groups of CategoryGroupDao;
 * the second level of a group is the categories named in its catIds.
 */
public class CategoryDao {

    public static final String T_NAME = "category";
    public static final String C_ID = "_id";
    public static final String C_CATEGORYID = "category_id";
    public static final String C_NAME = "name";

    /**
     * Executed by DatabaseHelper.onCreate; the table holds only the id and name, while group
     * membership lives in CategoryGroupDao's cat_ids column.
     */
    public static String buildCreateTableSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("IF NOT EXISTS ").append(T_NAME).append("(")
                .append(C_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(C_CATEGORYID).append(" LONG,")
                .append(C_NAME).append(" VARCHAR")
                .append(")");
        return sb.toString();
    }

    /**
     * A synthetic "all" entry with id 0, then one Category per group (id = group id) by seq.
     */
    public List<Category> findGroupCategorys() {
        List<Category> categories = new ArrayList<>();
        categories.add(newCategory(0, "全部分类"));
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = null;
        try {
            // Groups with equal seq fall back to _id, which is insertion order. Each returned
            // Category carries the group id in its categoryId, so that value can be passed
            // straight to findSubCategorys.
            c = db.query(CategoryGroupDao.T_NAME, new String[]{CategoryGroupDao.C_GROUPID, CategoryGroupDao.C_NAME},
                    null, null, null, null, CategoryGroupDao.C_SEQ + "," + CategoryGroupDao.C_ID);
            while (c.moveToNext()) {
                categories.add(newCategory(c.getLong(0), c.getString(1)));
            }
        } catch (Exception e) {
            // On error the entries read so far are returned, at minimum the leading 全部分类 entry.
            LogUtils.i(e);
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return categories;
    }

    /**
     * A synthetic "all" entry with id 0, then the categories listed in the group's catIds, in
     * that order. Ids with no stored category are skipped.
     */
    public List<Category> findSubCategorys(long groupId) {
        List<Category> categories = new ArrayList<>();
        categories.add(newCategory(0, "全部"));
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = null;
        try {
            c = db.query(CategoryGroupDao.T_NAME, new String[]{CategoryGroupDao.C_CATIDS},
                    CategoryGroupDao.C_GROUPID + "=?", new String[]{String.valueOf(groupId)}, null, null, null);
            // Only the first matching group row is used; an unknown group id yields null and the
            // list holds just the leading entry.
            String catIds = c.moveToFirst() ? c.getString(0) : null;
            // The cursor is closed and nulled at once so the finally block does not close it twice
            // and c can hold the next query.
            c.close();
            c = null;
            if (catIds != null) {
                // Example: "3, 7,,9" splits into "3", " 7", "" and "9"; the empty piece is skipped
                // and " 7" is trimmed to "7", giving three lookups in that order.
                for (String catId : catIds.split(",")) {
                    if (catId.trim().length() == 0) {
                        continue;
                    }
                    c = db.query(T_NAME, new String[]{C_CATEGORYID, C_NAME}, C_CATEGORYID + "=?",
                            new String[]{catId.trim()}, null, null, null);
                    // An id with no stored category gives an empty cursor and is left out.
                    if (c.moveToFirst()) {
                        categories.add(newCategory(c.getLong(0), c.getString(1)));
                    }
                    c.close();
                    c = null;
                }
            }
        } catch (Exception e) {
            LogUtils.i(e);
        } finally {
            // Only non-null when a lookup threw before its cursor was closed.
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return categories;
    }

    public void saveOrUpdate(List<Category> categories) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.beginTransaction();
            for (Category category : categories) {
                ContentValues values = new ContentValues();
                values.put(C_CATEGORYID, category.getCategoryId());
                values.put(C_NAME, category.getName());
                // Upsert keyed on category id: when update changes no row, the category is new and
                // is inserted.
                if (db.update(T_NAME, values, C_CATEGORYID + "=?", new String[]{String.valueOf(category.getCategoryId())}) == 0) {
                    db.insert(T_NAME, null, values);
                }
            }
            // Commits only when every category was written; an exception skips this, and
            // endTransaction rolls back the whole list.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.i(e);
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Builds the in-memory entry used both for the synthetic entries and for rows read from either
     * table.
     */
    private Category newCategory(long categoryId, String name) {
        Category category = new Category();
        category.setCategoryId(categoryId);
        category.setName(name);
        return category;
    }
}

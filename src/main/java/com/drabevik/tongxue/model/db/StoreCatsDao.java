/*
 * Reads and writes store category rows in the SQLite table store_cats, mapping each row to a
 * StoreCat with id, name and seq. findAll builds a display list headed by a catch-all entry.
 * saveOrUpdate upserts a batch inside one transaction by sending each item through isExist and
 * then update or save. Each method pairs DatabaseManager.openDatabase with closeDatabase instead
 * of keeping a connection open.
 */
package com.drabevik.tongxue.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabevik.tongxue.model.entity.StoreCat;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreCatsDao {

    /**
     * Always returns at least one entry: a synthetic category with id 0 comes first, then the
     * table rows. Rows arrive in whatever order the query returns, since no ORDER BY is passed and
     * seq is copied but not used for sorting. If the query fails, the exception is logged and the
     * list built so far is returned.
     */
    public List<StoreCat> findAll() {
        List<StoreCat> storeCats = new ArrayList<StoreCat>();

        StoreCat storeCat = new StoreCat();
        storeCat.setCatname("全部类型");
        storeCat.setId(0);
        storeCats.add(storeCat);

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = null;
        try {
            c = db.query("store_cats", new String[]{"_id", "catname", "seq"}, null, null, null, null, null);
            while (c.moveToNext()) {
                StoreCat cat = new StoreCat();
                long catId = c.getInt(c.getColumnIndex("_id"));
                String name = c.getString(c.getColumnIndex("catname"));
                long seq = c.getLong(c.getColumnIndex("seq"));
                cat.setId(catId);
                cat.setCatname(name);
                cat.setSeq(seq);
                storeCats.add(cat);
            }
        } catch (Exception e) {
            LogUtils.i(e);
        } finally {
            if (c != null) {
                c.close();
            }

            // Runs after the cursor is closed, so the database is released on both the success and
            // the error path.
            DatabaseManager.getInstance().closeDatabase();
        }
        return storeCats;
    }


    /**
     * Upserts by id. For cats with ids 3 and 9 where only 3 is stored, row 3 is updated and row 9
     * is inserted. If any step throws, setTransactionSuccessful is skipped, so endTransaction
     * rolls the transaction back and the error is only logged. A null list fails inside the try in
     * the same way.
     */
    public void saveOrUpdate(List<StoreCat> storeCats) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        try {
            db.beginTransaction();

            for (StoreCat storeCat : storeCats) {
                if (isExist(storeCat.getId())) {
                    update(storeCat);
                } else {
                    save(storeCat);
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.i(e);
        } finally {
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Includes _id, so an insert keeps the caller's id instead of letting SQLite assign one, and
     * an update writes the same id back.
     */
    private ContentValues getContentValues(StoreCat storeCat) {
        ContentValues values = new ContentValues();
        values.put("catname", storeCat.getCatname());
        values.put("_id", storeCat.getId());
        values.put("seq", storeCat.getSeq());
        return values;
    }

    public boolean update(StoreCat storeCat) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues values = getContentValues(storeCat);
        int updateRows = db.update("store_cats", values, "_id=?", new String[]{String.valueOf(storeCat.getId())});
        DatabaseManager.getInstance().closeDatabase();
        // True only when at least one row matched the id.
        return updateRows > 0;
    }

    public boolean save(StoreCat storeCat) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues values = getContentValues(storeCat);
        long id = db.insert("store_cats", null, values);
        DatabaseManager.getInstance().closeDatabase();
        // SQLiteDatabase.insert returns -1 on failure, so only a positive row ID counts as a
        // successful insert.
        return id > 0;
    }

    /**
     * Reports whether any row has the given _id. An error while reading the cursor is logged and
     * yields false.
     */
    public boolean isExist(long catId) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = db.query("store_cats", new String[]{"_id"}, "_id=?", new String[]{String.valueOf(catId)}, null, null, null);
        try {
            if (c.moveToFirst()) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.i(e);
        } finally {
            c.close();
            DatabaseManager.getInstance().closeDatabase();
        }
        return false;
    }


}

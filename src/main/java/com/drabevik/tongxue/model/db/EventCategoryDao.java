/*
 * Reads and writes event categories in a local SQLite table through the shared DatabaseManager.
 * Each method opens the database before use and closes it afterward. findAll maps every row to an
 * EventCategory. saveOrUpdate walks a list inside one transaction and calls isExist for each item,
 * then update or save; these calls open and close the database again while the outer open is still
 * held. Rows are matched by the category id column, never by the table's autoincrement _id.
 */
package com.drabevik.tongxue.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabevik.tongxue.model.entity.EventCategory;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class EventCategoryDao {

    /**
     * Read errors are logged and swallowed, so a failure returns whatever rows were read before
     * it, which may be an empty list.
     */
    public List<EventCategory> findAll() {
        List<EventCategory> eventCategories=new ArrayList<>();
        Cursor c = null;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            c = db.query(EventCategroyTable.T_NAME,
                    new String[]{
                            EventCategroyTable.C_EVENTID,
                            EventCategroyTable.C_NAME,
                            EventCategroyTable.C_SEQ
                    },
                    null,
                    null,
                    null,
                    null,
                    null);
            // The cursor starts before the first row, so an empty table ends the loop at once and
            // an empty list is returned.
            while (c.moveToNext()) {
                EventCategory eventGroup = new EventCategory();
                // Columns are looked up by name, so the order of the projection above does not
                // matter.
                long eventCatId = c.getLong(c.getColumnIndex(EventCategroyTable.C_EVENTID));
                String name = c.getString(c.getColumnIndex(EventCategroyTable.C_NAME));
                long seq = c.getLong(c.getColumnIndex(EventCategroyTable.C_SEQ));
                eventGroup.setEventcategoryId(eventCatId);
                eventGroup.setName(name);
                eventGroup.setSeq(seq);
                eventCategories.add(eventGroup);
            }
        } catch (Exception e) {
            LogUtils.i(e);
        } finally {
            // The cursor is still null if query threw, which is why it is checked before close.
            if (c != null)
                c.close();
            // Paired with the openDatabase call above; it runs on both the success path and the
            // failure path.
            DatabaseManager.getInstance().closeDatabase();
        }
        return eventCategories;
    }

    /**
     * Duplicate ids in one list resolve to the last value. For example, given [id 5 name A, id 5
     * name B], the first entry is inserted, then isExist finds row 5 inside the same transaction
     * and update overwrites its name with B. A null list throws in the loop and is caught and
     * logged, so nothing is written.
     */
    public void saveOrUpdate(List<EventCategory> eventCategories) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            db.beginTransaction();
            for (EventCategory eventCategory : eventCategories) {
                if (isExist(eventCategory.getEventcategoryId()))
                    update(eventCategory);
                else
                    save(eventCategory);
            }
            // This line is reached only if the whole loop ran without an exception. If any item
            // throws, every insert and update in the batch is rolled back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.i(e);
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached. Otherwise it
            // discards every change made in the batch.
            db.endTransaction();
            DatabaseManager.getInstance().closeDatabase();
        }

    }


    /**
     * All three columns are written, so an update overwrites name and seq and sets the id column
     * to the same value it already holds.
     */
    private ContentValues getContentValues(EventCategory eventCategory) {
        ContentValues values = new ContentValues();
        values.put(EventCategroyTable.C_NAME, eventCategory.getName());
        values.put(EventCategroyTable.C_EVENTID, eventCategory.getEventcategoryId());
        values.put(EventCategroyTable.C_SEQ, eventCategory.getSeq());
        return values;
    }

    /**
     * Matches on the category id column, so every row sharing that id is changed. Returns false
     * when no row has the id.
     */
    public boolean update(EventCategory eventCategory) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues values = getContentValues(eventCategory);
        int updateRows = db.update(
                EventCategroyTable.T_NAME,
                values,
                EventCategroyTable.C_EVENTID + "=?",
                new String[]{String.valueOf(eventCategory.getEventcategoryId())});

        DatabaseManager.getInstance().closeDatabase();
        return updateRows > 0;
    }

    public boolean save(EventCategory eventCategory) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        ContentValues values = getContentValues(eventCategory);

        // insert returns -1 on failure and otherwise the new rowid of the autoincrement key, which
        // starts at 1. So id > 0 marks success.
        long id = db.insert(EventCategroyTable.T_NAME, null, values);

        DatabaseManager.getInstance().closeDatabase();
        return id > 0;
    }

    /**
     * Returns true when at least one row carries the category id. Only the id column is fetched,
     * since presence alone decides the answer.
     */
    public boolean isExist(long eventCategoryId) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        final Cursor c = db.query(EventCategroyTable.T_NAME,
                new String[]{
                        EventCategroyTable.C_EVENTID
                },
                EventCategroyTable.C_EVENTID + "=?",
                new String[]{
                        String.valueOf(eventCategoryId)
                },
                null,
                null,
                null);

        try {
            // moveToFirst is false on an empty result, which falls through to return false.
            if (c.moveToFirst()) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.i(e);
        } finally {
            // The finally block also runs after return true, so the cursor and the database are
            // closed before the method returns.
            c.close();
            DatabaseManager.getInstance().closeDatabase();
        }

        return false;
    }
}

/*
 * Caches IM contacts in SQLite and reads them back. insert writes one contact per call, each with
 * its own open and close of the shared DatabaseManager connection; deleteAll clears the table, and
 * getLocal rebuilds contacts from the JSON column alone. There is no upsert, so inserting the same
 * user twice stores two rows.
 */
package com.drabevik.tongxue.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabevik.tongxue.model.entity.OpenimproUser;
import com.google.gson.Gson;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Local copy of the IM contacts. Each row keeps the contact as Gson JSON next to its IM id.
 */
public class ContactsDao {

    public static final String T_NAME = "contacts";
    public static final String C_ID = "_id";
    public static final String C_OPENIMUSERID = "openim_userid";
    public static final String C_PINYIN = "pinyin";
    public static final String C_JSON = "json";

    /**
     * Shared by insert and getLocal so a contact is serialised and parsed with the same Gson
     * instance.
     */
    private final Gson gson = new Gson();

    /**
     * Executed by DatabaseHelper.onCreate; the IM id and pinyin columns are written but not read
     * back by the queries in this class.
     */
    public static String buildCreateTableSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("IF NOT EXISTS ").append(T_NAME).append("(")
                .append(C_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(C_OPENIMUSERID).append(" VARCHAR,")
                .append(C_PINYIN).append(" VARCHAR,")
                .append(C_JSON).append(" TEXT")
                .append(")");
        return sb.toString();
    }

    public void deleteAll() {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            // A null where clause deletes every row. Failures are only logged, so callers cannot
            // tell whether the table was emptied.
            db.delete(T_NAME, null, null);
        } catch (Exception e) {
            LogUtils.i(e);
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    public boolean insert(OpenimproUser user) {
        ContentValues values = new ContentValues();
        values.put(C_OPENIMUSERID, user.getOpenimUserid());
        values.put(C_PINYIN, user.getPinyin());
        // The whole user goes into the json column, which is the only column getLocal reads back.
        values.put(C_JSON, gson.toJson(user));
        long id = -1;
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        try {
            id = db.insert(T_NAME, null, values);
        } catch (Exception e) {
            LogUtils.i(e);
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
        // SQLiteDatabase.insert returns -1 on failure, and a caught exception leaves id at -1, so
        // either case yields false.
        return id > 0;
    }

    /**
     * Every stored contact in insertion order; never null.
     */
    public List<OpenimproUser> getLocal() {
        List<OpenimproUser> users = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = null;
        try {
            c = db.query(T_NAME, new String[]{C_JSON}, null, null, null, null, C_ID);
            while (c.moveToNext()) {
                // A row whose JSON fails to parse throws and ends the loop; the contacts read
                // before it are still returned.
                users.add(gson.fromJson(c.getString(0), OpenimproUser.class));
            }
        } catch (Exception e) {
            LogUtils.i(e);
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return users;
    }
}

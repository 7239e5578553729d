/*
 * Stores search history entries in a local SQLite table and returns the newest ten. It uses the
 * same column layout and logic as SearchCourseHistoryTable but a different table name, so the two
 * histories never mix. Every method opens the shared DatabaseManager database and closes it in a
 * finally block. Errors are printed or swallowed and reported as false or an empty list, never
 * thrown.
 */
package com.drabevik.tongxue.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabevik.tongxue.model.entity.SearchAddressHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：搜索历史记录的表数据库操作
 */
public class SearchEventHistoryTable {

    public static final String TABLE_NAME = "search_event_history";

    public static final String _ID = "_id";
    public static final String NAME = "name";
    public static final String DIST = "dist";
    public static final String CODE = "code";
    public static final String LNG = "lng";
    public static final String LAT = "lat";
    public static final String TIMETEMP = "timetemp";


    /**
     * Uses IF NOT EXISTS, so repeated calls leave an existing table and its rows untouched.
     */
    public static String createTableSql() {
        StringBuilder searchHistorySB = new StringBuilder();
        searchHistorySB.append("CREATE TABLE ").append("IF NOT EXISTS ").append(TABLE_NAME).append("(")
                .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(NAME).append(" VARCHAR,")
                .append(DIST).append(" VARCHAR,")
                .append(CODE).append(" VARCHAR,")
                .append(LAT).append(" DOUBLE,")
                .append(LNG).append(" DOUBLE,")
                .append(TIMETEMP).append(" LONG DESC")
                .append(")");
        return searchHistorySB.toString();
    }


    /**
     * Returns true only when rows were actually removed; an empty table gives false, the same as
     * an exception.
     */
    public boolean deleteAll() {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // A null where clause removes every row in this table only, and leaves the course
            // history table untouched.
            int row = db.delete(TABLE_NAME, null, null);

            if (row > 0) {
                return true;
            }
        } catch (Exception e) {

        } finally {
            // Runs after both the successful path and a swallowed exception, pairing with
            // openDatabase above.
            DatabaseManager.getInstance().closeDatabase();

        }
        return false;
    }

    /**
     * 删除搜索记录表数据
     *
     * @param searchHistory 要删除的搜索记录
     * @return true删除操作执行成功，否则false
     */
    public boolean deleteHistory(SearchAddressHistoryBean searchHistory) {
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            // The int id is turned into a string for the placeholder argument, so id 12 is bound
            // as "12".
            int row = db.delete(TABLE_NAME, _ID + "=?", new String[]{"" + searchHistory.get_id()});

            if (row > 0) {
                return true;
            }
        } catch (Exception e) {

        } finally {
            DatabaseManager.getInstance().closeDatabase();

        }
        return false;
    }

    /**
     * 数据库插入新的搜索历史记录
     *
     * @param searchHistory 搜索历史记录对象
     * @return true表示插入成功，否则插入失败
     */
    public boolean insert(SearchAddressHistoryBean searchHistory) {
        // Filled before the database is opened, so a null bean throws here and nothing is opened
        // or closed.
        ContentValues values = new ContentValues();
        values.put(NAME, searchHistory.getName());
        values.put(DIST, searchHistory.getDist());
        values.put(CODE, searchHistory.getCode());
        values.put(LNG, searchHistory.getLng());
        values.put(LAT, searchHistory.getLat());
        values.put(TIMETEMP, searchHistory.getTimetemp());
        try {
            // -1 also matches insert's failure value, so both a caught exception and a rejected
            // insert return false.
            long newId = -1;
            try {
                SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
                newId = db.insert(TABLE_NAME, null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return newId >= 0;
        } finally {
            // Runs after the result is computed, whether or not the inner try caught an exception.
            DatabaseManager.getInstance().closeDatabase();

        }
    }


    /**
     * 获取前10条搜索记录
     *
     * @return 前10条搜索记录
     */
    public List<SearchAddressHistoryBean> getTop10SearchHistory() {
        List<SearchAddressHistoryBean> searchHistoryList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

            StringBuilder sb = new StringBuilder();
            // The limit of 10 is fixed in the SQL. With 25 rows stored, _id 25 through 16 are
            // returned, and older rows stay in the table but are never read here.
            sb.append("SELECT * FROM ").append(TABLE_NAME).append(" ORDER BY ").append(_ID).append(" DESC LIMIT ").append(10);
            cursor = db.rawQuery(sb.toString(), null);
            // Fields are read by column name, so the SELECT * order is irrelevant, and each row
            // becomes a fresh bean through the factory method.
            while (cursor.moveToNext()) {
                int _id = cursor.getInt(cursor.getColumnIndex(_ID));
                String name = cursor.getString(cursor.getColumnIndex(NAME));
                String dist = cursor.getString(cursor.getColumnIndex(DIST));
                String code = cursor.getString(cursor.getColumnIndex(CODE));
                double lat = cursor.getDouble(cursor.getColumnIndex(LAT));
                double lng = cursor.getDouble(cursor.getColumnIndex(LNG));
                long timetemp = cursor.getLong(cursor.getColumnIndex(TIMETEMP));

                SearchAddressHistoryBean searchHistory = SearchAddressHistoryBean.createSearchAddressHistoryBean();
                searchHistory.set_id(_id);
                searchHistory.setName(name);
                searchHistory.setDist(dist);
                searchHistory.setCode(code);
                searchHistory.setLat(lat);
                searchHistory.setLng(lng);
                searchHistory.setTimetemp(timetemp);

                searchHistoryList.add(searchHistory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is still null if the query never ran, so it is only closed when it
            // exists.
            if (cursor != null) {
                // A failure while closing is printed and ignored, so the database close below is
                // still reached.
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            DatabaseManager.getInstance().closeDatabase();

        }

        return searchHistoryList;
    }
}

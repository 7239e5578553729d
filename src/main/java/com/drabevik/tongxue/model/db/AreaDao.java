package com.drabevik.tongxue.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabevik.tongxue.model.entity.Area;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cities (parent_id 0), their districts (parent_id = city id) and business areas (parent_id =
 * district id), matched by areaId. The parent comes from a "parentId" JSON field of the area when
 * it carries one; init cities have none.
 */
public class AreaDao {

    public static final String T_NAME = "area";
    public static final String C_ID = "_id";
    public static final String C_AREAID = "area_id";
    public static final String C_PARENTID = "parent_id";
    public static final String C_NAME = "name";
    public static final String C_FULLNAME = "full_name";
    public static final String C_PINYIN = "pinyin";
    public static final String C_GROUPID = "group_id";
    public static final String C_LAT = "latitude";
    public static final String C_LNG = "longitude";

    private static final String[] COLUMNS = {C_AREAID, C_NAME, C_FULLNAME, C_PINYIN, C_GROUPID, C_LAT, C_LNG};

    /** Distance choices offered under "附近": name and distance in km. */
    private static final String[][] DISTANCES = {{"1千米", "1"}, {"3千米", "3"}, {"5千米", "5"}, {"10千米", "10"}};

    public static String buildCreateTableSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("IF NOT EXISTS ").append(T_NAME).append("(")
                .append(C_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(C_AREAID).append(" LONG,")
                .append(C_PARENTID).append(" LONG,")
                .append(C_NAME).append(" VARCHAR,")
                .append(C_FULLNAME).append(" VARCHAR,")
                .append(C_PINYIN).append(" VARCHAR,")
                .append(C_GROUPID).append(" VARCHAR,")
                .append(C_LAT).append(" DOUBLE,")
                .append(C_LNG).append(" DOUBLE")
                .append(")");
        return sb.toString();
    }

    public List<Area> findCities() {
        return query(C_PARENTID + "=?", new String[]{"0"});
    }

    /**
     * Areas whose full name or name equals the given one, e.g. a located city name.
     */
    public List<Area> findAreaByFullName(String fullName) {
        return query(C_FULLNAME + "=? OR " + C_NAME + "=?", new String[]{fullName, fullName});
    }

    /**
     * First level of the two-level area filter: "附近" (id -1, its second level is distances),
     * then the city's districts.
     */
    public List<Area> findAreas(long cityId) {
        return findAreas(cityId, 0);
    }

    /**
     * With allCity 1 the list starts with "全城" (id 0) instead of "附近", for one-level filters.
     */
    public List<Area> findAreas(long cityId, int allCity) {
        List<Area> areas = new ArrayList<>();
        areas.add(allCity == 1 ? newArea(0, "全城", "") : newArea(-1, "附近", ""));
        areas.addAll(query(C_PARENTID + "=?", new String[]{String.valueOf(cityId)}));
        return areas;
    }

    /**
     * Second level for a first-level area: "全部" (id 0) and then, under "附近" (negative id),
     * distance choices with negative ids and the km value as full name, otherwise the district's
     * business areas.
     */
    public List<Area> findBsines(long cityId, long parentAreaId) {
        List<Area> areas = new ArrayList<>();
        areas.add(newArea(0, "全部", ""));
        if (parentAreaId < 0) {
            for (int i = 0; i < DISTANCES.length; i++) {
                areas.add(newArea(-(i + 1), DISTANCES[i][0], DISTANCES[i][1]));
            }
        } else {
            areas.addAll(query(C_PARENTID + "=?", new String[]{String.valueOf(parentAreaId)}));
        }
        return areas;
    }

    public void saveOrUpdate(List<Area> areas) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Gson gson = new Gson();
        try {
            db.beginTransaction();
            for (Area area : areas) {
                JsonElement parentId = gson.toJsonTree(area).getAsJsonObject().get("parentId");
                ContentValues values = new ContentValues();
                values.put(C_AREAID, area.getAreaId());
                values.put(C_PARENTID, parentId == null ? 0 : parentId.getAsLong());
                values.put(C_NAME, area.getName());
                values.put(C_FULLNAME, area.getFullName());
                values.put(C_PINYIN, area.getPinyin());
                values.put(C_GROUPID, area.getGroupId());
                values.put(C_LAT, area.getLatitude());
                values.put(C_LNG, area.getLongitude());
                if (db.update(T_NAME, values, C_AREAID + "=?", new String[]{String.valueOf(area.getAreaId())}) == 0) {
                    db.insert(T_NAME, null, values);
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

    private List<Area> query(String selection, String[] args) {
        List<Area> areas = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = null;
        try {
            c = db.query(T_NAME, COLUMNS, selection, args, null, null, C_ID);
            while (c.moveToNext()) {
                Area area = newArea(c.getLong(0), c.getString(1), c.getString(2));
                area.setPinyin(c.getString(3));
                area.setGroupId(c.getString(4));
                area.setLatitude(c.getDouble(5));
                area.setLongitude(c.getDouble(6));
                areas.add(area);
            }
        } catch (Exception e) {
            LogUtils.i(e);
        } finally {
            if (c != null) {
                c.close();
            }
            DatabaseManager.getInstance().closeDatabase();
        }
        return areas;
    }

    private Area newArea(long areaId, String name, String fullName) {
        Area area = new Area();
        area.setAreaId(areaId);
        area.setName(name);
        area.setFullName(fullName);
        return area;
    }
}

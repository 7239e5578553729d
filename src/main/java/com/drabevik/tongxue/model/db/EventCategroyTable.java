/*
 * Names the event category table and its columns, and builds the SQL that creates the table. IF
 * NOT EXISTS makes a repeated create call a no-op. The autoincrement _id is the row key, while
 * eventcateg_id holds the category id that EventCategoryDao matches on.
 */
package com.drabevik.tongxue.model.db;

public class EventCategroyTable {

    public static final String T_NAME = "event_categroy";
    public static final String C_ID = "_id";
    public static final String C_EVENTID="eventcateg_id";
    public static final String C_NAME="name";
    public static final String C_SEQ="_seq";

    public static String buildCreateTableSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("IF NOT EXISTS ").append(T_NAME).append("(")
                .append(C_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(C_EVENTID).append(" LONG,")
                .append(C_NAME).append(" VARCHAR,")
                .append(C_SEQ).append(" LONG")
                .append(")");
        return sb.toString();
    }

}

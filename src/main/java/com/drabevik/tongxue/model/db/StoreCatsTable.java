package com.drabevik.tongxue.model.db;

/**
 * Schema of the "store_cats" table that StoreCatsDao reads and writes; _id holds the category's
 * own id.
 */
public class StoreCatsTable {

    public static final String T_NAME = "store_cats";
    public static final String C_ID = "_id";
    public static final String C_CATNAME = "catname";
    public static final String C_SEQ = "seq";

    public static String buildCreateTableSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("IF NOT EXISTS ").append(T_NAME).append("(")
                .append(C_ID).append(" INTEGER PRIMARY KEY,")
                .append(C_CATNAME).append(" VARCHAR,")
                .append(C_SEQ).append(" LONG")
                .append(")");
        return sb.toString();
    }
}

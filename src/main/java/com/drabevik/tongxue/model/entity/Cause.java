/*
 * Selectable item with a fixed string id and name and a check flag. Only the flag can change after
 * construction.
 */
package com.drabevik.tongxue.model.entity;

public class Cause {
    private String id;
    private String name;
    private boolean check;

    /**
     * The arguments run id, check, name, so passing the two strings the other way round still
     * compiles.
     */
    public Cause(String id, boolean check, String name) {
        this.id = id;
        this.check = check;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}

/*
 * Holds a display text and a boxed selection flag. The flag is null until set, and unboxing null
 * throws.
 */
package com.drabevik.tongxue.model.entity;

public class RedPackageInfo {
    private Boolean isSelect;
    private String txt;

    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}

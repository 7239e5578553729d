/*
 * Adds the class list payload to the code/msg envelope; getClassList returns the field as set,
 * null if nothing filled it.
 */
package com.drabevik.tongxue.model.news;

import com.drabevik.tongxue.model.entity.ClassInfo;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

public class ClassListResponse extends NetworkResponse {
    private List<ClassInfo> classList;

    public List<ClassInfo> getClassList() {
        return classList;
    }
}

package com.drabevik.tongxue.supportclas;

import com.drabevik.tongxue.model.entity.ClassInfo;

/**
 * Loads the news of the class picked in MainActivity's drawer.
 */
public interface LoadOtherClass {
    void loadothers(ClassInfo classInfo);
}

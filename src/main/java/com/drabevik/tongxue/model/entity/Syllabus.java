/*
 * Read-only schedule entry holding class time, course, teacher and store names as strings, with no
 * setters.
 */
package com.drabevik.tongxue.model.entity;

public class Syllabus {
    private String classTime;
    private String courseName;
    private String teacherName;
    private String storeName;

    public String getClassTime() {
        return classTime;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getStoreName() {
        return storeName;
    }

}

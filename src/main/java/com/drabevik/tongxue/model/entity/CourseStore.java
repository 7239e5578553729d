/*
 * Adds nothing to Course; it differs only by type.
 */
package com.drabevik.tongxue.model.entity;

public class CourseStore extends Course {
}

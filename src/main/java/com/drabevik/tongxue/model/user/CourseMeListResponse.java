/*
 * Reply carrying a list of Syllabus entries; callers read it through getSyllabuses and cannot
 * replace it.
 */
package com.drabevik.tongxue.model.user;

import com.drabevik.tongxue.model.entity.Syllabus;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

public class CourseMeListResponse extends NetworkResponse {
    private List<Syllabus> syllabuses;

    public List<Syllabus> getSyllabuses() {
        return syllabuses;
    }

}

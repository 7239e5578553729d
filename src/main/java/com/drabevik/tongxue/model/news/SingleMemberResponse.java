/*
 * Network reply carrying one ClassMemberInfo; it offers only a getter, so the parsed member is
 * read-only to callers.
 */
package com.drabevik.tongxue.model.news;

import com.drabevik.tongxue.model.entity.ClassMemberInfo;
import com.drabevik.tongxue.model.net.NetworkResponse;

public class SingleMemberResponse extends NetworkResponse {
    private ClassMemberInfo classMember;

    public ClassMemberInfo getClassMember() {
        return classMember;
    }
}

/*
 * Adds the member list to the code/msg envelope, typed as ArrayList so NewsModelImpl can hand it
 * to ClassMembersEvent without conversion.
 */
package com.drabevik.tongxue.model.news;

import com.drabevik.tongxue.model.entity.ClassMemberInfo;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.ArrayList;

public class ClassMembersResponse extends NetworkResponse {
    private ArrayList<ClassMemberInfo> memberList;

    public ArrayList<ClassMemberInfo> getMemberList() {
        return memberList;
    }
}

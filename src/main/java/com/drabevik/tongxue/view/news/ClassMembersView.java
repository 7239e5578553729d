/*
 * Class member list view that receives the fetched members or a failure, and how the phone switch
 * went.
 */
package com.drabevik.tongxue.view.news;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.ClassMemberInfo;

import java.util.ArrayList;

public interface ClassMembersView extends MvpView {
    void fetchClassMemberSucc(ArrayList<ClassMemberInfo> memberList);

    void fetchClassMemberFail();

    void phoneSwitchSucc();

    void phoneSwitchFail();
}

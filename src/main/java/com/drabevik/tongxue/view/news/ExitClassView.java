/*
 * Reports whether leaving a class worked, and delivers one fetched class member.
 */
package com.drabevik.tongxue.view.news;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.ClassMemberInfo;

public interface ExitClassView extends MvpView {
    void exitClassSucc();

    void exitClassFail();

    void getSingleMemberSucc(ClassMemberInfo classMember);
}

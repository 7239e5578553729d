/*
 * Declares loading a class's member list by class id, and switching phone numbers for a member.
 */
package com.drabevik.tongxue.presenter.news;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.news.ClassMembersView;

public interface ClassMembersPresenter extends MvpPresenter<ClassMembersView> {
    void fetchClassMembers(long classId);

    void freePhone(String mobile, String phones);

}

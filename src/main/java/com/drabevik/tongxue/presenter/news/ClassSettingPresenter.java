/*
 * Declares leaving a class, and fetching one member of a class by class id, identity and user id.
 */
package com.drabevik.tongxue.presenter.news;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.news.ExitClassView;

public interface ClassSettingPresenter extends MvpPresenter<ExitClassView> {

    void exitClass(long classId, int identity, long userId);

    void getSingleMember(long classId, int identity, int UserId);
}

/*
 * Serves the class settings screen with two models. ClassSettingModel handles leaving a class, and
 * NewsModel looks up a single member. Each request is fire-and-forget; its outcome arrives as an
 * event in the matching onEvent method, which acts only while a view is attached.
 */
package com.drabevik.tongxue.presenter.news;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.news.ClassSettingModel;
import com.drabevik.tongxue.model.news.ClassSettingModelImpl;
import com.drabevik.tongxue.model.news.NewsModel;
import com.drabevik.tongxue.model.news.NewsModelImpl;
import com.drabevik.tongxue.view.news.ExitClassView;

public class ClassSettingPresenterImpl extends MvpCommonPresenter<ExitClassView> implements ClassSettingPresenter {

    ClassSettingModel mModel;
    NewsModel newModel;

    public ClassSettingPresenterImpl(Context context) {
        super(context);
        this.mModel = new ClassSettingModelImpl(context);
        this.newModel = new NewsModelImpl(context);
    }


    @Override
    public void exitClass(long classId, int identity, long userId) {
        mModel.exitClass(classId, identity, userId);
    }

    @Override
    public void getSingleMember(long classId, int identity, int UserId) {
        // The user id is an int here and is passed to the model unchanged.
        newModel.getSingleMember(classId, identity, UserId);
    }

    /**
     * Status 0 or 1 becomes exitClassSucc or exitClassFail; other statuses are ignored.
     */
    public void onEvent(ClassSettingModelImpl.ExitClassEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().exitClassSucc();
            } else if (event.getStatus() == 1) {
                getView().exitClassFail();
            }
        }
    }

    /**
     * Only status 0 reaches the view, with the member from the event; for every other status the
     * view is not told anything.
     */
    public void onEvent(NewsModelImpl.SingleMemberEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().getSingleMemberSucc(event.getClassMember());
            } else if (event.getStatus() == 1) {
            }
        }
    }
}

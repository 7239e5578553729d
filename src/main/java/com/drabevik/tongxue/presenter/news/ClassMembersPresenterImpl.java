/*
 * Loads a class's member list through NewsModel and handles phone switching through UserModel for
 * ClassMembersView. Both calls return nothing; their results come back as events to the two
 * onEvent methods. Each onEvent method checks that a view is still attached before reporting
 * success or failure.
 */
package com.drabevik.tongxue.presenter.news;

import android.content.Context;
import android.util.Log;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.news.NewsModel;
import com.drabevik.tongxue.model.news.NewsModelImpl;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.view.news.ClassMembersView;

public class ClassMembersPresenterImpl extends MvpCommonPresenter<ClassMembersView> implements ClassMembersPresenter {

    NewsModel mModel;
    UserModel mUserModel;

    public ClassMembersPresenterImpl(Context context) {
        super(context);
        this.mModel = new NewsModelImpl(mCtx);
        this.mUserModel = new UserModelImpl(mCtx);
    }

    @Override
    public void freePhone(String mobile, String phones) {
        Log.e("gtt","mobile:"+mobile+"phonse"+phones);
        // Indicator 2 tags this request so that only replies carrying it are handled in
        // onEvent(FreePhoneEvent).
        mUserModel.freePhone(mobile, phones, 2);
    }

    @Override
    public void fetchClassMembers(long classId) {
        mModel.fetchClassMembers(classId);
    }

    /**
     * Replies with any indicator other than 2 are ignored. Status 0 or 1 maps to switch success or
     * failure, and other statuses are dropped.
     */
    public void onEvent(UserModelImpl.FreePhoneEvent event) {
        if (event.getIndicator() == 2 && getView() != null) {
            if (event.getStatus() == 0) {
                getView().phoneSwitchSucc();
            } else if (1 == event.getStatus()) {
                getView().phoneSwitchFail();
            }
        }
    }

    /**
     * On status 0 the member list carried by the event is handed to the view unchanged; status 1
     * reports failure.
     */
    public void onEvent(NewsModelImpl.ClassMembersEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().fetchClassMemberSucc(event.getMemberList());
            } else if (event.getStatus() == 1) {
                getView().fetchClassMemberFail();
            }
        }
    }
}

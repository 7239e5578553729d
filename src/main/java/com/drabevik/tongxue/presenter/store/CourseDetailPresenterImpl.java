/*
 * Drives the course detail screen through two models. The store model loads the course, and the
 * user model handles collecting and the freePhone request. Requests return nothing. Replies arrive
 * in the onEvent overloads, which switch the view between content, error, success and failure
 * states while a view is attached.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.CourseDetailView;

public class CourseDetailPresenterImpl extends MvpCommonPresenter<CourseDetailView> implements CourseDetailPresenter {
    StoreModel mModel;
    UserModel mUserModel;

    public CourseDetailPresenterImpl(Context context) {
        super(context);
        mModel = new StoreModelImpl(mCtx);
        mUserModel = new UserModelImpl(mCtx);
    }

    @Override
    public void fetchCourseDetail(String courseId, boolean pullToRefresh) {
        // The flag goes to showLoading unchanged. A logged-in user's numeric id is sent as text,
        // so id 42 becomes "42". A guest sends an empty string instead.
        getView().showLoading(pullToRefresh);
        if (User.isLogined(mCtx)) {
            User user = SPUtil.getUser(mCtx);
            mModel.fetchCourseDetail(courseId, user.getId() + "");
        } else {
            mModel.fetchCourseDetail(courseId, "");
        }
    }

    @Override
    public void cancelCollect(int courseId) {
        // Reads the stored user without a login check, so a logged-in user is expected. The course
        // id is sent as a string; collect below works the same way.
        mUserModel.cancelCollect(SPUtil.getUser(mCtx).getId(), 2, courseId + "");
    }

    @Override
    public void collect(int courseId) {
        mUserModel.collect(SPUtil.getUser(mCtx).getId(), 2, courseId + "");
    }

    @Override
    public void freePhone(String mobile, String storeId, String phones) {
        mUserModel.freePhone(mobile, storeId, phones, 2);
    }

    public void onEvent(UserModelImpl.CollectEvent event) {
        if (getView() != null) {
            // Any non-zero status counts as failure here. This holds for both collect and cancel.
            if (event.getStatus() == 0) {
                getView().collectSucc();
            } else {
                getView().collectFail();
            }
        }
    }

    public void onEvent(UserModelImpl.CancelCollectEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().cancelCollectSucc();
            } else {
                getView().cancelCollectFail();
            }
        }
    }

    public void onEvent(StoreModelImpl.CourseDetailEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().showContent();
                getView().setData(event.getCourse());
            } else {
                // A failed load shows an Exception that carries the model's message, with
                // pullToRefresh set to false. Content is shown before setData on success.
                getView().showError(new Exception(event.getMsg()), false);
            }
        }
    }

}

/*
 * Requests the signed-in user's course list for a year and week and shows a loading view. The
 * model's course list event then fills the view and switches it to content.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.CourseMeListView;

/**
 * 我的课程列表
 */
public class CourseMeListPresenterImpl extends MvpCommonPresenter<CourseMeListView> implements CourseMeListPresenter {
    /**
     * Field initializers run after the super constructor returns, so mCtx is already set here.
     */
    UserModel mModel = new UserModelImpl(mCtx);
    public CourseMeListPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void fetchCollectCourses(String year , String week , int CouresOrMe) {
        User user = SPUtil.getUser(mCtx);
        mModel.fetchMeCourseList(user.getId(), year, week,CouresOrMe);
        // The loading view is shown after the request is sent, not before.
        getView().showLoading(false);
    }

    @SuppressWarnings("unused")
    public void onEvent(UserModelImpl.CourseListEvent event) {
            CourseMeListView view = getView();
            view.setData(event.getCourseMeListResponse());
            view.showContent();
    }

}

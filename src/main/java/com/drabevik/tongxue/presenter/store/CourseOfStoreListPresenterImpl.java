/*
 * Presents the paged course list of one store. Each request first records a load status in
 * mLoadStatus and then asks StoreModelImpl for the store's courses at a given page: 0 for a first
 * load, 1 for pull-to-refresh, 2 for load more. The CourseListEvent that comes back is handed with
 * its status and message to the base class's viewSwitch.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.entity.Course;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.view.store.CourseOfStoreListView;

import java.util.List;

public class CourseOfStoreListPresenterImpl extends MvpLoadMoreCommonPresenter<CourseOfStoreListView, List<Course>> implements CourseOfStoreListPresenter {

    StoreModel mModel;
    String storeId;

    public CourseOfStoreListPresenterImpl(Context context, String storeId, List<Course> dataList) {
        super(context, dataList, 0, 1);
        this.storeId = storeId;
        mModel = new StoreModelImpl(mCtx);
    }

    @Override
    public void onLoadMore(int currentPage) {
        // Load more and its retry button both request the page the caller passes, with status 2.
        fetchCourses(2, currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        fetchCourses(2, currentPage);
    }

    @Override
    public void fetchCourses(boolean pullToRefresh) {
        if (!pullToRefresh) {
            fetchCourses(0, 1);
        } else {
            fetchCourses(1, 1);
        }
    }

    private void fetchCourses(int loadStatus, int currentPage) {
        mLoadStatus = loadStatus;
        // Only a first load shows the loading view; a refresh or load more leaves the screen as it
        // is.
        if (mLoadStatus == 0) {
            getView().showLoading(false);
        }
        mModel.fetchCourses(storeId, currentPage);
    }

    public void onEvent(StoreModelImpl.CourseListEvent event) {
        viewSwitch(event.getCourses(), event.getStatus(), event.getMsg());
    }


}

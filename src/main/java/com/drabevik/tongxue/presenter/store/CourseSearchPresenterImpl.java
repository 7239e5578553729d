/*
 * Drives course search for a CourseSearchView. Keyword searches go to StoreModel together with the
 * saved location, city area and user id, and paged results come back through onEvent into the
 * superclass's viewSwitch. The keyword field ties a first search to its later load-more pages.
 * mLoadStatus records whether a request is a first search, a refresh or a further page. Search
 * history lives in a local table that is read and written on the io scheduler, with view updates
 * posted to the main thread and guarded by isViewAttached.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.db.SearchCourseHistoryTable;
import com.drabevik.tongxue.model.entity.SearchAddressHistoryBean;
import com.drabevik.tongxue.model.store.CourseSearchResponse;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.CourseSearchView;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CourseSearchPresenterImpl extends MvpLoadMoreCommonPresenter<CourseSearchView, List<CourseSearchResponse.Result.Item>> implements CourseSearchPresenter {

    StoreModel mModel = new StoreModelImpl(mCtx);
    /**
     * Last keyword passed to the public searchCourses. The private overload and load-more read it
     * instead of taking a keyword argument, so it must be set before onLoadMore runs.
     */
    String keyword;

    public CourseSearchPresenterImpl(Context context,List<CourseSearchResponse.Result.Item> values) {
        super(context, values, 0, 1);
    }

    @Override
    public void onLoadMore(int currentPage) {
        // Load-more and its error retry both reuse the keyword from the last public searchCourses
        // call. Example: after searchCourses("piano", false), onLoadMore(3) requests page 3 of
        // "piano" in mode 2.
        searchCourses(2, currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        searchCourses(2, currentPage);
    }

    @Override
    public void searchCourses(String keyword, boolean pullToRefresh) {
        this.keyword = keyword;
        // Both branches restart at page 1. pullToRefresh only selects mode 1 instead of 0, so a
        // refresh skips the full loading view.
        if (!pullToRefresh) {
            searchCourses(0, 1);
        } else {
            searchCourses(1, 1);
        }
    }

    private void searchCourses(int loadStatus, int pageNo) {
        // The mode is stored before the model call because the result comes back later through
        // onEvent, not as a return value. Mode 0 (first search) is the only one that shows the
        // full loading view; 1 is a refresh and 2 is load-more.
        mLoadStatus = loadStatus;
        if (mLoadStatus == 0) {
            getView().showLoading(false);
        }
        // Double.parseDouble throws if the saved text is null or not a number, so a location must
        // already be stored before any search.
        double latitude = Double.parseDouble(SPUtil.getLatitude(mCtx));
        double longitude = Double.parseDouble(SPUtil.getLongitude(mCtx));
        String userId = "" + SPUtil.getUser(mCtx).getId();
        mModel.searchNewCourses(keyword, SPUtil.getCity(mCtx).getAreaId(), latitude, longitude, userId,pageNo);
    }

    public void onEvent(StoreModelImpl.CourseSearchListOfMapEvent event) {
        // Items, status and message are passed straight to the superclass viewSwitch; no filtering
        // or status check happens here.
        viewSwitch(event.getResponse().getResult().getItems(), event.getStatus(), event.getMsg());
    }

    @Override
    public void fetchSearchHistorys() {
        // Reads the history table on the io scheduler and hands the list to the view on the main
        // thread. Nothing runs until subscribe is called.
        Observable.create(new Observable.OnSubscribe<List<SearchAddressHistoryBean>>() {
            @Override
            public void call(Subscriber<? super List<SearchAddressHistoryBean>> subscriber) {
                SearchCourseHistoryTable dao = new SearchCourseHistoryTable();
                // Emits the list once, then completes.
                subscriber.onNext(dao.getTop10SearchHistory());
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SearchAddressHistoryBean>>() {
                    @Override
                    public void call(List<SearchAddressHistoryBean> historyBeans) {
                        // The view may have detached while the query ran, so attachment is checked
                        // on delivery.
                        if (isViewAttached()) {
                            getView().fetchSearchHistorysSucc(historyBeans);
                        }
                    }
                });
    }

    @Override
    public void insertSearchKeyword(String keyword) {

        // The insert runs on the io scheduler. The empty subscriber is still required, because
        // Observable.create does no work until something subscribes.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                SearchCourseHistoryTable dao = new SearchCourseHistoryTable();
                SearchAddressHistoryBean bean = SearchAddressHistoryBean.createSearchAddressHistoryBean();
                // Uses the method parameter, not the keyword field set by searchCourses.
                bean.setName(keyword);
                boolean flag = dao.insert(bean);
                subscriber.onNext(flag);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean flag) {
                    }
                });
    }

    @Override
    public void clearAllSearchHistory() {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                SearchCourseHistoryTable dao = new SearchCourseHistoryTable();
                boolean flag = dao.deleteAll();
                subscriber.onNext(flag);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean flag) {
                        // The view is told to clear its list whatever value deleteAll returned,
                        // but only while it is still attached.
                        if (isViewAttached()) {
                            getView().deleteAllSearchHistory();
                        }
                    }
                });
    }

    @Override
    public void deleteHistory(SearchAddressHistoryBean history) {
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                SearchCourseHistoryTable dao = new SearchCourseHistoryTable();
                boolean flag = dao.deleteHistory(history);
                subscriber.onNext(flag);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean flag) {
                        // As with clear-all, the view is notified regardless of the returned flag.
                        if (isViewAttached()) {
                            getView().deleteHistory();
                        }
                    }
                });
    }

    @Override
    public void searchKeyword(String keyword) {
        mModel.searchCourseKeyword(keyword);
    }

    public void onEvent(StoreModelImpl.SearchCourseKeywordEvent event) {
        if (getView() != null) {
            // Only status 0 reaches the view, carrying the event's result. Any other status leaves
            // the view unchanged.
            if (event.getStatus() == 0) {
                getView().fetchSearchSucc(event.getResult());
            } else if (1 == event.getStatus()) {

            }
        }
    }

}

/*
 * Runs the course search screen. It sends a paged course query built from one shared SearchParam
 * and serves the filter menus that refine it. Filter lists are read from local DAOs on an RxJava
 * io thread and stored in this object's fields. The view is then told on the Android main thread
 * to reread them through the getters. Course pages use the inherited load-more flow: each request
 * stores its status, the store model runs the search, and onEvent passes the reply to viewSwitch.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.db.AgeGroupDao;
import com.drabevik.tongxue.model.db.AreaDao;
import com.drabevik.tongxue.model.db.CategoryDao;
import com.drabevik.tongxue.model.db.ListSortTypeDao;
import com.drabevik.tongxue.model.entity.AgeGroup;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.Category;
import com.drabevik.tongxue.model.entity.Course;
import com.drabevik.tongxue.model.entity.Sort;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.ui.store.SearchParam;
import com.drabevik.tongxue.view.store.CourseListView;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseListPresenterImpl extends MvpLoadMoreCommonPresenter<CourseListView, List<Course>> implements CourseListPresenter {

    /**
     * These menu caches are empty until their first load. Each load replaces the list object
     * rather than filling it in. A reference taken from a getter before a load finishes therefore
     * still points to the old, empty list.
     */
    private List<Area> areaFirstList = new ArrayList<>();
    private List<Area> areaSecondList = new ArrayList<>();
    private List<Category> catFirstList = new ArrayList<>();
    private List<Category> catSecondList = new ArrayList<>();
    private List<AgeGroup> ageGroupList = new ArrayList<>();
    private List<Sort> sortList = new ArrayList<>();
    private StoreModel mModel;
    /**
     * The screen's single search state. getSearchParam returns this same instance, so any change
     * made to it is used by the next searchCourses call.
     */
    private SearchParam mSearchParam;

    public CourseListPresenterImpl(Context context) {
        super(context, new ArrayList<Course>(), 0, 1);
        mModel = new StoreModelImpl(mCtx);
        mSearchParam = new SearchParam();
    }

    @Override
    public void onLoadMore(int currentPage) {
        // The footer loading view is shown before the request. This happens both for a plain load
        // more and for a retry after a footer error, and both ask for currentPage with status 2.
        getView().showFooterLoadingView();
        searchCourses(2, currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        getView().showFooterLoadingView();
        searchCourses(2, currentPage);
    }

    @Override
    public SearchParam getSearchParam() {
        return mSearchParam;
    }

    @Override
    public List<Area> getAreaFirstList() {
        return areaFirstList;
    }

    @Override
    public List<Area> getAreaSecondList() {
        return areaSecondList;
    }

    @Override
    public void areaSearchClick() {
        // First-level areas are queried only while the cached list is empty, so a non-empty result
        // is reused on later clicks. An empty result, or a second click before the first load
        // returns, queries again.
        if (areaFirstList.size() == 0) {
            Observable.OnSubscribe<List<Area>> subscribe = new Observable.OnSubscribe<List<Area>>() {
                @Override
                public void call(Subscriber<? super List<Area>> subscriber) {
                    AreaDao areaDao = new AreaDao();
                    // Runs on the io thread, where the field is replaced and then emitted. onNext
                    // only tells the view to refresh, so the view reads the data through
                    // getAreaFirstList.
                    areaFirstList = areaDao.findAreas(mSearchParam.getCityId());
                    subscriber.onNext(areaFirstList);
                }
            };
            Observer<List<Area>> observer = new Observer<List<Area>>() {
                @Override
                public void onCompleted() {

                }

                // An exception thrown by the DAO reaches onError through RxJava and is only
                // logged. The cached list keeps its old value and the view gets no notification.
                @Override
                public void onError(Throwable e) {
                    LogUtils.e("init data " + e.toString());
                }

                @Override
                public void onNext(List<Area> citys) {
                    if (getView() != null) {
                        getView().notifyAreaFirstList();
                    }
                }
            };
            // subscribeOn moves the DAO query to the io scheduler, and observeOn brings onNext
            // back to the main thread. The returned Subscription is not kept, and onNext checks
            // getView() because the view may be gone by then.
            Observable.create(subscribe)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Not cached: every selection reloads the second-level areas for the current city and the
     * chosen area id. The previous list is replaced even when the same area is chosen again.
     */
    @Override
    public void areaFirstItemSelected(final Area area) {
        Observable.OnSubscribe<List<Area>> subscribe = new Observable.OnSubscribe<List<Area>>() {
            @Override
            public void call(Subscriber<? super List<Area>> subscriber) {
                AreaDao areaDao = new AreaDao();
                areaSecondList = areaDao.findBsines(mSearchParam.getCityId(), area.getAreaId());
                subscriber.onNext(areaSecondList);
            }
        };
        Observer<List<Area>> observer = new Observer<List<Area>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("init data " + e.toString());
            }

            @Override
            public void onNext(List<Area> citys) {
                if (getView() != null) {
                    getView().notifyAreaSecondList();
                }
            }
        };
        Observable.create(subscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public List<Category> getCatFirstList() {
        return catFirstList;
    }

    @Override
    public List<Category> getCatSecondList() {
        return catSecondList;
    }

    @Override
    public void catFirstItemSelected(final Category category) {
        Observable.OnSubscribe<List<Category>> subscribe = new Observable.OnSubscribe<List<Category>>() {
            @Override
            public void call(Subscriber<? super List<Category>> subscriber) {
                CategoryDao categoryDao = new CategoryDao();
                catSecondList = categoryDao.findSubCategorys(category.getCategoryId());
                subscriber.onNext(catSecondList);
            }
        };
        Observer<List<Category>> observer = new Observer<List<Category>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("init data " + e.toString());
            }

            @Override
            public void onNext(List<Category> categories) {
                if (getView() != null) {
                    getView().notifyCatSecondList();
                }
            }
        };
        Observable.create(subscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void catSearchClick() {
        // Top-level categories are cached the same way as areas. Their query takes no parameter,
        // so they do not depend on the city in mSearchParam.
        if (catFirstList.size() == 0) {
            Observable.OnSubscribe<List<Category>> subscribe = new Observable.OnSubscribe<List<Category>>() {
                @Override
                public void call(Subscriber<? super List<Category>> subscriber) {
                    CategoryDao categoryDao = new CategoryDao();
                    catFirstList = categoryDao.findGroupCategorys();
                    subscriber.onNext(catFirstList);
                }
            };
            Observer<List<Category>> observer = new Observer<List<Category>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e("init data " + e.toString());
                }

                @Override
                public void onNext(List<Category> categories) {
                    if (getView() != null) {
                        getView().notifyCatFirstList();
                    }
                }
            };
            Observable.create(subscribe)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    @Override
    public void ageSearchClick() {
        // In practice this loads once. The list always holds at least its leading entry, so after
        // one successful load it is never empty again.
        if (ageGroupList.size() == 0) {
            Observable.OnSubscribe<List<AgeGroup>> subscribe = new Observable.OnSubscribe<List<AgeGroup>>() {
                @Override
                public void call(Subscriber<? super List<AgeGroup>> subscriber) {
                    AgeGroupDao ageGroupDao = new AgeGroupDao();
                    // The new list is assigned to the field only when complete, so the getter
                    // never returns a half-built list. The 全部龄段 entry with id -1L comes first as
                    // item 0, followed by the DAO rows.
                    List<AgeGroup> groups = new ArrayList<>();
                    groups.add(new AgeGroup(-1L, "全部龄段"));
                    groups.addAll(ageGroupDao.findAll());
                    ageGroupList = groups;
                    subscriber.onNext(ageGroupList);
                }
            };
            Observer<List<AgeGroup>> observer = new Observer<List<AgeGroup>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e("init data " + e.toString());
                }

                @Override
                public void onNext(List<AgeGroup> ageGroups) {
                    if (getView() != null) {
                        getView().notifyAgeGroupList();
                    }
                }
            };
            Observable.create(subscribe)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    @Override
    public List<Sort> getSortList() {
        return sortList;
    }

    @Override
    public void sortSearchClick() {
        // Sort options are cached like the other menus. A non-empty list is reused, and an empty
        // one is queried again on the next click.
        if (sortList.size() == 0) {
            Observable.OnSubscribe<List<Sort>> subscribe = new Observable.OnSubscribe<List<Sort>>() {
                @Override
                public void call(Subscriber<? super List<Sort>> subscriber) {
                    ListSortTypeDao sortTypeDao = new ListSortTypeDao();
                    sortList = sortTypeDao.findAll();
                    subscriber.onNext(sortList);
                }
            };
            Observer<List<Sort>> observer = new Observer<List<Sort>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e("init data " + e.toString());
                }

                @Override
                public void onNext(List<Sort> sorts) {
                    if (getView() != null) {
                        getView().notifySortList();
                    }
                }
            };
            Observable.create(subscribe)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    @Override
    public void research() {
        // A new search always starts as a first load at page 1, never as a refresh, so
        // showLoading(false) is called before the request.
        searchCourses(false);
    }

    @Override
    public void searchCourses(boolean isForce) {
        // Worked cases: searchCourses(false) gives status 0, page 1. searchCourses(true) gives
        // status 1, page 1. onLoadMore(3) reaches the private overload with status 2, page 3.
        if (!isForce) {
            searchCourses(0, 1);
        } else {
            searchCourses(1, 1);
        }
    }


    // status: 0 first load, 1 pull to refresh, 2 load more
    private void searchCourses(int status, int pageIndex) {
        // The status is stored before the model call, so it is already set when the matching
        // CourseListEvent arrives. The model receives the shared mSearchParam exactly as it is at
        // that moment.
        mLoadStatus = status;
        if (mLoadStatus == 0) {
            getView().showLoading(false);
        }
        mModel.searchCourses(mSearchParam, pageIndex);
    }

    @Override
    public List<AgeGroup> getAgeGroupList() {
        return ageGroupList;
    }

    /**
     * Receives the model's search reply and passes the courses, status and message to the
     * inherited viewSwitch unchanged.
     */
    public void onEvent(StoreModelImpl.CourseListEvent event) {
        viewSwitch(event.getCourses(), event.getStatus(), event.getMsg());
    }
}

/*
 * Backs an event list screen with four filter lists (area, category, age group, sort) loaded on
 * demand from local DAOs, and a paged event search sent to StoreModel with one shared SearchParam.
 * Each SearchClick method loads its list only while the list is still empty. It replaces the field
 * on the io thread, then calls the view's matching notify method on the main thread, after which
 * the view reads the list through its getter. Searches record a mode in mLoadStatus and request a
 * page; results return through onEvent to the superclass viewSwitch.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.db.AgeGroupDao;
import com.drabevik.tongxue.model.db.AreaDao;
import com.drabevik.tongxue.model.db.EventCategoryDao;
import com.drabevik.tongxue.model.db.ListSortTypeDao;
import com.drabevik.tongxue.model.entity.AgeGroup;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.EventCategory;
import com.drabevik.tongxue.model.entity.Sort;
import com.drabevik.tongxue.model.store.EventSearchResponse;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.ui.store.SearchParam;
import com.drabevik.tongxue.view.store.EventListView;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventListPresenterImpl extends MvpLoadMoreCommonPresenter<EventListView, List<EventSearchResponse.EventResult.Eventfields>>
        implements EventListPresenter {

    /**
     * These lists start empty. Each one is replaced, not filled in place, by its SearchClick
     * loader, so a caller must fetch it again through the getter after the notify call instead of
     * keeping the earlier reference.
     */
    private List<Area> areaFirstList = new ArrayList<>();
    private List<EventCategory> catFirstList = new ArrayList<>();
    private List<AgeGroup> ageGroupList = new ArrayList<>();
    private List<Sort> sortList = new ArrayList<>();
    private StoreModel mModel = new StoreModelImpl(mCtx);

    private SearchParam mSearchParam = new SearchParam();

    public EventListPresenterImpl(Context context) {
        super(context, new ArrayList<>(), 0, 1);
    }

    @Override
    public SearchParam getSearchParam() {
        // Returns the live instance, not a copy, so filters the caller sets on it are exactly what
        // the next searchEvents sends to the model.
        return mSearchParam;
    }

    @Override
    public List<Area> getAreaFirstList() {
        return areaFirstList;
    }

    @Override
    public void areaSearchClick() {
        // Loads only while the list is empty. The first click queries the DAO and notifies the
        // view; later clicks do nothing and send no notification. If the query returns an empty
        // list, size stays 0 and the next click queries again.
        if (areaFirstList.size() == 0) {
            Observable.OnSubscribe<List<Area>> subscribe = new Observable.OnSubscribe<List<Area>>() {
                @Override
                public void call(Subscriber<? super List<Area>> subscriber) {
                    AreaDao areaDao = new AreaDao();
                    // Areas are looked up for the city currently in mSearchParam. Once the list is
                    // non-empty, changing the city does not reload it.
                    areaFirstList = areaDao.findAreas(mSearchParam.getCityId(), 1);

                    // The field is set before emitting, so by the time notifyAreaFirstList runs,
                    // the getter already returns the new list.
                    subscriber.onNext(areaFirstList);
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
                    // The view may be gone by delivery time, hence the null check. The other three
                    // loaders guard the same way.
                    if (getView() != null) {
                        getView().notifyAreaFirstList();
                    }
                }
            };

            // subscribeOn(Schedulers.io()) keeps the DAO query off the main thread.
            // observeOn(AndroidSchedulers.mainThread()) delivers onNext where the view may be
            // touched. The other loaders use the same chain.
            Observable.create(subscribe)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

    }

    @Override
    public List<EventCategory> getCatFirstList() {
        return catFirstList;
    }

    @Override
    public void catSearchClick() {
        if (catFirstList.size() == 0) {
            Observable.OnSubscribe<List<EventCategory>> subscribe = new Observable.OnSubscribe<List<EventCategory>>() {
                @Override
                public void call(Subscriber<? super List<EventCategory>> subscriber) {
                    List<EventCategory> categories = new ArrayList<>();
                    // A leading entry with id -1 labelled as all types is placed before the DAO
                    // rows. Once loaded, the category list is therefore never empty, so it loads
                    // at most once. The age list below does the same with an all-ages entry.
                    categories.add(new EventCategory(-1L, "全部类型"));

                    EventCategoryDao categoryDao = new EventCategoryDao();
                    categories.addAll(categoryDao.findAll());
                    // Assigned only after the list is complete, so the field never holds a
                    // category list without its leading entry.
                    catFirstList = categories;
                    subscriber.onNext(catFirstList);
                }
            };

            Observer<List<EventCategory>> observer = new Observer<List<EventCategory>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e("init data " + e.toString());
                }

                @Override
                public void onNext(List<EventCategory> categories) {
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
    public List<AgeGroup> getAgeGroupList() {
        return ageGroupList;
    }

    @Override
    public void ageSearchClick() {
        if (ageGroupList.size() == 0) {
            Observable.OnSubscribe<List<AgeGroup>> subscribe = new Observable.OnSubscribe<List<AgeGroup>>() {
                @Override
                public void call(Subscriber<? super List<AgeGroup>> subscriber) {
                    List<AgeGroup> ageGroups = new ArrayList<>();
                    ageGroups.add(new AgeGroup(-1L, "全部龄段"));
                    AgeGroupDao ageGroupDao = new AgeGroupDao();
                    ageGroups.addAll(ageGroupDao.findAll());
                    ageGroupList = ageGroups;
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
        if (sortList.size() == 0) {
            Observable.OnSubscribe<List<Sort>> subscribe = new Observable.OnSubscribe<List<Sort>>() {
                @Override
                public void call(Subscriber<? super List<Sort>> subscriber) {
                    ListSortTypeDao sortTypeDao = new ListSortTypeDao();
                    // Unlike the category and age lists, the sort and area lists get no leading
                    // entry; they hold exactly what the DAO returns.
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
        // Same as a first search: mode 0 with the full loading view, page 1, using the current
        // mSearchParam.
        searchEvents(false);
    }

    @Override
    public void searchEvents(boolean refresh) {
        // 第一次搜索
        if (!refresh) {
            searchEvents(0, 1);
        } else {
            searchEvents(1, 1);
        }
    }

    @Override
    public void onLoadMore(int currentPage) {
        // The footer spinner is shown before asking for the next page in mode 2. The retry after a
        // load-more error takes the same path.
        getView().showFooterLoadingView();
        searchEvents(2, currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        getView().showFooterLoadingView();
        searchEvents(2, currentPage);
    }

    private void searchEvents(int loadStatus, int currentPage) {
        // mLoadStatus is stored before the request because the page arrives later through onEvent.
        // Only mode 0 shows the full loading view. Example: searchEvents(true) gives mode 1, page
        // 1, with no loading view.
        mLoadStatus = loadStatus;
        if (mLoadStatus == 0) {
            getView().showLoading(false);
        }
        mModel.searchEvent(mSearchParam, currentPage);
    }

    public void onEvent(StoreModelImpl.SearchEventList event) {
        // Items, status and message go straight to the superclass viewSwitch; no status check is
        // made here.
        this.viewSwitch(event.getEventSearchResponse().getResult().getItems(), event.getStatus(), event.getMsg());
    }

}

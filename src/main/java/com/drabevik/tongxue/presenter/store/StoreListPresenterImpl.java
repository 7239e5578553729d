/*
 * Drives a store list screen with four filter menus and a paged list. Menu data (sort types,
 * two-level categories, age groups, two-level areas) is read from local tables on the io scheduler
 * through load and kept in fields, and the view is told to refresh on the main thread. First-level
 * menus are read only while their list is empty; second levels are re-read on every first-level
 * pick. Store pages go through StoreModel with the one shared SearchParam and come back as
 * StoreListEvent through onEvent.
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
import com.drabevik.tongxue.model.entity.Sort;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.ui.store.SearchParam;
import com.drabevik.tongxue.view.store.StoreListView;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 机构列表：筛选条件从本地表读取，门店分页从服务器加载
 */
public class StoreListPresenterImpl extends MvpLoadMoreCommonPresenter<StoreListView, List<Store>> implements StoreListPresenter {

    private List<Area> areaFirstList = new ArrayList<>();
    private List<Area> areaSecondList = new ArrayList<>();
    private List<Category> catFirstList = new ArrayList<>();
    private List<Category> catSecondList = new ArrayList<>();
    private List<AgeGroup> ageGroupList = new ArrayList<>();
    private List<Sort> sortList = new ArrayList<>();
    private StoreModel mModel;
    private SearchParam mSearchParam;

    public StoreListPresenterImpl(Context context) {
        // Starts from an empty store list; mCtx, used on the next line, is inherited and set up
        // only after this call.
        super(context, new ArrayList<Store>(), 0, 1);
        mModel = new StoreModelImpl(mCtx);
        // One SearchParam lives for the presenter's whole life, and every search reads it.
        mSearchParam = new SearchParam();
    }

    /** 在io线程读取本地表，回到主线程通知界面 */
    private <T> void load(Observable.OnSubscribe<T> subscribe, final Runnable notify) {
        // subscribeOn moves the table read to an io thread; observeOn brings onNext back to the
        // main thread, where the view may be touched.
        Observable.create(subscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed read is only logged; the list field keeps its old value and the
                        // view is not notified.
                        LogUtils.e("init data " + e.toString());
                    }

                    @Override
                    public void onNext(T t) {
                        // The view may detach while the read runs; the notify is then skipped,
                        // though the field was already updated.
                        if (getView() != null) {
                            notify.run();
                        }
                    }
                });
    }

    @Override
    public SearchParam getSearchParam() {
        return mSearchParam;
    }

    @Override
    public List<Sort> getSortList() {
        return sortList;
    }

    @Override
    public void sortSearchClick() {
        // Reads only while the list is empty; if the table has no rows, the list stays empty and
        // each click reads again.
        if (sortList.size() == 0) {
            load(new Observable.OnSubscribe<List<Sort>>() {
                @Override
                public void call(Subscriber<? super List<Sort>> subscriber) {
                    // Replaces the field with a new list, so a list obtained earlier through
                    // getSortList is not the one filled; call the getter again after
                    // notifySortList.
                    sortList = new ListSortTypeDao().findAll();
                    subscriber.onNext(sortList);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    getView().notifySortList();
                }
            });
        }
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
    public void catSearchClick() {
        if (catFirstList.size() == 0) {
            load(new Observable.OnSubscribe<List<Category>>() {
                @Override
                public void call(Subscriber<? super List<Category>> subscriber) {
                    catFirstList = new CategoryDao().findGroupCategorys();
                    subscriber.onNext(catFirstList);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    getView().notifyCatFirstList();
                }
            });
        }
    }

    @Override
    public void catFirstItemSelected(final Category category) {
        // No cache check: every selection re-reads the subcategories of that category and replaces
        // catSecondList.
        load(new Observable.OnSubscribe<List<Category>>() {
            @Override
            public void call(Subscriber<? super List<Category>> subscriber) {
                catSecondList = new CategoryDao().findSubCategorys(category.getCategoryId());
                subscriber.onNext(catSecondList);
            }
        }, new Runnable() {
            @Override
            public void run() {
                getView().notifyCatSecondList();
            }
        });
    }

    @Override
    public List<AgeGroup> getAgeGroupList() {
        return ageGroupList;
    }

    @Override
    public void ageSearchClick() {
        if (ageGroupList.size() == 0) {
            // Adds an entry with id -1 before the read starts, so the list is no longer empty and
            // another click during the read starts no second load.
            ageGroupList.add(new AgeGroup(-1L, "全部龄段"));
            load(new Observable.OnSubscribe<List<AgeGroup>>() {
                @Override
                public void call(Subscriber<? super List<AgeGroup>> subscriber) {
                    // Assigns the table's list as a new object, so callers should fetch the list
                    // again after notifyAgeGroupList.
                    ageGroupList = new AgeGroupDao().findAll();
                    subscriber.onNext(ageGroupList);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    getView().notifyAgeGroupList();
                }
            });
        }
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
        if (areaFirstList.size() == 0) {
            load(new Observable.OnSubscribe<List<Area>>() {
                @Override
                public void call(Subscriber<? super List<Area>> subscriber) {
                    // The city comes from mSearchParam when the read runs; once the list is filled
                    // it is kept, so a later city change does not reload it.
                    areaFirstList = new AreaDao().findAreas(mSearchParam.getCityId());
                    subscriber.onNext(areaFirstList);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    getView().notifyAreaFirstList();
                }
            });
        }
    }

    @Override
    public void areaFirstItemSelected(final Area area) {
        load(new Observable.OnSubscribe<List<Area>>() {
            @Override
            public void call(Subscriber<? super List<Area>> subscriber) {
                // Second-level areas are looked up by both the city and the chosen area id, and
                // they replace the previous list on each pick.
                areaSecondList = new AreaDao().findBsines(mSearchParam.getCityId(), area.getAreaId());
                subscriber.onNext(areaSecondList);
            }
        }, new Runnable() {
            @Override
            public void run() {
                getView().notifyAreaSecondList();
            }
        });
    }

    @Override
    public void research() {
        // Reruns the search as a first load from page 1, with the full loading view.
        searchStores(false);
    }

    @Override
    public void searchStores(boolean pullToRefresh) {
        // pullToRefresh maps to status 1 and otherwise to 0, both from page 1; e.g.
        // searchStores(true) calls searchStores(1, 1).
        searchStores(pullToRefresh ? 1 : 0, 1);
    }

    @Override
    public void onLoadMore(int currentPage) {
        // Shows the footer spinner before asking for the page; a retry after a failed load-more
        // sends the same request.
        getView().showFooterLoadingView();
        searchStores(2, currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        getView().showFooterLoadingView();
        searchStores(2, currentPage);
    }

    // status: 0 首次加载, 1 下拉刷新, 2 加载更多
    private void searchStores(int status, int page) {
        // mLoadStatus is set before the request goes out, and only status 0 calls showLoading.
        mLoadStatus = status;
        if (mLoadStatus == 0) {
            getView().showLoading(false);
        }
        // The result comes back as a StoreListEvent handled in onEvent, not as a return value.
        mModel.searchStores(mSearchParam, page);
    }

    /**
     * Passes the event's stores, status and message to the inherited viewSwitch; the status used
     * here is the event's own, not mLoadStatus.
     */
    public void onEvent(StoreModelImpl.StoreListEvent event) {
        viewSwitch(event.getStores(), event.getStatus(), event.getMsg());
    }
}

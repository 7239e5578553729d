/*
 * Presents a paged store search list with four filter menus: area, category, age group and sort.
 * The first time a filter menu is clicked, its data is read from a local DAO on the io scheduler
 * and stored in a field. The view is then told on the main thread to re-read that data through the
 * matching getter. The second-level area and category lists are reloaded on every first-level
 * selection. Searches go through StoreModel with the shared SearchParam, which the view edits
 * through getSearchParam. The result comes back through onEvent and is handed to the inherited
 * viewSwitch.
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
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.model.store.StoreSearchResponse;
import com.drabevik.tongxue.ui.store.SearchParam;
import com.drabevik.tongxue.view.store.SearchTicketStoreListView;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchTicketStoreListPresenterImpl extends MvpLoadMoreCommonPresenter<SearchTicketStoreListView, List<StoreSearchResponse.Result.Item>> implements SearchTicketStoreListPresenter {

    /**
     * First-level areas for the current city. The list stays empty until areaSearchClick loads it,
     * and its emptiness is what triggers that load.
     */
    private List<Area> areaFirstList = new ArrayList<>();
    /**
     * Business areas under the last selected first-level area; replaced on every
     * areaFirstItemSelected call.
     */
    private List<Area> areaSecondList = new ArrayList<>();
    /**
     * The category lists mirror the area pair: catFirstList is loaded once by catSearchClick, and
     * catSecondList is replaced on each catFirstItemSelected call.
     */
    private List<Category> catFirstList = new ArrayList<>();
    private List<Category> catSecondList = new ArrayList<>();
    private List<AgeGroup> ageGroupList = new ArrayList<>();
    private List<Sort> sortList = new ArrayList<>();
    /**
     * Field initializers run after the superclass constructor, so this sees whatever mCtx that
     * constructor left in place.
     */
    private StoreModel mModel = new StoreModelImpl(mCtx);
    /**
     * A single filter object shared with the view through getSearchParam. Every search request and
     * every area lookup by city reads it at call time, so edits made by the view apply to the next
     * call.
     */
    private SearchParam mSearchParam = new SearchParam();

    public SearchTicketStoreListPresenterImpl(Context ctx) {
        super(ctx, new ArrayList<StoreSearchResponse.Result.Item>(), 0, 1);
    }

    /**
     * Shows the footer spinner and requests the given page with load status 2, keeping the current
     * filters; the error-retry button below does exactly the same.
     */
    @Override
    public void onLoadMore(int currentPage) {
        getView().showFooterLoadingView();
        searchStores(2, currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        getView().showFooterLoadingView();
        searchStores(2, currentPage);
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
        // The loaded list is kept in the field, so later clicks reuse it. While the first load is
        // still running the list is still empty, so another click starts another load.
        if (areaFirstList.size() == 0) {
            Observable.OnSubscribe<List<Area>> onSubscribeCitys = new Observable.OnSubscribe<List<Area>>() {
                @Override
                public void call(Subscriber<? super List<Area>> subscriber) {
                    AreaDao areaDao = new AreaDao();
                    // Assigned on the io thread; the view reads the new list only after
                    // notifyAreaFirstList arrives on the main thread.
                    areaFirstList = areaDao.findAreas(mSearchParam.getCityId());
                    subscriber.onNext(areaFirstList);
                }
            };
            Observer<List<Area>> observerCitys = new Observer<List<Area>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e("init data " + e.toString());
                }

                @Override
                public void onNext(List<Area> citys) {
                    // The view may have detached while the query ran, in which case the notice is
                    // dropped.
                    if (getView() != null) {
                        getView().notifyAreaFirstList();
                    }
                }
            };
            // DAO work runs on the io scheduler and the result is delivered on the Android main
            // thread. No subscription is kept, so nothing here cancels it when the view detaches.
            Observable.create(onSubscribeCitys).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observerCitys);
        }
    }

    @Override
    public void areaFirstItemSelected(final Area area) {
        Observable.OnSubscribe<List<Area>> onSubscribeCitys = new Observable.OnSubscribe<List<Area>>() {
            @Override
            public void call(Subscriber<? super List<Area>> subscriber) {
                AreaDao areaDao = new AreaDao();
                areaSecondList = areaDao.findBsines(mSearchParam.getCityId(), area.getAreaId());
                subscriber.onNext(areaSecondList);
            }
        };
        Observer<List<Area>> observerCitys = new Observer<List<Area>>() {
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
        Observable.create(onSubscribeCitys).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observerCitys);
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
        Observable.OnSubscribe<List<Category>> onSubscribeCitys = new Observable.OnSubscribe<List<Category>>() {
            @Override
            public void call(Subscriber<? super List<Category>> subscriber) {
                CategoryDao categoryDao = new CategoryDao();
                catSecondList = categoryDao.findSubCategorys(category.getCategoryId());
                subscriber.onNext(catSecondList);
            }
        };
        Observer<List<Category>> observerCitys = new Observer<List<Category>>() {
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
        Observable.create(onSubscribeCitys).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observerCitys);
    }

    @Override
    public void catSearchClick() {
        // Top-level groups come from findGroupCategorys and are loaded only while catFirstList is
        // empty.
        if (catFirstList.size() == 0) {
            Observable.OnSubscribe<List<Category>> onSubscribeCitys = new Observable.OnSubscribe<List<Category>>() {
                @Override
                public void call(Subscriber<? super List<Category>> subscriber) {
                    CategoryDao categoryDao = new CategoryDao();
                    catFirstList = categoryDao.findGroupCategorys();
                    subscriber.onNext(catFirstList);
                }
            };
            Observer<List<Category>> observerCitys = new Observer<List<Category>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e("init data " + e.toString());
                }

                @Override
                public void onNext(List<Category> citys) {
                    if (getView() != null) {
                        getView().notifyCatFirstList();
                    }
                }
            };
            Observable.create(onSubscribeCitys).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observerCitys);
        }
    }

    @Override
    public void ageSearchClick() {
        // Unlike the other loaders, which assign their list in the background, this one assigns
        // ageGroupList in onNext on the main thread.
        if (ageGroupList.size() == 0) {
            Observable.OnSubscribe<List<AgeGroup>> onSubscribeCitys = new Observable.OnSubscribe<List<AgeGroup>>() {
                @Override
                public void call(Subscriber<? super List<AgeGroup>> subscriber) {
                    AgeGroupDao ageGroupDao = new AgeGroupDao();
                    subscriber.onNext(ageGroupDao.findAll());
                }
            };
            Observer<List<AgeGroup>> observerCitys = new Observer<List<AgeGroup>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e("init data " + e.toString());
                }

                @Override
                public void onNext(List<AgeGroup> citys) {
                    ageGroupList = citys;
                    if (getView() != null) {
                        getView().notifyAgeGroupList();
                    }
                }
            };
            Observable.create(onSubscribeCitys).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observerCitys);
            ageGroupList.add(new AgeGroup(-1L, "全部龄段"));
        }
    }

    @Override
    public List<Sort> getSortList() {
        return sortList;
    }

    @Override
    public void sortSearchClick() {
        // Sort types load once, the same way as the first-level area list.
        if (sortList.size() == 0) {
            Observable.OnSubscribe<List<Sort>> onSubscribeCitys = new Observable.OnSubscribe<List<Sort>>() {
                @Override
                public void call(Subscriber<? super List<Sort>> subscriber) {
                    ListSortTypeDao sortTypeDao = new ListSortTypeDao();
                    sortList = sortTypeDao.findAll();
                    subscriber.onNext(sortList);
                }
            };
            Observer<List<Sort>> observerCitys = new Observer<List<Sort>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e("init data " + e.toString());
                }

                @Override
                public void onNext(List<Sort> citys) {
                    if (getView() != null) {
                        getView().notifySortList();
                    }
                }
            };
            Observable.create(onSubscribeCitys).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observerCitys);
        }
    }

    @Override
    public void research() {
        searchStores(false);
    }

    @Override
    public void searchStores(boolean pulltoRefresh) {
        if (!pulltoRefresh) {
            searchStores(1, 1);
        } else {
            searchStores(1, 1);
        }
    }

    /**
     * Records the load status in the inherited mLoadStatus before sending the request, so it is
     * set when the result event arrives. The full-screen loading view is shown only for status 0.
     * The model call returns nothing; the result arrives through onEvent.
     */
    private void searchStores(int loadStatus, int page) {
        this.mLoadStatus = loadStatus;
        if (mLoadStatus == 0) {
            getView().showLoading(false);
        }
        mModel.openSearchTicketStores(mSearchParam, page);
    }


    @Override
    public List<AgeGroup> getAgeGroupList() {
        return ageGroupList;
    }

    /**
     * Receives the result of openSearchTicketStores and passes the items, status and message to
     * the inherited viewSwitch, which decides how they are shown.
     */
    public void onEvent(StoreModelImpl.SearchTicketStoreSearchEvent event) {
        viewSwitch(event.getResponse().getResult().getItems(), event.getStatus(), event.getMsg());
    }

}

/*
 * Backs a map of stores with a search filter. The view reads and edits the SearchParam and calls
 * fetchStoresOfMap, and the model's StoreListOfMapEvent comes back through onEvent as a total
 * count and store list or as an error message. Category and age options are read from local DAOs
 * on an io thread and kept in this presenter's fields. The view is then told on the main thread to
 * read them again through the getters. First-level categories and age groups load only while their
 * list is empty; second-level categories reload on every first-level choice.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.db.AgeGroupDao;
import com.drabevik.tongxue.model.db.CategoryDao;
import com.drabevik.tongxue.model.entity.AgeGroup;
import com.drabevik.tongxue.model.entity.Category;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.ui.store.SearchParam;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.StoreListOfMapView;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StoreListOfMapPresenterImpl extends MvpCommonPresenter<StoreListOfMapView> implements StoreListOfMapPresenter {

    StoreModel mModel;

    /**
     * It is reassigned in the constructor, after which getSearchParam hands out this one object,
     * so the changes the view makes to it are what fetchStoresOfMap sends.
     */
    SearchParam mSearchParam = new SearchParam();



    /**
     * Each list field is replaced, not filled, when its DAO returns, so a view should read it
     * again through its getter after being notified.
     */
    private List<Category> catFirstList = new ArrayList<>();//一级分类数据源
    private List<Category> catSecondList = new ArrayList<>();//二级分类数据源
    private List<AgeGroup> ageGroupList = new ArrayList<>();//年龄选项数据源


    public StoreListOfMapPresenterImpl(Context context) {
        super(context);
        mSearchParam = new SearchParam();
        mModel = new StoreModelImpl(mCtx);
    }

    @Override
    public SearchParam getSearchParam() {
        return mSearchParam;
    }

    @Override
    public void fetchStoresOfMap() {
        mModel.fetchStoresOfMap(getSearchParam());
    }

    @Override
    public void fetchStoreDetail(Store store) {
        User user = SPUtil.getUser(mCtx);
        // Login is checked with User.isLogined rather than by testing the user for null; a
        // logged-in user's id goes as text, otherwise an empty string.
        if (User.isLogined(mCtx)) {
            mModel.fetchStoreDetail(store.getId(),""+ user.getId());
        } else {
            mModel.fetchStoreDetail(store.getId(), "");
        }
    }

    @Override
    public List<Category> getCatFirstList() {
        return this.catFirstList;
    }

    @Override
    public void catFirstItemSelected(final Category category) {
        Observable.OnSubscribe<List<Category>> subscribe = new Observable.OnSubscribe<List<Category>>() {
            @Override
            public void call(Subscriber<? super List<Category>> subscriber) {
                CategoryDao dao = new CategoryDao();
                // Runs on an io thread on every selection with no cache, and the field is swapped
                // for the DAO's result before the view is notified.
                catSecondList = dao.findSubCategorys(category.getCategoryId());
                subscriber.onNext(catSecondList);
            }
        };

        Observer<List<Category>> observer = new Observer<List<Category>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error is only logged; the view gets no notify call.
                LogUtils.e("init data " + e.toString());
            }

            @Override
            public void onNext(List<Category> categories) {
                // The view may have gone by the time the query finishes, so it is checked first.
                if (StoreListOfMapPresenterImpl.this.getView() != null) {
                    StoreListOfMapPresenterImpl.this.getView().notifyCatSecondList();
                }
            }
        };

        Observable.create(subscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public List<Category> getCatSecondList() {
        return catSecondList;
    }

    @Override
    public List<AgeGroup> getAgeGroupList() {
        return ageGroupList;
    }

    @Override
    public void catSearchClick() {
        // The list is loaded only while it is empty; if the DAO returns an empty list, the next
        // click queries again.
        if (catFirstList.size() == 0) {
            Observable.OnSubscribe<List<Category>> subscribe = new Observable.OnSubscribe<List<Category>>() {
                @Override
                public void call(Subscriber<? super List<Category>> subscriber) {
                    CategoryDao dao = new CategoryDao();
                    catFirstList = dao.findGroupCategorys();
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
                    if (StoreListOfMapPresenterImpl.this.getView() != null) {
                        StoreListOfMapPresenterImpl.this.getView().notifyCatFirstList();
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
        // Same load-while-empty rule as the category list: once age groups are held, a click does
        // nothing.
        if (ageGroupList.size() == 0) {
            Observable.OnSubscribe<List<AgeGroup>> subscribe = new Observable.OnSubscribe<List<AgeGroup>>() {
                @Override
                public void call(Subscriber<? super List<AgeGroup>> subscriber) {
                    AgeGroupDao dao = new AgeGroupDao();
                    ageGroupList = dao.findAll();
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
                    if (StoreListOfMapPresenterImpl.this.getView() != null) {
                        StoreListOfMapPresenterImpl.this.getView().notifyAgeGroupList();
                    }
                }
            };
            Observable.create(subscribe)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }


    public void onEvent(StoreModelImpl.StoreListOfMapEvent event) {
        // Status 0 shows the count and stores, and status 1 shows a failure message; any other
        // status, or a missing view, is ignored.
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().showData(event.getTotalCount(), event.getStores());
            } else if (event.getStatus() == 1) {
                getView().showMsg("获取机构列表失败");
            }

        }

    }



}

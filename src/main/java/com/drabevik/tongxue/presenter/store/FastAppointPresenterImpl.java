/*
 * Backs a quick appointment form. First-level categories are loaded from CategoryDao on an io
 * thread, and then the view is told to refresh. commit sends the form, with the stored user's id,
 * to a StoreModelImpl. A status-0 FastAppointEvent tells the view the appointment was committed,
 * while other statuses and the empty commitSucess and updateAddress do nothing.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.db.CategoryDao;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.entity.Category;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.FastAppointView;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FastAppointPresenterImpl extends MvpCommonPresenter<FastAppointView> implements FastAppointPresenter {
    StoreModel mModel;
    /**
     * Starts as an empty list and is replaced, not filled, by catSearchClick. Callers must call
     * getCatFirstList again after notifyCatFirstList to see the loaded categories.
     */
    private List<Category> catFirstList;

    public FastAppointPresenterImpl(Context ctx) {
        super(ctx);
        catFirstList = new ArrayList<>();
        mModel = new StoreModelImpl(mCtx);
    }

    @Override
    public void commitSucess() {
    }

    @Override
    public void updateAddress(Address address) {
    }

    @Override
    public List<Category> getCatFirstList() {
        return catFirstList;
    }

    @Override
    public void catSearchClick() {
        // Loads only while the list is empty. An empty DAO result is therefore retried on the next
        // click, and a second click before the first load ends starts another load.
        if (catFirstList.size() == 0) {
            rx.Observable.OnSubscribe<List<Category>> onSubscribe =
                    new rx.Observable.OnSubscribe<List<Category>>() {
                        @Override
                        public void call(rx.Subscriber<? super List<Category>> subscriber) {
                            CategoryDao categoryDao = new CategoryDao();
                            catFirstList = categoryDao.findGroupCategorys();
                            // No onCompleted follows, so the observer's onCompleted never runs,
                            // and onNext alone drives the refresh.
                            subscriber.onNext(catFirstList);
                        }
                    };
            rx.Observer<List<Category>> observer = new rx.Observer<List<Category>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.e("init data " + e.toString());
                }

                @Override
                public void onNext(List<Category> categories) {
                    // Runs on the main thread. The view is only told to re-read the list; the
                    // emitted list itself is not passed to it.
                    if (getView() != null) {
                        ((FastAppointView) getView()).notifyCatFirstList();
                    }
                }
            };
            rx.Observable.create(onSubscribe)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    @Override
    public void commit(String city, String roadname, String detailAddress, String longitude, String latitude, String firstCatId, String birthday) {
        // The user id is turned into a string by concatenation, so SPUtil must hold a logged-in
        // user.
        mModel.FastAppoint(SPUtil.getUser(mCtx).getId() + "", city, roadname, detailAddress, longitude, latitude, firstCatId, birthday);
    }

    public void onEvent(StoreModelImpl.FastAppointEvent event) {
        if (event.getStatus() == 0) {
            getView().commitAppoint();
        }
    }
}

/*
 * Feeds the home screen from two sources. fetchHomeData asks HomeModel for fresh data, and the
 * result is handled as a HomeEvent. fetchLocalData reads the saved city, user and home data from
 * SPUtil on an I/O thread. A successful HomeEvent is shown on the view and then written back
 * through SPUtil.saveHomeData, so a later fetchLocalData can return it. Disk work runs on
 * Schedulers.io() and view calls run on the main thread.
 */
package com.drabevik.tongxue.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.db.AreaDao;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.HomeData;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.main.HomeModel;
import com.drabevik.tongxue.model.main.HomeModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.HomeView;
import com.tubb.common.LogUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomePresenterImpl extends MvpCommonPresenter<HomeView> implements HomePresenter {
  HomeModel mModel;

  public HomePresenterImpl(Context context) {
    super(context);
    mModel = new HomeModelImpl(mCtx);
  }

  @Override
  public void fetchHomeData(String cityId, String longitude, String latitude, String ageGroupId) {
    mModel.fetchHomeData(cityId, longitude, latitude, ageGroupId);
  }

  public void fetchLocalData() {
    // The three SPUtil reads are bundled into one LocalData so the view receives them in a single
    // callback.
    Observable.create(new Observable.OnSubscribe<LocalData>() {
      @Override
      public void call(Subscriber<? super LocalData> subscriber) {
        Area city = SPUtil.getCity(mCtx);
        User user = SPUtil.getUser(mCtx);
        HomeData homeData = SPUtil.getHomeData(mCtx);
        LocalData localData = new LocalData();
        localData.city = city;
        localData.user = user;
        localData.homeData = homeData;
        subscriber.onNext(localData);
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<LocalData>() {
          @Override public void call(LocalData localData) {
            if (isViewAttached()) {
              getView().fetchLocalDataSucc(localData);
            }
          }
        });
  }

  public void fetchCity(final String city) {
    Observable.create(new Observable.OnSubscribe<Area>() {
      @Override
      public void call(Subscriber<? super Area> subscriber) {
        AreaDao areaDao = new AreaDao();
        List<Area> citys = areaDao.findAreaByFullName(city);
        // When no area matches, nothing is emitted and the view gets no callback at all, unlike
        // CitySelectorPresenterImpl, which reports fetchCityFail.
        if (citys.size() > 0) {
          subscriber.onNext(citys.get(0));
        }
      }
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Area>() {
          @Override
          public void call(Area area) {
            if (isViewAttached()) {
              getView().fetchCitySucc(area);
            }
          }
        });
  }

  public void onEvent(final HomeModelImpl.HomeEvent event) {
    // Only status 0 with an attached view is handled; in every other case the data is neither
    // shown nor saved.
    if (isViewAttached() && event.getStatus() == 0) {
      getView().fetchDataSucc(event.getHomeData());
      // The view is updated first, and the save through SPUtil runs afterwards on an I/O thread,
      // off the main thread.
      Observable.create(new Observable.OnSubscribe<Boolean>() {
        @Override public void call(Subscriber<? super Boolean> subscriber) {
          SPUtil.saveHomeData(mCtx, event.getHomeData());
          subscriber.onNext(true);
        }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<Boolean>() {
            @Override public void call(Boolean succ) {
              LogUtils.e("save home data succ");
            }
          });
    }
  }

  /**
   * Plain holder that carries fetchLocalData's three SPUtil reads to HomeView.fetchLocalDataSucc.
   */
  public static class LocalData {
    public Area city;
    public User user;
    public HomeData homeData;
  }
}

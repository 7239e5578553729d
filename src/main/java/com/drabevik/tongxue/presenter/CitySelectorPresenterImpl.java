/*
 * Looks up areas through AreaDao on an I/O thread and delivers the results to CitySelectorView on
 * the Android main thread using RxJava. fetchCity reports the first area whose full name matches,
 * or a failure. fetchCitys passes the whole city list to the view.
 */
package com.drabevik.tongxue.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.db.AreaDao;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.view.CitySelectorView;
import com.tubb.common.LogUtils;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CitySelectorPresenterImpl extends MvpCommonPresenter<CitySelectorView>
    implements CitySelectorPresenter {
  public CitySelectorPresenterImpl(Context context) {
    super(context);
  }

  public void fetchCity(final String city) {
    Observable.create(new Observable.OnSubscribe<Area>() {
      @Override public void call(Subscriber<? super Area> subscriber) {
        AreaDao areaDao = new AreaDao();
        List<Area> citys = areaDao.findAreaByFullName(city);
        // Several matches are possible but only the first is used; an empty result becomes an
        // error, so the view gets fetchCityFail.
        if (citys.size() > 0) {
          subscriber.onNext(citys.get(0));
        } else {
          subscriber.onError(new Exception("no city"));
        }
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Area>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            // The view may have detached while the lookup ran on the I/O thread, so each callback
            // checks before calling it.
            if (isViewAttached()) {
              getView().fetchCityFail();
            }
          }

          @Override public void onNext(Area area) {
            if (isViewAttached()) {
              getView().fetchCitySucc(area);
            }
          }
        });
  }

  public void fetchCitys() {
    Observable.OnSubscribe<List<Area>> subscribe = new Observable.OnSubscribe<List<Area>>() {
      @Override public void call(Subscriber<? super List<Area>> subscriber) {
        AreaDao areaDao = new AreaDao();
        List<Area> citys = areaDao.findCities();
        subscriber.onNext(citys);
      }
    };
    Observer<List<Area>> observer = new Observer<List<Area>>() {
      @Override public void onCompleted() {

      }

      // Errors are only logged here; setLvCity is not called, so the view is not told of the
      // failure.
      @Override public void onError(Throwable e) {
        LogUtils.e("init data " + e.toString());
      }

      @Override public void onNext(List<Area> citys) {
        if (getView() != null) {
          getView().setLvCity(citys);
        }
      }
    };
    Observable.create(subscribe)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
  }
}

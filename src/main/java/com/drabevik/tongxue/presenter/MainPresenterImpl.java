/*
 * Makes sure the local reference tables (areas, categories, sort types, category groups, age
 * groups) are filled, then asks InitModel for updates. On first use the data comes from the
 * bundled init_data.json asset, which is parsed and saved on an I/O thread. When SPUtil already
 * holds an InitResponse, that copy is written to the same DAOs directly on the calling thread.
 * Friend requests go through UserModel, using the current user's id as the sender.
 */
package com.drabevik.tongxue.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.db.AgeGroupDao;
import com.drabevik.tongxue.model.db.AreaDao;
import com.drabevik.tongxue.model.db.CategoryDao;
import com.drabevik.tongxue.model.db.CategoryGroupDao;
import com.drabevik.tongxue.model.db.ListSortTypeDao;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.main.InitModel;
import com.drabevik.tongxue.model.main.InitModelImpl;
import com.drabevik.tongxue.model.main.InitResponse;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.GsonUtil;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.MainView;
import com.tubb.common.IOUtils;
import com.tubb.common.LogUtils;

import java.io.InputStream;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenterImpl extends MvpCommonPresenter<MainView> implements MainPresenter {
  InitModel mModel;
  UserModel userModel;

  public MainPresenterImpl(Context context) {
    super(context);
    mModel = new InitModelImpl(mCtx);
    userModel = new UserModelImpl(mCtx);
  }

  public void fetchInitData() {
    // Read before any loading, so the model always gets the version stored at call time; the
    // version saved after parsing the asset is written later, asynchronously.
    final int localVersion = SPUtil.getInitDataVersion(mCtx);
    if (SPUtil.getInitResponse(mCtx) == null) {
      Observable.OnSubscribe<InitResponse> subscribe = new Observable.OnSubscribe<InitResponse>() {
        @Override public void call(Subscriber<? super InitResponse> subscriber) {
          try {
            InputStream is = mCtx.getAssets().open("init_data.json");
            String initDataJson = IOUtils.toString(is);
            GsonUtil<InitResponse> gsonUtil = new GsonUtil<>();
            InitResponse response = gsonUtil.fromJson(initDataJson, InitResponse.class);
            AreaDao areaDao = new AreaDao();
            CategoryDao categoryDao = new CategoryDao();
            ListSortTypeDao listSortTypeDao = new ListSortTypeDao();
            CategoryGroupDao categoryGroupDao = new CategoryGroupDao();
            AgeGroupDao ageGroupDao = new AgeGroupDao();
            // The five tables are written in order. An exception from any of them, or from opening
            // or parsing the asset, skips onNext, so the version is not saved.
            areaDao.saveOrUpdate(response.getCitys());
            categoryDao.saveOrUpdate(response.getCategorys());
            listSortTypeDao.saveOrUpdate(response.getSorts());
            categoryGroupDao.saveOrUpdate(response.getCatGroups());
            ageGroupDao.saveOrUpdate(response.getAgeGroups());
            subscriber.onNext(response);
          } catch (Exception e) {
            subscriber.onError(e);
            // Returning here keeps onCompleted from following onError, since an Rx stream must end
            // with exactly one of them.
            return;
          }
          subscriber.onCompleted();
        }
      };
      Observer<InitResponse> observer = new Observer<InitResponse>() {
        @Override public void onCompleted() {

        }

        @Override public void onError(Throwable e) {
          LogUtils.e("init data " + e.toString());
        }

        @Override public void onNext(InitResponse initResponse) {
          // The asset's version is recorded only after every DAO write has succeeded.
          SPUtil.saveInitDataVersion(mCtx, initResponse.getVersion());
        }
      };
      Observable.create(subscribe)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(observer);
    } else {
      // This branch does its DAO writes synchronously on the caller's thread, unlike the asset
      // branch.
      InitResponse initResponse = SPUtil.getInitResponse(mCtx);
      AreaDao areaDao = new AreaDao();
      CategoryDao categoryDao = new CategoryDao();
      ListSortTypeDao listSortTypeDao = new ListSortTypeDao();
      CategoryGroupDao categoryGroupDao = new CategoryGroupDao();
      AgeGroupDao ageGroupDao = new AgeGroupDao();
      areaDao.saveOrUpdate(initResponse.getCitys());
      categoryDao.saveOrUpdate(initResponse.getCategorys());
      listSortTypeDao.saveOrUpdate(initResponse.getSorts());
      categoryGroupDao.saveOrUpdate(initResponse.getCatGroups());
      ageGroupDao.saveOrUpdate(initResponse.getAgeGroups());
    }
    // Runs on both branches right after the asset load is only scheduled, so it does not wait for
    // that load to finish.
    mModel.fetchInitData(localVersion);
  }

  public void addFrend(String openimUserid) {
    User user = SPUtil.getUser(mCtx);
    // The target id goes first and the current user's own id second, converted to a String.
    userModel.addFriend(openimUserid, "" + user.getOpenimUserid());
  }

  public void onEvent(UserModelImpl.AddFriendEvent event) {
  }
}

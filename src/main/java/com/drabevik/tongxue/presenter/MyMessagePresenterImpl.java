/*
 * Keeps a local contact list in ContactsDao in step with fetched profiles. fetchOpenimprofile asks
 * UserModel for the current user's profiles, and the FetchOpenEvent result is passed to the view.
 * insertUser replaces the stored contacts with a response's users. fetchLoacl reads the stored
 * contacts back on an I/O thread.
 */
package com.drabevik.tongxue.presenter;

import android.content.Context;
import android.util.Log;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.db.ContactsDao;
import com.drabevik.tongxue.model.entity.OpenimproUser;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.OpenimprofileResponse;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.MyMessageView;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyMessagePresenterImpl extends MvpCommonPresenter<MyMessageView>
    implements MyMessagePresenter {
  UserModel mModel;

  public MyMessagePresenterImpl(Context context) {
    super(context);
    mModel = new UserModelImpl(mCtx);
  }

  @Override public void insertUser(OpenimprofileResponse openimprofileResponse) {
    final ContactsDao dao = new ContactsDao();
    // Clearing runs synchronously on the calling thread before any insert is scheduled, so the old
    // rows are gone before the new ones arrive.
    dao.deleteAll();
    for (final OpenimproUser user : openimprofileResponse.getUsers()) {
      // Each user gets its own subscription on Schedulers.io(), so inserts may run in parallel and
      // in any order. insertUser returns before they finish, and their results are ignored.
      Observable.create(new Observable.OnSubscribe<Boolean>() {
        @Override public void call(Subscriber<? super Boolean> subscriber) {

          boolean flag = dao.insert(user);
          subscriber.onNext(flag);
        }
      }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<Boolean>() {
            @Override public void call(Boolean flag) {
            }
          });
    }
  }

  @Override public void fetchLoacl() {
    Observable.create(new Observable.OnSubscribe<List<OpenimproUser>>() {
      @Override public void call(Subscriber<? super List<OpenimproUser>> subscriber) {
        ContactsDao dao = new ContactsDao();
        subscriber.onNext(dao.getLocal());
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<OpenimproUser>>() {
          @Override public void call(List<OpenimproUser> historyBeans) {
            // The view may detach while the read runs, hence the check before delivering.
            if (isViewAttached()) {
              getView().fetchLocalSucc(historyBeans);
            }
          }
        });
  }

  @Override public void fetchOpenimprofile() {
    User user = SPUtil.getUser(mCtx);
    // The user id is converted to a String for the model call.
    mModel.fetchOpenimprofile(user.getId() + "");
  }

  public void onEvent(UserModelImpl.FetchOpenEvent event) {
    Log.e("gtt","dsfafds");
    // Only status 0 reaches the view; other statuses are dropped.
    if (event.getStatus() == 0) {
      Log.e("gtt","dsfafds2");
      getView().FetchOpenList(event.getOpenimprofileResponse());
    }
  }
}

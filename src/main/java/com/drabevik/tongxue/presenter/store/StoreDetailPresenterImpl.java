/*
 * Drives the store detail screen much as the event detail presenter drives its own. Store details
 * come from StoreModelImpl, and collect, uncollect and phone requests go to UserModelImpl. The
 * onEvent handlers report each result to the view if it is still there. Unlike the event screen, a
 * detail fetch goes out even when no user is stored, and a failed detail fetch is not reported.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.StoreDetailView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StoreDetailPresenterImpl extends MvpCommonPresenter<StoreDetailView> implements StoreDetailPresenter {

    StoreModel mModel;
    UserModel mUserModel;

    public StoreDetailPresenterImpl(Context context) {
        super(context);
        mModel = new StoreModelImpl(mCtx);
        mUserModel = new UserModelImpl(mCtx);
    }

    @Override
    public void fetchStoreDetail(final int id) {
        // The stored user is read on an io thread. On the main thread the detail is then requested
        // with the user id as text, for example user 42 gives "42", or with an empty string when
        // no user is stored.
        Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                subscriber.onNext(SPUtil.getUser(mCtx));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (user != null) {
                            mModel.fetchStoreDetail(id,"" + user.getId());
                        } else {
                            mModel.fetchStoreDetail(id, "");
                        }
                    }
                });
    }

    @Override
    public void cancelCollect(int entityId) {
        // Entity type 1 is sent for a store; a stored user is required, since getId is called on
        // it directly.
        mUserModel.cancelCollect(SPUtil.getUser(mCtx).getId(), 1, entityId + "");
    }

    @Override
    public void collect(int entityId) {
        mUserModel.collect(SPUtil.getUser(mCtx).getId(), 1, entityId + "");
    }

    @Override
    public void freePhone(String mobile, String storeId, String phones) {
        mUserModel.freePhone(mobile, storeId, phones, 2);
    }


    public void onEvent(StoreModelImpl.StoreDetailEvent event) {
        // A non-zero status is dropped, so the view gets no failure callback for the detail.
        if (isViewAttached() && event.getStatus() == 0) {
            getView().fetchStoreDetailSucc(event.getStoreDetail());
        }
    }

    public void onEvent(UserModelImpl.CollectEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().collectSucc();
            } else {
                getView().collectFail();
            }
        }
    }

    public void onEvent(UserModelImpl.CancelCollectEvent event) {
        if(getView() != null){
            if(event.getStatus() == 0){
                getView().cancelCollectSucc();
            }else{
                getView().cancelCollectFail();
            }
        }
    }

    public void onEvent(UserModelImpl.FreePhoneEvent event) {
        // Handles only indicator 2, which freePhone sends; a status other than 0 or 1 is ignored.
        if(event.getIndicator() == 2 && getView() != null){
            if(event.getStatus() == 0){
                getView().phoneSwitchSucc();
            }else if(1 == event.getStatus()){
                getView().phoneSwitchFail();
            }
        }
    }
}

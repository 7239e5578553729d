/*
 * Drives the event detail screen. Event details are requested from StoreModelImpl, and collect,
 * uncollect and phone requests go to UserModelImpl. The onEvent handlers turn the matching result
 * events into success or failure calls on the view. Each handler checks that the view is still
 * there before calling it, so a result that arrives after the view has gone is dropped.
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
import com.drabevik.tongxue.view.appoint.EventDetailView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EventDetailPresenterImpl extends MvpCommonPresenter<EventDetailView> implements EventDetailPresenter {

    StoreModel mModel;
    UserModel mUserModel;

    public EventDetailPresenterImpl(Context context) {
        super(context);
        mModel = new StoreModelImpl(mCtx);
        mUserModel = new UserModelImpl(mCtx);
    }

    @Override
    public void fetchEventDetail(final String eventId) {
        // The stored user is read on an io thread and the model is called on the main thread; with
        // no stored user no request is made, so the view gets neither fetchEventDetailSucc nor
        // fetchEventDetailFail.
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
                            mModel.fetchEventDetail(user.getId(),eventId);
                        }
                    }
                });
    }

    public void onEvent(StoreModelImpl.EventDetailEvent event) {
        if (isViewAttached()) {
            if (event.getStatus() == 0) {
                getView().fetchEventDetailSucc(event.getResponse());
            } else {
                getView().fetchEventDetailFail();
            }
        }
    }

    @Override
    public void cancelCollect(int entityId) {
        // Entity type 5 is sent here where the store detail presenter sends 1; a stored user is
        // required, since getId is called on it directly.
        mUserModel.cancelCollect(SPUtil.getUser(mCtx).getId(), 5, entityId + "");
    }

    @Override
    public void collect(int entityId) {
        mUserModel.collect(SPUtil.getUser(mCtx).getId(), 5, entityId + "");
    }

    @Override
    public void freePhone(String mobile, String storeId, String phones) {
        // Indicator 2 is passed so the result can be matched in the FreePhoneEvent handler below.
        mUserModel.freePhone(mobile, storeId, phones, 2);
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
        //活动电话
        if(event.getIndicator() == 2 && getView() != null){
            if(event.getStatus() == 0){
                getView().phoneSwitchSucc();
            }else if(1 == event.getStatus()){
                getView().phoneSwitchFail();
            }
        }
    }
}

/*
 * Forwards collect and uncollect requests for a strategy to UserModel, with the stored user's id
 * and type code 4, and relays each result event to the view as a success or failure call.
 */
package com.drabevik.tongxue.presenter.strategy;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.strategy.StrategyDetailView;

public class StrategyDetailPresenterImpl extends MvpCommonPresenter<StrategyDetailView> implements StrategyDetailPresenter{
    UserModel mUserModel;
    public StrategyDetailPresenterImpl(Context ctx) {
        super(ctx);
        mUserModel = new UserModelImpl(mCtx);
    }

    @Override
    public void cancelCollect(int id) {
        mUserModel.cancelCollect(SPUtil.getUser(mCtx).getId(), 4, ""+id);
    }

    @Override
    public void collect(int id) {
        mUserModel.collect(SPUtil.getUser(mCtx).getId(),4,""+id);
    }

    /**
     * Status 0 means success; any other status is reported as a failure, and nothing happens while
     * no view is attached.
     */
    public void onEvent(UserModelImpl.CollectEvent event){
        if (getView()!=null){
            if (event.getStatus()==0){
                getView().collectSucc();
            }else {
                getView().collectFail();
            }
        }
    }
    /**
     * Handles uncollect results the same way the collect handler above treats collect results.
     */
    public void onEvent(UserModelImpl.CancelCollectEvent event){
        if (getView()!=null){
            if (event.getStatus()==0){
                getView().cancelCollectSucc();
            }else {
                getView().cancelCollectFail();
            }
        }
    }
}

package com.drabevik.tongxue.presenter.strategy;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.strategy.StrategyModel;
import com.drabevik.tongxue.model.strategy.StrategyModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.strategy.StrategyCommentListView;

public class StrategyCommentListPresenterImpl extends MvpCommonPresenter<StrategyCommentListView> implements StrategyCommentListPresenter {

    StrategyModel mModel;

    public StrategyCommentListPresenterImpl(Context ctx) {
        super(ctx);
        mModel = new StrategyModelImpl(mCtx);
    }

    @Override
    public void fetchStrategyComments(String strategyId,boolean pullToRefresh) {
        getView().showLoading(pullToRefresh);
        mModel.fetchStrategyComments(strategyId);
    }

    @Override
    public void comment(String strategyId,String content,String replyCommentId) {
        // When no user is logged in, nothing is sent and no message or event reaches the view.
        if (User.isLogined(mCtx)){
            User user = SPUtil.getUser(mCtx);
            mModel.comment(strategyId, user.getId(), content, replyCommentId);
        }
    }

    public void onEvent(StrategyModelImpl.StrategyCommentEvent event){
        // Events can arrive after the view has detached, so results are dropped when there is no
        // view.
        if (getView()!=null){
            // The server message is shown for every outcome. commentSucc follows only on status 0.
            getView().showMsg(event.getMsg());
            if (event.getStatus()==0){
                getView().commentSucc();
            }
        }
    }
    public void onEvent(StrategyModelImpl.StrategyCommentListEvent event){
        if (getView()!=null){
            // Status 0 replaces the view's data. Any other status shows an error built from the
            // server message, not as a pull-to-refresh error.
            if (event.getStatus()==0){
                getView().showContent();
                getView().setData(event.getComments());
            }else {
                getView().showError(new Exception(event.getMsg()),false);
            }
        }
    }
}

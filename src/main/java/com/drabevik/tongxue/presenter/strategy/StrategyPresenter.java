/*
 * Contract for the paged strategy list: first load or pull-to-refresh, plus collecting or
 * uncollecting a strategy.
 */
package com.drabevik.tongxue.presenter.strategy;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.strategy.StrategyView;

public interface StrategyPresenter extends MvpLoadMorePresenter<StrategyView>{
    void fetchStrategys(boolean pullToRefresh);
    void collect(int id);
    void cancelCollect(int id);
}

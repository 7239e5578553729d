/*
 * Contract for the strategy detail screen, which only collects and uncollects a strategy by its
 * id.
 */
package com.drabevik.tongxue.presenter.strategy;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.strategy.StrategyDetailView;

public interface StrategyDetailPresenter extends MvpPresenter<StrategyDetailView>{
    void collect(int id);
    void cancelCollect(int id);
}

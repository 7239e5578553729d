/*
 * Strategy article view told whether collecting or cancelling its collect worked.
 */
package com.drabevik.tongxue.view.strategy;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface StrategyDetailView extends MvpView {
    void collectSucc();

    void collectFail();

    void cancelCollectSucc();

    void cancelCollectFail();
}

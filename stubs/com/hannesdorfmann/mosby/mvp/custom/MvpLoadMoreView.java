// Stand-in for the modified Mosby com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView (not served): an LCE view with a paged list and a load-more footer.
package com.hannesdorfmann.mosby.mvp.custom;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface MvpLoadMoreView<M> extends MvpLceView<M> {

    void showFooterLoadingView();

    void showFooterErrorView();

    /** All rows loaded so far, the new page included. */
    void setLoadMoreData(M data);

    /** No further page exists. */
    void reachEnd();

    /** A reload of the first page arrived; paging starts again after it. */
    void refreshSucc();
}

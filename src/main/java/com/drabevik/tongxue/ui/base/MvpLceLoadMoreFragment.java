package com.drabevik.tongxue.ui.base;

import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;

import java.util.Collection;

/**
 * The name the list fragments extend. The load-more logic is in MvpLceLoadMoreScollFragment; this
 * class only keeps the list's layout manager so subclasses can scroll it.
 */
public abstract class MvpLceLoadMoreFragment<CV extends ViewGroup, M extends Collection, V extends MvpLoadMoreView<M>, P extends MvpLoadMorePresenter<V>, A extends LoadMoreAdapter, VH extends BaseViewHolder>
        extends MvpLceLoadMoreScollFragment<CV, M, V, P, A, VH> {

    protected LinearLayoutManager linearLayoutManager;

    @Override
    protected LinearLayoutManager createRecyclerViewLayoutManager() {
        linearLayoutManager = super.createRecyclerViewLayoutManager();
        return linearLayoutManager;
    }
}

/*
 * Base fragment for paged lists shown in a loading, content and error layout. It builds the
 * RecyclerView, adapter, footer and an endless-scroll listener, and sends page requests to the
 * presenter's onLoadMore. onViewCreated must run first, because it creates the adapter and
 * listener that the other methods use. setData redraws the list and uses the item count to decide
 * whether more pages may exist, showing or hiding the footer. Subclasses supply the adapter and
 * may override item binding, clicks, the layout manager and the footer view.
 */
package com.drabevik.tongxue.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.utils.DividerItemDecoration;
import com.tubb.common.LogUtils;

import java.util.Collection;

public abstract class MvpLceLoadMoreScollFragment<CV extends ViewGroup, M extends Collection, V extends MvpLoadMoreView<M>, P extends MvpLoadMorePresenter<V>, A extends LoadMoreAdapter, VH extends BaseViewHolder> extends MvpLceFragment<CV, M, V, P> {
    @Bind(R.id.emptyView)
    protected View emptyView;

    @Bind(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @Bind(R.id.tvEmptyTitle)
    TextView tvEmptyTitle;

    /**
     * Tracks the current page and the end flag; it is created in setUpRecyclerView, so
     * setOneScreenCount, resetLoadMorePage and setData need onViewCreated to have run.
     */
    protected EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    protected A adapter;
    /**
     * Last list passed to setData, kept so a recreated view can show it again without loading.
     */
    protected M mDataList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpRecyclerView();

        // With cached items the content is shown straight away; otherwise a load that is not a
        // pull-to-refresh starts.
        if (mDataList != null && mDataList.size() > 0) {
            showContent();
            setData(mDataList);
        } else {
            loadData(false);
        }

        // The spinner color is only set when the content view is a SwipeRefreshLayout.
        if (contentView instanceof SwipeRefreshLayout) {
            SwipeRefreshLayout sfl = (SwipeRefreshLayout) contentView;
            sfl.setColorSchemeResources(R.color.title_main);
        }
    }

    private void setUpRecyclerView() {
        adapter = createLoadMoreAdapter();
        LinearLayoutManager linearLayoutManager = createRecyclerViewLayoutManager();

        // Scrolling to the end asks for the next page. When the items do not fill the screen the
        // footer is hidden, and it is shown again once they do.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                MvpLceLoadMoreScollFragment.this.onNextPage(currentPage);
            }

            @Override
            public void onNotFillWindow() {
                LogUtils.e("onNotFillWindow...");
                adapter.hideFooter();
            }

            @Override
            public void onFillWindow() {
                LogUtils.e("onFillWindow...");
                adapter.showFooter();
            }

        };

        recyclerView.setLayoutManager(linearLayoutManager);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space_10);
        recyclerView.addItemDecoration(new DividerItemDecoration(spacingInPixels));
        recyclerView.setOnScrollListener(mEndlessRecyclerOnScrollListener);

        adapter.setEmptyView(emptyView);
        adapter.setFooterMoreErrorViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry after a footer error shows the loading footer and asks the presenter
                // again for the page number the listener currently holds.
                adapter.showFooterLoadingView();
                presenter.onLoadMoreErrorBtnClick(mEndlessRecyclerOnScrollListener.getCurrentPage());
            }
        });

        // The footer and callbacks are set up before the adapter is attached to recyclerView.
        adapter.addFooter(new FooterViewHolder(createFooterView()));
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v);
            }
        });

        // Each holder the adapter binds is passed on to onBindItemView, which subclasses override.
        adapter.setOnCreateViewHolder(new BaseAdapter.OnBindViewHolder<VH>() {
            @Override
            public void onBindViewHolder(VH holder) {
                MvpLceLoadMoreScollFragment.this.onBindItemView(holder);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.emptyView)
    public void emptyViewBtnClick(View view) {
        // Hides the empty view, then starts a load that is not a pull-to-refresh.
        view.setVisibility(View.INVISIBLE);
        loadData(false);
    }

    protected void onBindItemView(VH holder) {

    }

    protected void onItemClick(View v) {

    }

    /**
     * The default hands the page number straight to the presenter; subclasses may override it.
     */
    protected void onNextPage(int currentPage) {
        presenter.onLoadMore(currentPage);
    }

    protected LinearLayoutManager createRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected View createFooterView() {
        // Inflated against contentView for its layout params but not attached, because the adapter
        // places it.
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more_item, (ViewGroup) contentView, false);
    }

    protected void setEmptyTitle(String title) {
        tvEmptyTitle.setText(title);
    }

    public void showFooterErrorView() {
        adapter.showFooterErrorView();
    }

    public void setLoadMoreData(M data) {
        setData(data);
    }

    public void showFooterLoadingView() {
        adapter.showFooterLoadingView();
    }

    public void resetLoadMorePage() {
        mEndlessRecyclerOnScrollListener.resetStatus();
    }

    @Override
    public void setData(M data) {
        // Replaces the adapter's data and redraws all rows, then stops any running refresh
        // spinner; data must be non-null.
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();

        if (contentView instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) contentView).setRefreshing(false);
        }

        // mDataList is stored before the end check, so the check below reads the new list.
        mDataList = data;

        // a partly filled last page means there is nothing more to load
        if (mDataList.size() % mEndlessRecyclerOnScrollListener.getOneScreenCount() != 0) {
            // The page size comes from the listener and must not be zero. With 10 per page, 25
            // items leave 5, so the end is reached and the footer is hidden. With 20 items the
            // remainder is 0, so scrolling may ask for another page, and an exactly full last page
            // keeps the footer until reachEnd is called.
            mEndlessRecyclerOnScrollListener.setReachEnd(true);
            adapter.hideFooter();
        } else {
            mEndlessRecyclerOnScrollListener.setReachEnd(false);
            adapter.showFooter();
        }

    }

    /**
     * Does nothing until setData has stored a list; after that it marks the end and hides the
     * footer.
     */
    public void reachEnd() {
        if (mDataList != null) {
            mEndlessRecyclerOnScrollListener.setReachEnd(true);
            adapter.hideFooter();
        }
    }

    protected abstract A createLoadMoreAdapter();

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // Falls back to a fixed message when the throwable is null or has no message.
        return e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "出错啦...";
    }

    /**
     * Pull-to-refresh reload of the list.
     */
    public void onRefresh() {
        loadData(true);
    }

    /**
     * Stops the spinner and resets the listener's paging state, so the next scroll to the end
     * starts counting pages again.
     */
    public void refreshSucc() {
        if (contentView instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) contentView).setRefreshing(false);
        }
        resetLoadMorePage();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // The base class handles the error display first, then the refresh spinner is stopped.
        super.showError(e, pullToRefresh);

        if (contentView instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) contentView).setRefreshing(false);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        if (contentView instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) contentView).setRefreshing(false);
        }
    }

    /**
     * Sets the page size that setData uses in its end check; it needs onViewCreated to have run.
     */
    protected void setOneScreenCount(int count) {
        mEndlessRecyclerOnScrollListener.setOneScreenCount(count);
    }

}

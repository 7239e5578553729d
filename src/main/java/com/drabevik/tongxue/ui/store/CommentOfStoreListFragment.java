/*
 * Shows a store's comments as a pull-to-refresh, load-more list topped by a header with the
 * average rating and the comment count. onCreate injects the three arguments. onViewCreated then
 * uses them to fill the header, and createPresenter uses the store id. The base fragment calls
 * loadData, which passes the refresh flag to the presenter's fetchComments.
 */
package com.drabevik.tongxue.ui.store;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.StoreComment;
import com.drabevik.tongxue.presenter.store.CommentOfStoreListPresenter;
import com.drabevik.tongxue.presenter.store.CommentOfStoreListPresenterImpl;
import com.drabevik.tongxue.ui.adapter.StoreCommentListAdapter;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.view.store.CommentOfStoreListView;
import com.tubb.common.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentOfStoreListFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<StoreComment>, CommentOfStoreListView, CommentOfStoreListPresenter, StoreCommentListAdapter, StoreCommentListAdapter.MyViewHodler> implements CommentOfStoreListView, SwipeRefreshLayout.OnRefreshListener {

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The header is inflated against recyclerView without attaching, so it gets the list's
        // layout params, and the adapter attaches it as a header row.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_store_comment_list_header, recyclerView, false);
        RatingBar ratingBar = (RatingBar) ButterKnife.findById(headerView, R.id.rbTotal);
        ratingBar.setRating(totalRb);
        TextView tvRb = (TextView) ButterKnife.findById(headerView, R.id.tvRb);
        // For example, a totalRb of 4.5 sets the bar to 4.5, and the text becomes the
        // UIUtils-formatted value followed by the 分 suffix.
        tvRb.setText(UIUtils.formatFloat(totalRb) + "分");
        TextView tvCommentCount = (TextView) ButterKnife.findById(headerView, R.id.tvCommentCount);
        // For example, a commentCount of 12 gives "12人评价".
        tvCommentCount.setText((commentCount) + "人评价");

        // This runs after super.onViewCreated, which must already have created adapter and
        // recyclerView.
        adapter.addHeaderView(new HeaderViewHolder(headerView));

        setNavTitle("全部评论");
        // No onRefresh is defined here, so swipe refreshes reach the base class's implementation.
        contentView.setOnRefreshListener(this);
    }

    /**
     * FragmentArgs.inject fills these three fields in onCreate, and they keep their default values
     * until then.
     */
    @Arg int commentCount;
    @Arg String storeId;
    @Arg float totalRb;

    @Override protected StoreCommentListAdapter createLoadMoreAdapter() {
        return new StoreCommentListAdapter(new ArrayList<>());
    }

    @Override @NonNull public CommentOfStoreListPresenter createPresenter() {
        return new CommentOfStoreListPresenterImpl(getActivity(), storeId, new ArrayList<>());
    }

    @Override public int getLayoutRes() {
        return R.layout.fragment_comment_of_store_list;
    }

    @Override public void loadData(boolean pullToRefresh) {
        presenter.fetchComments(pullToRefresh);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated and before presenter creation, because
        // both read the injected fields.
        FragmentArgs.inject(this);
    }
}

/*
 * Shows event search results for one keyword in a pull-to-refresh, paged list. The keyword arrives
 * as the "searchTag" argument, is read in onCreate, and can later be replaced through keyChange.
 * loadData passes the keyword to the presenter's searchEvents, and setData pushes each result list
 * into the adapter. Tapping a row opens the event detail screen for that row's event.
 */
package com.drabevik.tongxue.ui.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.MyEvent;
import com.drabevik.tongxue.model.store.EventSearchResponse;
import com.drabevik.tongxue.presenter.strategy.RecommendEventPresenter;
import com.drabevik.tongxue.presenter.strategy.RecommendEventPresenterImpl;
import com.drabevik.tongxue.ui.adapter.EventNewListAdapter;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.store.EventDetailActivity;
import com.drabevik.tongxue.view.strategy.RecommendEventView;
import com.tubb.common.NavUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendEventFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<EventSearchResponse.EventResult.Eventfields>, RecommendEventView, RecommendEventPresenter, EventNewListAdapter, EventNewListAdapter.MyViewHodler> implements RecommendEventView, SwipeRefreshLayout.OnRefreshListener ,StrategyRecommendActivity.KeyWord{

    @Bind(R.id.tvEmptyTitle)
    TextView tvEmptyTitle;
    String keyword;


    int tag;

    private int position = -1;


    /**
     * Stores the keyword under "searchTag", the key that onCreate reads back.
     */
    public static RecommendEventFragment newInstance(String searchTag){
        RecommendEventFragment newFragment = new RecommendEventFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchTag",searchTag);
        newFragment.setArguments(bundle);
        return newFragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment as the swipe layout's refresh listener.
        contentView.setOnRefreshListener(this);
        setEmptyTitle("暂无符合要求的结果");
    }

    @Override
    protected void onBindItemView(EventNewListAdapter.MyViewHodler holder) {
        super.onBindItemView(holder);
    }

    @Override
    protected void onItemClick(View v) {
        // getChildPosition turns the tapped row view into its adapter position, which indexes the
        // adapter's data list. The row's fields hold the MyEvent whose id is sent.
        EventSearchResponse.EventResult.Eventfields item =  adapter.getDataList().get(recyclerView.getChildPosition(v));
        MyEvent event = item.getFields();
        Intent intent = new Intent(getActivity(), EventDetailActivity.class);
        // The id goes through string concatenation, so the detail screen receives a String
        // "eventCat" extra.
        intent.putExtra("eventCat",""+event.getId());
        NavUtils.toActivity(getActivity(),intent);
    }


    @Override
    protected void onNextPage(int currentPage) {
        // Forwards the requested page number to the presenter's paging call.
        presenter.onLoadMore(currentPage);
    }

    @Override
    protected EventNewListAdapter createLoadMoreAdapter() {
        return new EventNewListAdapter(new ArrayList<>());
    }

    @NonNull
    @Override
    public RecommendEventPresenter createPresenter() {
        // The presenter gets the keyword as it stands at creation; later searches pass the current
        // keyword explicitly.
        return new RecommendEventPresenterImpl(getActivity(),new ArrayList<>(),keyword);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_order_all_list;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Skips the search when no presenter exists yet.
        if(presenter!=null)
            presenter.searchEvents(keyword,pullToRefresh);
    }

    @Override
    public void setData(List<EventSearchResponse.EventResult.Eventfields> data) {
        // Base handling runs first, then the adapter takes the same list and redraws every row.
        super.setData(data);
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null){
            // With no arguments the keyword stays null.
            keyword   = bundle.getString("searchTag");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(position!=-1)
            loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void keyChange(String keyword) {
        // Called through StrategyRecommendActivity.KeyWord. The keyword is stored first so the
        // forced pull-to-refresh search uses it.
        this.keyword = keyword;
        loadData(true);
    }
}

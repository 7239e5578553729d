/*
 * Shows a store's events as a pull-to-refresh, load-more list and opens an event's detail screen
 * when a row is tapped. The base fragment drives loading through loadData, which hands the refresh
 * flag to the presenter's fetchEvent. The presenter is built with the store id, so onCreate must
 * set that id before the presenter is created.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.EventCat;
import com.drabevik.tongxue.presenter.appoint.StoreActivityListAdapter;
import com.drabevik.tongxue.presenter.store.ActivityOfStoreListPresenter;
import com.drabevik.tongxue.presenter.store.ActivityOfStoreListPresenterImpl;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.view.store.ActivityOfStoreListView;
import com.tubb.common.NavUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityOfStoreListFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<EventCat>, ActivityOfStoreListView, ActivityOfStoreListPresenter, StoreActivityListAdapter, StoreActivityListAdapter.MyViewHodler> implements ActivityOfStoreListView, SwipeRefreshLayout.OnRefreshListener {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // storeId comes from the host activity's intent rather than from this fragment's
        // arguments, so it always matches whatever the activity was launched with.
        storeId = getActivity().getIntent().getStringExtra("storeId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavTitle("全部活动");
        // The class is concrete and defines no onRefresh, so swipe refreshes reach the onRefresh
        // implementation inherited from the base class.
        contentView.setOnRefreshListener(this);
    }


    @Arg String storeId;


    @Override protected StoreActivityListAdapter createLoadMoreAdapter() {
        return new StoreActivityListAdapter(new ArrayList<>());
    }

    @Override @NonNull public ActivityOfStoreListPresenter createPresenter() {
        return new ActivityOfStoreListPresenterImpl(getActivity(), storeId, new ArrayList<>());
    }

    @Override public int getLayoutRes() {
        return R.layout.fragment_course_of_store_list;
    }

    @Override public void loadData(boolean pullToRefresh) {
        presenter.fetchEvent(pullToRefresh);
    }

    @Override
    protected void onItemClick(View v) {
        // The tapped row's adapter position is used directly as the index into the adapter's data
        // list.
        int position = recyclerView.getChildAdapterPosition(v);
        EventCat eventCat = adapter.getDataList().get(position);
        Intent intent = new Intent(getActivity(), EventDetailActivity.class);
        // Concatenating with an empty string turns the id into a string, so the detail screen
        // receives it as a string extra.
        intent.putExtra("eventCat", "" + eventCat.getId());
        intent.putExtra("eventCatStoreId", storeId);
        NavUtils.toActivity(getActivity(), intent);
    }
}

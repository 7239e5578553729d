/*
 * Shows course search results for one keyword in a pull-to-refresh, paged list. The keyword
 * arrives as the "searchTag" argument, is read in onCreate, and can later be replaced through
 * keyChange. loadData hands the keyword to the presenter's searchCourses, and setData pushes each
 * result list into the adapter. Tapping a row opens the course detail screen.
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
import com.drabevik.tongxue.model.store.CourseSearchResponse;
import com.drabevik.tongxue.presenter.strategy.RecommendCoursePresenter;
import com.drabevik.tongxue.presenter.strategy.RecommendCoursePresenterImpl;
import com.drabevik.tongxue.ui.adapter.CourseNewListAdapter;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.store.CourseDetailActivity;
import com.drabevik.tongxue.view.strategy.RecommendCourseView;
import com.tubb.common.NavUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendCourseFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<CourseSearchResponse.Result.Item>, RecommendCourseView, RecommendCoursePresenter, CourseNewListAdapter, CourseNewListAdapter.MyViewHodler> implements RecommendCourseView, SwipeRefreshLayout.OnRefreshListener ,StrategyRecommendActivity.KeyWord{

    @Bind(R.id.tvEmptyTitle)
    TextView tvEmptyTitle;
    String keyword;


    int tag;

    private int position = -1;


    /**
     * Stores the keyword under "searchTag", the same key that onCreate reads back.
     */
    public static RecommendCourseFragment newInstance(String searchTag){
        RecommendCourseFragment newFragment = new RecommendCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchTag",searchTag);
        newFragment.setArguments(bundle);
        return newFragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView.setOnRefreshListener(this);
        setEmptyTitle("暂无符合要求的结果");
    }

    @Override
    protected void onBindItemView(CourseNewListAdapter.MyViewHodler holder) {
        super.onBindItemView(holder);
    }

    @Override
    protected void onItemClick(View v) {
        // getChildPosition turns the tapped row view into its adapter position, which then indexes
        // the adapter's data list.
        CourseSearchResponse.Result.Item item =  adapter.getDataList().get(recyclerView.getChildPosition(v));
        CourseSearchResponse.Result.Item.Field course = item.getFields();
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        // Concatenation with "" sends the id as a String extra, so an id of 42 arrives as "42".
        intent.putExtra("courseId",""+course.getId());
        NavUtils.toActivity(getActivity(),intent);
    }


    @Override
    protected void onNextPage(int currentPage) {
        // Forwards the page number that the base class asks for to the presenter's paging call.
        presenter.onLoadMore(currentPage);
    }

    @Override
    protected CourseNewListAdapter createLoadMoreAdapter() {
        return new CourseNewListAdapter(new ArrayList<>());
    }

    @NonNull
    @Override
    public RecommendCoursePresenter createPresenter() {
        // The presenter receives the keyword as it stands when the presenter is created; later
        // searches pass the current keyword explicitly.
        return new RecommendCoursePresenterImpl(getActivity(),new ArrayList<>(),keyword);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_order_all_list;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Skips the search when no presenter exists yet.
        if(presenter!=null)
            presenter.searchCourses(keyword,pullToRefresh);
    }

    @Override
    public void setData(List<CourseSearchResponse.Result.Item> data) {
        // Keeps the base class's handling, then gives the adapter the same list and redraws every
        // row.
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
        // Called through StrategyRecommendActivity.KeyWord. The new keyword is stored first so the
        // reload uses it, and true marks the load as a pull-to-refresh.
        this.keyword = keyword;
        loadData(true);
    }
}

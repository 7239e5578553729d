/*
 * Shows store search results for a keyword in a pull-to-refresh, paged list. The keyword is taken
 * from the "searchTag" argument in onCreate and can be replaced through keyChange. loadData passes
 * it to the presenter's searchStores, and setData pushes the results into the adapter. A tap
 * rebuilds a Store entity from the tapped result's text fields and sends it to the store detail
 * screen as the "store" extra.
 */
package com.drabevik.tongxue.ui.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Category;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.store.StoreSearchResponse;
import com.drabevik.tongxue.presenter.strategy.RecommendStorePresenter;
import com.drabevik.tongxue.presenter.strategy.RecommendStorePresenterImpl;
import com.drabevik.tongxue.ui.adapter.StoreSearchAdapter;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.store.StoreDetailActivity;
import com.drabevik.tongxue.view.strategy.RecommendStoreView;
import com.tubb.common.NavUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendStoreFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<StoreSearchResponse.Result.Item>, RecommendStoreView, RecommendStorePresenter, StoreSearchAdapter, StoreSearchAdapter.MyViewHodler> implements RecommendStoreView, SwipeRefreshLayout.OnRefreshListener ,StrategyRecommendActivity.KeyWord {

    @Bind(R.id.tvEmptyTitle)
    TextView tvEmptyTitle;
    String keyword;


    int tag;

    private int position = -1;


    public static RecommendStoreFragment newInstance(String searchTag){
        RecommendStoreFragment newFragment = new RecommendStoreFragment();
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
    protected void onBindItemView(StoreSearchAdapter.MyViewHodler holder) {
        super.onBindItemView(holder);
    }

    @Override
    protected void onItemClick(View v) {
        // Only the row's fields object is kept. The row view's adapter position indexes the
        // adapter's data list.
        StoreSearchResponse.Result.Item.Field item =  adapter.getDataList().get(recyclerView.getChildPosition(v)).getFields();

        Store store = new Store();
        // The id must be numeric text. Unlike the appoint count below, a parse failure here is not
        // caught.
        store.setId(Integer.parseInt(item.getId()));
        store.setCoverUrl(item.getCover_url());
        store.setStoreName(item.getStore_name());
        // Any failure, such as a null or non-numeric count, is swallowed and the appoint count is
        // left unset.
        try {
            store.setAppointCount(Integer.parseInt(item.getAppoint_count()));
        } catch (Exception e) {
        }
        store.setAgeGroupNames(item.getAgegroups());
        // Category names arrive tab-separated and are stored comma-separated, so "Art\tMusic"
        // becomes "Art,Music". A null or empty value becomes "".
        if(TextUtils.isEmpty(item.getCatnames()))
            store.setCatnames("");
        else
            store.setCatnames(item.getCatnames().replace("\t",","));
        store.setDistrictName(item.getDistrict_name());

        // A null or empty value keeps Store's default. Other text must parse as a double, or
        // NumberFormatException is thrown.
        if(!TextUtils.isEmpty(item.getLatitude()))
            store.setLatitude(Double.parseDouble(item.getLatitude()));
        if(!TextUtils.isEmpty(item.getLongitude()))
            store.setLongitude(Double.parseDouble(item.getLongitude()));

        store.setAddress(item.getAddress());
        store.setStoreName(item.getStore_name());

        // Each comma-separated name becomes a Category holding only that name, so "Art,Music"
        // yields two categories. An empty catnames gives an empty list.
        List<Category> categories = new ArrayList<>();
        if(!TextUtils.isEmpty(store.getCatnames())) {
            String[] catNames = store.getCatnames().split(",");
            if (catNames.length > 0) {
                for (String catName : catNames) {
                    Category category = new Category();
                    category.setName(catName);
                    categories.add(category);
                }
            }
        }
        store.setCategorys(categories);

        Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
        // The detail screen receives the whole assembled Store rather than just an id.
        intent.putExtra("store",store);
        NavUtils.toActivity(getActivity(),intent);
    }


    @Override
    protected void onNextPage(int currentPage) {
        // Forwards the page number to the presenter's paging call.
        presenter.onLoadMore(currentPage);
    }

    @Override
    protected StoreSearchAdapter createLoadMoreAdapter() {
        return new StoreSearchAdapter(new ArrayList<>());
    }

    @NonNull
    @Override
    public RecommendStorePresenter createPresenter() {
        // The presenter gets the keyword as it stands at creation; later searches pass the current
        // keyword explicitly.
        return new RecommendStorePresenterImpl(getActivity(),new ArrayList<>(),keyword);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_order_all_list;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        if(presenter!=null)
            presenter.searchStores(keyword,pullToRefresh);
    }

    @Override
    public void setData(List<StoreSearchResponse.Result.Item> data) {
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
            // Absent arguments leave the keyword null.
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
        // Called through StrategyRecommendActivity.KeyWord. Storing the keyword first makes the
        // forced refresh search with it.
        this.keyword = keyword;
        loadData(true);
    }
}

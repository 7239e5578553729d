/*
 * Runs a store search screen. The activity only places StoreSearchFragment in its container. The
 * fragment sends the keyword typed in the box to RecommendStorePresenter.searchStores and shows
 * the results in a load-more list. A keyboard search clears the list before loading, and
 * pull-to-refresh reloads the same keyword. An empty keyword shows the content without making a
 * request. Tapping a result copies its fields into a Store and opens StoreDetailActivity with it
 * under "store".
 */
package com.drabevik.tongxue.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.store.StoreSearchResponse;
import com.drabevik.tongxue.presenter.strategy.RecommendStorePresenter;
import com.drabevik.tongxue.presenter.strategy.RecommendStorePresenterImpl;
import com.drabevik.tongxue.ui.adapter.StoreSearchAdapter;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.view.strategy.RecommendStoreView;
import com.tubb.common.BaseActivity;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索机构（首页搜索框）
 */
public class StoreSearchActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        toFragment(R.id.fragment_container, new StoreSearchFragment());
    }

    public static class StoreSearchFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<StoreSearchResponse.Result.Item>, RecommendStoreView, RecommendStorePresenter, StoreSearchAdapter, StoreSearchAdapter.MyViewHodler>
            implements RecommendStoreView, SwipeRefreshLayout.OnRefreshListener {
        EditText edtKeyword;

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // The box is bound before the base setup runs, so edtKeyword is already set for any
            // loadData call made from that setup.
            edtKeyword = (EditText) view.findViewById(R.id.edtKeyword);
            super.onViewCreated(view, savedInstanceState);
            setEmptyTitle("搜索不到结果");
            edtKeyword.setHint("请输入机构名称或地址");
            // The history row and its clear button are hidden, so this layout shows only the
            // search box and the results.
            view.findViewById(R.id.llHistory).setVisibility(View.GONE);
            view.findViewById(R.id.tvClear).setVisibility(View.GONE);
            setOneScreenCount(20);
            edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action is handled. Returning false leaves the
                    // event unconsumed for every action.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (TextUtils.isEmpty(edtKeyword.getText().toString())) {
                            ToastUtils.show(getActivity(), "搜索关键字不能为空哦~");
                        } else {
                            UIUtils.closeKeyBox(getActivity());
                            // The old results are cleared and redrawn before the new query loads,
                            // so they don't stay on screen under a different keyword.
                            adapter.getDataList().clear();
                            adapter.notifyDataSetChanged();
                            loadData(false);
                        }
                    }
                    return false;
                }
            });
            // The swipe layout's refresh callback goes to this fragment as its listener.
            contentView.setOnRefreshListener(this);
        }

        @Override
        protected void onItemClick(View v) {
            // The tapped view's adapter position indexes the adapter's list, so the list and the
            // RecyclerView must hold the same items.
            StoreSearchResponse.Result.Item.Field item = adapter.getDataList().get(recyclerView.getChildAdapterPosition(v)).getFields();
            Store store = new Store();
            store.setId(Integer.parseInt(item.getId()));
            store.setStoreName(item.getStore_name());
            store.setCoverUrl(item.getCover_url());
            store.setAddress(item.getAddress());
            store.setDistrictName(item.getDistrict_name());
            store.setAgeGroupNames(item.getAgegroups());
            // Categories arrive tab-separated and are joined with commas, so "A\tB" becomes "A,B".
            // A null value becomes "".
            store.setCatnames(item.getCatnames() == null ? "" : item.getCatnames().replace("\t", ","));
            // parseDouble throws on a null or non-numeric value, and the catch leaves the
            // coordinates unset. If latitude parses but longitude doesn't, only latitude is set.
            try {
                store.setLatitude(Double.parseDouble(item.getLatitude()));
                store.setLongitude(Double.parseDouble(item.getLongitude()));
            } catch (Exception e) {
                // 无坐标时由详情页接口补全
            }
            Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
            intent.putExtra("store", store);
            NavUtils.toActivity(getActivity(), intent);
        }

        @Override
        protected StoreSearchAdapter createLoadMoreAdapter() {
            return new StoreSearchAdapter(new ArrayList<StoreSearchResponse.Result.Item>());
        }

        @NonNull
        @Override
        public RecommendStorePresenter createPresenter() {
            return new RecommendStorePresenterImpl(getActivity(), new ArrayList<StoreSearchResponse.Result.Item>(), "");
        }

        @Override
        public int getLayoutRes() {
            return R.layout.fragment_store_search;
        }

        @Override
        public void loadData(boolean pullToRefresh) {
            String keyword = edtKeyword.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                presenter.searchStores(keyword, pullToRefresh);
            } else {
                showContent();
            }
        }

        @Override
        public void setData(List<StoreSearchResponse.Result.Item> data) {
            // The adapter's list is replaced by the new data, not appended to.
            super.setData(data);
            adapter.setDataList(data);
            adapter.notifyDataSetChanged();
        }
    }
}

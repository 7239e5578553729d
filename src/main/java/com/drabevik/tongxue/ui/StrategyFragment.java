/*
 * Lists strategies in a pull-to-refresh, paged list and lets a logged-in user collect or uncollect
 * each one. Refresh and paging go through MvpLceLoadMoreFragment hooks to StrategyPresenter, and
 * results come back in setData. mPreCollectOptStrategy holds the item last clicked or toggled, so
 * the collect callbacks and onResume know which row to update.
 */
package com.drabevik.tongxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Strategy;
import com.drabevik.tongxue.presenter.strategy.StrategyPresenter;
import com.drabevik.tongxue.presenter.strategy.StrategyPresenterImpl;
import com.drabevik.tongxue.ui.adapter.StrategyAdapter;
import com.drabevik.tongxue.ui.base.LoginOnclickListener;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.strategy.StrategyDetailActivity;
import com.drabevik.tongxue.view.strategy.StrategyView;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class StrategyFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout,List<Strategy>,StrategyView,StrategyPresenter,StrategyAdapter,StrategyAdapter.MyViewHodler> implements StrategyView,SwipeRefreshLayout.OnRefreshListener {
    private Boolean isCollect;
    private int deviceWidth;
    private int headerHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        deviceWidth = UIUtils.getDeviceWidth(getActivity());
        // Header images fill the screen width at a 640:400 ratio. A 1080-pixel-wide screen gives
        // 1080*400/640 = 675 pixels, and integer division drops any fraction.
        headerHeight = deviceWidth * 400 / 640;

        super.onViewCreated(view, savedInstanceState);
        setNavTitle("攻略");
        contentView.setOnRefreshListener(this);
    }

    @NonNull
    @Override
    public StrategyPresenter createPresenter() {
        return new StrategyPresenterImpl(getActivity());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_strategy;
    }

    @Override
    protected void onBindItemView(final StrategyAdapter.MyViewHodler holder) {
        holder.ivStrategyHeader.setLayoutParams(new LinearLayout.LayoutParams(deviceWidth,headerHeight));
        // The item is looked up at click time from the holder's current adapter position, because
        // a recycled holder can show a different strategy than when it was bound. The item's
        // collect flag picks cancelCollect or collect.
        holder.tvLikeCount.setOnClickListener(new LoginOnclickListener() {
            @Override
            public void logined(View view) {
                mPreCollectOptStrategy = adapter.getDataList().get(recyclerView.getChildAdapterPosition(holder.getItemView()));
                if(mPreCollectOptStrategy.isCollect()){
                    //取消收藏
                    presenter.cancelCollect(mPreCollectOptStrategy.getId());
                }else {
                    //收藏此攻略
                    presenter.collect(mPreCollectOptStrategy.getId());
                }
            }
        });
    }

    /**
     * Shared by the click handlers and the presenter callbacks; each callback updates whichever
     * item was stored last.
     */
    Strategy mPreCollectOptStrategy;

    @Override
    protected void onItemClick(View v) {
        mPreCollectOptStrategy = adapter.getDataList().get(recyclerView.getChildAdapterPosition(v));
        isCollect = mPreCollectOptStrategy.isCollect();
        Intent intent = new Intent(getActivity(),StrategyDetailActivity.class);
        intent.putExtra("strategy",mPreCollectOptStrategy);
        NavUtils.toActivity(getActivity(), intent);
    }

    @Override
    protected void onNextPage(int currentPage) {
        presenter.onLoadMore(currentPage);
    }

    @Override
    protected StrategyAdapter createLoadMoreAdapter() {
        // The adapter starts empty, and setData fills it.
        return new StrategyAdapter(new ArrayList<Strategy>());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchStrategys(pullToRefresh);
    }

    @Override
    public void setData(List<Strategy> data) {
        super.setData(data);
        // Replaces the adapter's whole list and redraws every row.
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void collectSucc() {
        mPreCollectOptStrategy.setCollect(true);
        // The like count moves by one locally without a refetch. For example 5 becomes 6, and a
        // later cancel brings it back to 5.
        int count = mPreCollectOptStrategy.getLikeCount() + 1;
        mPreCollectOptStrategy.setLikeCount(count);

        // indexOf finds the row by the stored object, so only that item is redrawn.
        adapter.notifyItemChanged(adapter.getDataList().indexOf(mPreCollectOptStrategy));
    }

    @Override
    public void collectFail() {
        ToastUtils.show(getActivity(),"收藏失败");
    }

    @Override
    public void cancelCollectSucc() {
        mPreCollectOptStrategy.setCollect(false);
        int count = mPreCollectOptStrategy.getLikeCount() - 1;
        mPreCollectOptStrategy.setLikeCount(count);

        adapter.notifyItemChanged(adapter.getDataList().indexOf(mPreCollectOptStrategy));
    }

    @Override
    public void cancelCollectFail() {
        ToastUtils.show(getActivity(),"取消收藏失败");
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to this screen, the row of the last opened or toggled strategy is redrawn.
        if(mPreCollectOptStrategy!=null){
            adapter.notifyItemChanged(adapter.getDataList().indexOf(mPreCollectOptStrategy));
        }
    }
}

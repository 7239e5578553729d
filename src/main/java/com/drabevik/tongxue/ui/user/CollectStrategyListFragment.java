/*
 * Lists collected strategies in a pull-to-refresh, paged RecyclerView and lets the user remove a
 * strategy from the collection. The presenter loads pages and reports back through setData,
 * collectSucc or collectFail. Each row offers removal in two ways, by tapping its like count and
 * by a long press. Both save the row index in position and ask for confirmation in a dialog before
 * the presenter cancels. Every loaded strategy is marked collected, and tapping a row opens its
 * detail screen. A confirmed removal, or a ChangeCollect event of type 2, drops the row at
 * position and posts a ChangecountEvent of type 2.
 */
package com.drabevik.tongxue.ui.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Strategy;
import com.drabevik.tongxue.presenter.user.CollectStrategyListPresenter;
import com.drabevik.tongxue.presenter.user.CollectStrategyListPresenterImpl;
import com.drabevik.tongxue.ui.adapter.StrategyAdapter;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.strategy.StrategyDetailActivity;
import com.drabevik.tongxue.view.user.CollectStrategyListView;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectStrategyListFragment
        extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Strategy>, CollectStrategyListView, CollectStrategyListPresenter, StrategyAdapter, StrategyAdapter.MyViewHodler>
        implements CollectStrategyListView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled from the fragment arguments by FragmentArgs.inject in onCreate, then passed to the
     * presenter in createPresenter.
     */
    @Arg
    int type;
    /**
     * Adapter index of the row last tapped, like-tapped or long-pressed. collectSucc and onEvent
     * remove the row at this index.
     */
    private int position;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content view is a SwipeRefreshLayout, and this fragment receives its pull-down
        // refreshes as the listener.
        contentView.setOnRefreshListener(this);
        setEmptyTitle("您还没有收藏攻略哦");
    }

    @Override
    protected void onItemClick(View v) {
        // The index is saved so that a later ChangeCollect event of type 2 (see onEvent) removes
        // this row.
        position = recyclerView.getChildAdapterPosition(v);
        Intent intent = new Intent(getActivity(), StrategyDetailActivity.class);
        // The item is marked collected before it goes into the intent, so the detail screen
        // receives it in that state.
        adapter.getDataList().get(recyclerView.getChildAdapterPosition(v)).setCollect(true);
        intent.putExtra("strategy",adapter.getDataList().get(recyclerView.getChildAdapterPosition(v)));
        NavUtils.toActivity(getActivity(), intent);
    }

    @Override
    protected void onNextPage(int currentPage) {
        presenter.onLoadMore(currentPage);
    }

    @Override
    protected StrategyAdapter createLoadMoreAdapter() {
        // The adapter starts empty; rows arrive through setData.
        return new StrategyAdapter(new ArrayList<Strategy>());
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @NonNull
    public CollectStrategyListPresenter createPresenter() {
        return new CollectStrategyListPresenterImpl(getActivity(), new ArrayList<Strategy>(),type);
    }

    @Override
    protected void onBindItemView(final StrategyAdapter.MyViewHodler holder) {
        super.onBindItemView(holder);
        // Tapping the like count opens the same confirm dialog as the long press below.
        holder.tvLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The index is read at click time, not bind time, because rows shift as other rows
                // are removed.
                position = holder.getAdapterPosition();
                // The id is captured now, so confirming cancels the strategy that was tapped even
                // if the list changes while the dialog is open.
                final int CollectStrategyID = adapter.getDataList().get(position).getId();
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                // The dialog is shown first so that its window exists before the custom layout
                // replaces the window's content.
                alertDialog.show();
                Window window = alertDialog.getWindow();
                window.setContentView(R.layout.dialog_main_info);
                ((TextView) window.findViewById(R.id.tv_dialog_title)).setText("提示");
                ((TextView) window.findViewById(R.id.tv_dialog_message)).setText("确定取消收藏吗？");
                //添加按钮
                TextView tv_dialog_queding = (TextView) window.findViewById(R.id.tv_dialog_queding);
                tv_dialog_queding.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The row is removed only when the presenter reports success through
                        // collectSucc.
                        presenter.cancelCollect(CollectStrategyID);
                        alertDialog.dismiss();
                    }
                });
                TextView tv_dialog_quxiao = (TextView) window.findViewById(R.id.tv_dialog_quxiao);
                tv_dialog_quxiao.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

            }
        });

        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                position = holder.getAdapterPosition();
                final int CollectStrategyID = adapter.getDataList().get(position).getId();
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.show();
                Window window = alertDialog.getWindow();
                window.setContentView(R.layout.dialog_main_info);
                ((TextView) window.findViewById(R.id.tv_dialog_title)).setText("提示");
                ((TextView) window.findViewById(R.id.tv_dialog_message)).setText("确定取消收藏吗？");
                //添加按钮
                TextView tv_dialog_queding = (TextView) window.findViewById(R.id.tv_dialog_queding);
                tv_dialog_queding.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        presenter.cancelCollect(CollectStrategyID);
                        alertDialog.dismiss();
                    }
                });
                TextView tv_dialog_quxiao = (TextView) window.findViewById(R.id.tv_dialog_quxiao);
                tv_dialog_quxiao.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // Returning true consumes the long press, so the row's click handler does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    public int getLayoutRes() {
        // Uses the same layout resource as the store list fragment.
        return R.layout.fragment_collect_store_list;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchCollectStrategys(pullToRefresh);
    }

    @Override
    public void setData(final List<Strategy> data) {
        // Every strategy in this list is collected, so each item gets the flag before display. An
        // empty list skips the loop.
        for (int i=0;i<data.size();i++)
        {
            data.get(i).setCollect(true);
        }
        super.setData(data);
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Priority 1 registration is what makes EventBus deliver ChangeCollect posts to onEvent.
        // onDestroy unregisters.
        EventBus.getDefault().register(this,1);
        FragmentArgs.inject(this);
    }

    @Override
    public void collectSucc() {
        ToastUtils.show(getActivity(), "取消收藏成功");
        // Example: with rows 0 to 4 and position 2, row 2 is removed and the old row 3 becomes
        // index 2.
        adapter.notifyItemRemoved(position);
        adapter.getDataList().remove(position);

        ChangecountEvent event = new ChangecountEvent();
        // Type 2 is the same value that onEvent checks on ChangeCollect.
        event.setType(2);
        EventBus.getDefault().post(event);
    }

    @Override
    public void collectFail() {
        ToastUtils.show(getActivity(), "取消收藏失败");
    }

    /**
     * EventBus calls this for each posted ChangeCollect. Only type 2 is handled: it removes the
     * row at the saved position and posts the count event, exactly as collectSucc does.
     */
    public void onEvent(ChangeCollect changeCollect){
        Log.e("gtt event", "" + changeCollect.getType());
        if (changeCollect.getType() == 2)
        {
            adapter.notifyItemRemoved(position);
            adapter.getDataList().remove(position);

            ChangecountEvent event = new ChangecountEvent();
            event.setType(2);
            EventBus.getDefault().post(event);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }



}

/*
 * Lists collected stores in a pull-to-refresh, paged RecyclerView and lets the user remove a store
 * from the collection. Loading, refreshing and next-page requests go to the presenter, which
 * answers through setData, collectSucc or collectFail. A long press saves the row index in
 * position and, after a confirm dialog, asks the presenter to cancel that store's collection.
 * Tapping a row also saves position and opens the store detail screen. A confirmed removal, or a
 * ChangeCollect event of type 0, drops the row at position and posts a ChangecountEvent of type 0.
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
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.presenter.user.CollectStoreListPresenter;
import com.drabevik.tongxue.presenter.user.CollectStoreListPresenterImpl;
import com.drabevik.tongxue.ui.adapter.StoreListAdapter;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.store.StoreDetailActivity;
import com.drabevik.tongxue.view.user.CollectStoreListView;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectStoreListFragment
        extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Store>, CollectStoreListView, CollectStoreListPresenter, StoreListAdapter, StoreListAdapter.MyViewHodler>
        implements CollectStoreListView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled from the fragment arguments by FragmentArgs.inject in onCreate, then passed to the
     * presenter in createPresenter.
     */
    @Arg
    int type;
    /**
     * Adapter index of the row last long-pressed or tapped. collectSucc and onEvent remove the row
     * at this index, so it must still point at the intended row when they run.
     */
    private int position;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The content view is a SwipeRefreshLayout, and this fragment receives its pull-down
        // refreshes as the listener.
        contentView.setOnRefreshListener(this);
        setEmptyTitle("您还没有收藏机构哦");
    }

    @Override
    protected void onBindItemView(final StoreListAdapter.MyViewHodler holder) {
        super.onBindItemView(holder);
        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The index is read when the press happens, not when the row is bound, because
                // rows shift as other rows are removed.
                position = holder.getAdapterPosition();
                // The id is captured now, so the confirm button cancels the store that was pressed
                // even if the list changes while the dialog is open.
                final int CollectStore = adapter.getDataList().get(position).getId();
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
                        // The row is not removed here; it is removed only when the presenter
                        // reports success through collectSucc.
                        presenter.cancelCollect(CollectStore);
                        alertDialog.dismiss();
                    }
                });
                TextView tv_dialog_quxiao = (TextView) window.findViewById(R.id.tv_dialog_quxiao);
                tv_dialog_quxiao.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // Returning true consumes the long press, so no ordinary click is also delivered.
                return true;
            }
        });
    }

    @Override
    protected void onItemClick(View v) {
        // The index is saved so that a later ChangeCollect event of type 0 (see onEvent) removes
        // this row.
        position = recyclerView.getChildAdapterPosition(v);
        Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
        intent.putExtra("store",adapter.getDataList().get(recyclerView.getChildAdapterPosition(v)));
        NavUtils.toActivity(getActivity(), intent);
    }

    @Override
    protected void onNextPage(int currentPage) {
        presenter.onLoadMore(currentPage);
    }

    @Override
    protected StoreListAdapter createLoadMoreAdapter() {
        // The adapter starts empty; rows arrive through setData.
        return new StoreListAdapter(new ArrayList<Store>());
    }

    @Override
    @NonNull
    public CollectStoreListPresenter createPresenter() {
        return new CollectStoreListPresenterImpl(getActivity(), new ArrayList<Store>(),type);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_collect_store_list;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchCollectStores(pullToRefresh);
    }

    @Override
    public void setData(final List<Store> data) {
        super.setData(data);
        // Replaces the adapter's rows with the loaded list and redraws every row.
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
        // Priority 1 registration is what makes EventBus deliver ChangeCollect posts to onEvent.
        // onDestroy unregisters.
        EventBus.getDefault().register(this,1);
    }

    @Override
    public void collectSucc() {
        ToastUtils.show(getActivity(), "取消收藏成功");
        // Example: with rows 0 to 4 and position 2, row 2 is removed and the old row 3 becomes
        // index 2.
        adapter.notifyItemRemoved(position);
        adapter.getDataList().remove(position);

        // Type 0 is the same value that onEvent checks on ChangeCollect.
        ChangecountEvent event = new ChangecountEvent();
        event.setType(0);
        EventBus.getDefault().post(event);
    }



    @Override
    public void collectFail() {
        ToastUtils.show(getActivity(), "取消收藏失败");
    }


    /**
     * EventBus calls this for each posted ChangeCollect. Only type 0 is handled: it removes the
     * row at the saved position and posts the count event, exactly as collectSucc does.
     */
    public void onEvent(ChangeCollect changeCollect){
        Log.e("gtt event", "" + changeCollect.getType());
        if (changeCollect.getType() == 0)
        {
            adapter.notifyItemRemoved(position);
            adapter.getDataList().remove(position);

            ChangecountEvent event = new ChangecountEvent();
            event.setType(0);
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

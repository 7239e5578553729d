/*
 * Shows a paged, pull-to-refresh list of the event categories the user has collected. Tapping a
 * row opens the event detail, and a long press offers to remove the entry from the collection.
 * Paging goes through onNextPage, rows are wired in onBindItemView, and setData replaces the
 * adapter's list with the presenter's results. A confirmed removal ends in collectSucc, and a
 * ChangeCollect event of type 5 arrives through onEvent; either one deletes the row at position
 * and posts a ChangecountEvent of type 5. The event bus subscription spans from onCreate to
 * onDestroy.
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
import com.drabevik.tongxue.model.entity.EventCat;
import com.drabevik.tongxue.presenter.user.CollectEventListPresenter;
import com.drabevik.tongxue.presenter.user.CollectEventListPresenterImpl;
import com.drabevik.tongxue.ui.adapter.EventListAdapter;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.store.EventDetailActivity;
import com.drabevik.tongxue.view.user.CollectEventListView;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectEventListFragment extends MvpLceLoadMoreFragment<
        SwipeRefreshLayout,
        List<EventCat>,
        CollectEventListView,
        CollectEventListPresenter,
        EventListAdapter,
        EventListAdapter.MyViewHodler
        > implements CollectEventListView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Index of the row last long-pressed or tapped. collectSucc and onEvent both delete the row at
     * this index, so it must still point at the intended entry when they run.
     */
    private int position;

    /**
     * Injected from the arguments in onCreate and given to the presenter in createPresenter, so
     * the injection must come first.
     */
    @Arg
    int type;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull gestures on the SwipeRefreshLayout content view call back onRefresh on this
        // fragment.
        contentView.setOnRefreshListener(this);
        setEmptyTitle("您还没有收藏机构哦");
    }

    @Override
    protected void onBindItemView(final EventListAdapter.MyViewHodler holder) {
        super.onBindItemView(holder);
        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // The adapter position is taken at press time, so it accounts for rows removed
                // after the holder was bound.
                position = holder.getAdapterPosition();
                // The id is captured before the dialog opens, so the confirm button acts on this
                // entry whatever happens to the list in the meantime.
                final int CollectStore = adapter.getDataList().get(position).getId();
                final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getActivity()).create();
                alertDialog.show();
                Window window = alertDialog.getWindow();
                window.setContentView(R.layout.dialog_main_info);
                TextView dlg_title = (TextView) window.findViewById(R.id.tv_dialog_title);
                dlg_title.setText("提示");
                TextView msg = (TextView) window.findViewById(R.id.tv_dialog_message);
                msg.setText("确定取消收藏吗？");

                TextView tv_dialog_queding = (TextView) window.findViewById(R.id.tv_dialog_queding);
                tv_dialog_queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.cancelCollect(CollectStore);
                        alertDialog.dismiss();
                    }
                });
                TextView tv_dialog_quxiao = (TextView) window.findViewById(R.id.tv_dialog_quxiao);
                tv_dialog_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                // Consuming the long press keeps an ordinary click from following it.
                return true;
            }
        });
    }

    @Override
    protected void onItemClick(View v) {
        // A tap overwrites position as well, and the removal paths use that value.
        position = recyclerView.getChildAdapterPosition(v);
        Intent intent = new Intent(getActivity(), EventDetailActivity.class);
        LogUtils.e("id:" + adapter.getDataList().get(recyclerView.getChildAdapterPosition(v)).getId());
        // The detail screen receives the id as a string extra under the eventCat key.
        intent.putExtra("eventCat", "" + adapter.getDataList().get(recyclerView.getChildAdapterPosition(v)).getId());
        NavUtils.toActivity(getActivity(), intent);
    }

    @Override
    protected void onNextPage(int currentPage) {
        presenter.onLoadMore(currentPage);
    }

    @Override
    protected EventListAdapter createLoadMoreAdapter() {
        // The adapter starts empty and is filled by setData.
        return new EventListAdapter(new ArrayList<EventCat>());
    }

    @NonNull
    @Override
    public CollectEventListPresenter createPresenter() {
        return new CollectEventListPresenterImpl(getActivity(), new ArrayList<EventCat>(), type);
    }

    @Override
    public int getLayoutRes() {
        // This screen uses the fragment_collect_store_list layout.
        return R.layout.fragment_collect_store_list;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchCollectEvents(pullToRefresh);
    }

    @Override
    public void setData(List<EventCat> data) {
        // After the base class handles the data, the adapter's list is replaced outright, so each
        // delivery shows only that batch.
        super.setData(data);
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
        // Registers with priority 1, so this subscriber is ordered ahead of default-priority
        // subscribers for the same event.
        EventBus.getDefault().register(this, 1);
    }

    @Override
    public void collectSucc() {
        ToastUtils.show(getActivity(), "取消收藏成功");
        // The removal is announced and the entry deleted at the same index, the one stored by the
        // last long press or tap.
        adapter.notifyItemRemoved(position);
        adapter.getDataList().remove(position);

        // Posts a count change of type 5 so that other subscribers can update after the removal.
        ChangecountEvent changecountEvent=new ChangecountEvent();
        changecountEvent.setType(5);
        EventBus.getDefault().post(changecountEvent);
    }

    @Override
    public void collectFail() {
        ToastUtils.show(getActivity(), "取消收藏失败");
    }

    /**
     * Receives posted ChangeCollect events by EventBus naming. Only type 5 is handled, mirroring
     * collectSucc without a toast; other types are only logged.
     */
    public void onEvent(ChangeCollect event){
        Log.e("gtt event",""+event.getType());
        if(event.getType()==5) {
            adapter.notifyItemRemoved(position);
            adapter.getDataList().remove(position);
            ChangecountEvent changecountEvent=new ChangecountEvent();
            changecountEvent.setType(5);
            EventBus.getDefault().post(changecountEvent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops event delivery to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}

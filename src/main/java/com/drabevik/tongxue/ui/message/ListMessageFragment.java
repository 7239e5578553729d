/*
 * Shows the user's comment messages as a paged, pull-to-refresh list on MvpLceLoadMoreFragment,
 * driven by ListMessagePresenterImpl. Loads start in loadData or onNextPage and go to the
 * presenter, and results return through setData and the callbacks clearSucc, deleteSucc and
 * showLoginView. The adapter's data list is the shared state: setData replaces it, clearSucc
 * empties it and row handlers index into it by position. A tap opens the post's detail screen, and
 * a long press asks to delete that message, after which the whole list is fetched again.
 */
package com.drabevik.tongxue.ui.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Msg;
import com.drabevik.tongxue.presenter.message.ListMessagePresenter;
import com.drabevik.tongxue.presenter.message.ListMessagePresenterImpl;
import com.drabevik.tongxue.ui.adapter.ListMessageAdapter;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.circle.NewPostDetailsActivity;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.view.message.ListMessageView;
import com.tubb.common.NavUtils;

import java.util.ArrayList;
import java.util.List;

public class ListMessageFragment
    extends
    MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Msg>, ListMessageView, ListMessagePresenter, ListMessageAdapter, ListMessageAdapter.MyViewHodler>
    implements ListMessageView, SwipeRefreshLayout.OnRefreshListener{
    /**
     * The view binder calls this from the header back button; finishing the host activity also
     * closes this list.
     */
    @OnClick(R.id.ibNewsBack)
    public void ibNewsBack(){
        getActivity().finish();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base setup runs first; contentView, emptyView and errorView are touched only after
        // it.
        super.onViewCreated(view, savedInstanceState);
        setNavTitle("评论");
        Release.setText("清空");
        setEmptyTitle("您还没有评论哦");
        // Pull-to-refresh calls onRefresh, which this class inherits rather than defines.
        contentView.setOnRefreshListener(this);
        emptyView.setClickable(false);
        errorView.setVisibility(View.GONE);
        // The button only asks the presenter to clear; the rows themselves are dropped in
        // clearSucc.
        Release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clearMsg();
            }
        });
    }

    @Bind(R.id.Release)
    TextView Release;


    @Override
    protected ListMessageAdapter createLoadMoreAdapter() {
        return new ListMessageAdapter(new ArrayList<Msg>());
    }

    @NonNull
    @Override
    public ListMessagePresenter createPresenter() {
        return new ListMessagePresenterImpl(getActivity());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchMessage(pullToRefresh);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_praise;
    }

    @Override
    public void showLoginView() {
        NavUtils.toActivity(getActivity(), LoginActivity.class);
    }

    /**
     * Empties the adapter's list in place and redraws, without fetching.
     */
    @Override
    public void clearSucc() {
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Reloads the whole list as a refresh instead of removing the one deleted row.
     */
    @Override
    public void deleteSucc() {
        presenter.fetchMessage(true);
    }

    @Override
    protected void onNextPage(int currentPage) {
        presenter.onLoadMore(currentPage);
    }

    @Override
    public void setData(List<Msg> data) {
        super.setData(data);
        // Only a non-empty page replaces the rows. Null or empty data keeps the old rows, clears
        // the scroll listener's reach-end flag and shows the adapter footer; e.g. a refresh
        // returning 0 messages leaves the earlier list on screen.
        if (data!=null && data.size()>0){
            adapter.setDataList(data);
            adapter.notifyDataSetChanged();
        }else {
            mEndlessRecyclerOnScrollListener.setReachEnd(false);
            adapter.showFooter();
        }
    }

    /**
     * Listeners belong to the holder, not to an item, so each handler finds its row through
     * recyclerView.getChildPosition(v) when the event fires and stays correct after rows are
     * replaced or recycled.
     */
    @Override
    protected void onBindItemView(final ListMessageAdapter.MyViewHodler holder) {
        super.onBindItemView(holder);
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewPostDetailsActivity.class);
                intent.putExtra("postId",""+adapter.getDataList().get(recyclerView.getChildPosition(v)).getPosts().getId());
                intent.putExtra("POST",adapter.getDataList().get(recyclerView.getChildPosition(v)).getPosts());
                NavUtils.toActivity(getActivity(), intent);
            }
        });
        holder.ll_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The id is read now and captured as final, so confirming deletes the message that
                // was pressed even if rows shift while the dialog is open.
                final long msgId = adapter.getDataList().get(recyclerView.getChildPosition(v)).getId();
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.show();
                Window window = alertDialog.getWindow();
                // The custom layout is set only after show(), since showing installs the dialog's
                // own content, which would replace a layout set earlier.
                window.setContentView(R.layout.dialog_main_info);
                ((TextView)(window.findViewById(R.id.tv_dialog_title))).setText("提示");
                ((TextView)(window.findViewById(R.id.tv_dialog_message))).setText("确定删除此评论吗？");
                TextView tv_dialog_queding = (TextView) window.findViewById(R.id.tv_dialog_queding);
                tv_dialog_queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.deleteMsg(msgId);
                        alertDialog.dismiss();
                    }
                });
                TextView tv_dialog_quxiao = (TextView) window.findViewById(R.id.tv_dialog_quxiao);
                tv_dialog_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }
}

/*
 * Shows the praise messages as a paged, pull-to-refresh list on MvpLceLoadMoreFragment, driven by
 * ListParisePresenterImpl. loadData and onNextPage hand work to the presenter, and its answers
 * arrive through setData, clearSucc, deleteSucc and showLoginView. The adapter's data list is the
 * shared state, replaced by setData, emptied by clearSucc and indexed by row position in the click
 * handlers. Tapping a row opens the post, and a long press confirms and deletes that message, then
 * refetches the list.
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
import com.drabevik.tongxue.presenter.message.ListParisePresenter;
import com.drabevik.tongxue.presenter.message.ListParisePresenterImpl;
import com.drabevik.tongxue.ui.adapter.ListPariseAdapter;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.circle.NewPostDetailsActivity;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.view.message.ListPariseView;
import com.tubb.common.NavUtils;

import java.util.ArrayList;
import java.util.List;

public class ListPraiseFragment
    extends
    MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Msg>, ListPariseView, ListParisePresenter, ListPariseAdapter, ListPariseAdapter.MyViewHolder>
    implements ListPariseView, SwipeRefreshLayout.OnRefreshListener{
    @Bind(R.id.Release)
    TextView Release;

    /**
     * The view binder calls this for the back button; finishing the host activity closes the list.
     */
    @OnClick(R.id.ibNewsBack)
    public void ibNewsBack(){
        getActivity().finish();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated comes first; contentView, emptyView and errorView are used only
        // after it.
        super.onViewCreated(view, savedInstanceState);
        setNavTitle("赞");
        Release.setText("清空");
        setEmptyTitle("您还没有赞哦");
        // This class does not define onRefresh, so the pull gesture runs the inherited one.
        contentView.setOnRefreshListener(this);
        emptyView.setClickable(false);
        errorView.setVisibility(View.GONE);
        // The button only asks the presenter to clear; rows go away in clearSucc.
        Release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clearMsg();
            }
        });
    }

    @Override
    protected ListPariseAdapter createLoadMoreAdapter() {
        return new ListPariseAdapter(new ArrayList<Msg>());
    }

    @NonNull
    @Override
    public ListParisePresenter createPresenter() {
        return new ListParisePresenterImpl(getActivity());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The refresh flag goes to fetchParise unchanged; deleteSucc calls the same fetch with
        // true.
        presenter.fetchParise(pullToRefresh);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_praise;
    }

    @Override
    protected void onNextPage(int currentPage) {
        presenter.onLoadMore(currentPage);
    }

    @Override
    public void setData(List<Msg> data) {
        super.setData(data);
        // Rows are replaced only for a non-empty page. For null or an empty list the old rows
        // stay, the scroll listener's reach-end flag is cleared and the footer is shown; e.g. a
        // page of 0 items changes no rows.
        if (data!=null && data.size()>0){
            adapter.setDataList(data);
            adapter.notifyDataSetChanged();
        }else {
            mEndlessRecyclerOnScrollListener.setReachEnd(false);
            adapter.showFooter();
        }
    }

    /**
     * Handlers are attached per holder, so they look up the current row with
     * recyclerView.getChildPosition(v) when the event fires instead of keeping a fixed item.
     */
    @Override
    protected void onBindItemView(final ListPariseAdapter.MyViewHolder holder) {
        super.onBindItemView(holder);
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewPostDetailsActivity.class);
                // postId is passed as a String, as in the comment list.
                intent.putExtra("postId",""+adapter.getDataList().get(recyclerView.getChildPosition(v)).getPosts().getId());
                intent.putExtra("POST",adapter.getDataList().get(recyclerView.getChildPosition(v)).getPosts());
                NavUtils.toActivity(getActivity(), intent);
            }
        });
        holder.ll_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Captured as final before the dialog opens, so confirming deletes the pressed
                // message even if the list changes meanwhile.
                final  long msgId = adapter.getDataList().get(recyclerView.getChildPosition(v)).getId();
                final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.show();
                Window window = alertDialog.getWindow();
                // Set after show(), because showing installs the dialog's default content, which
                // would overwrite a layout set earlier.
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

                // True consumes the long press and keeps an ordinary click from following it.
                return true;
            }
        });
    }

    /**
     * Opens the login screen, as the comment list does.
     */
    @Override
    public void showLoginView() {
        NavUtils.toActivity(getActivity(), LoginActivity.class);
    }

    /**
     * Drops every row from the adapter's list in place and redraws, without a fetch.
     */
    @Override
    public void clearSucc() {
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * After a delete the list is refetched as a refresh instead of removing the single row.
     */
    @Override
    public void deleteSucc() {
        presenter.fetchParise(true);
    }
}

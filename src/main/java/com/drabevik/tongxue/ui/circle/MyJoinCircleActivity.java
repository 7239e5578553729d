/*
 * Lists circles loaded by the presenter and opens a circle's post screen when one is tapped.
 * onCreate sets the layout and title, then calls loadData(false), which asks the presenter for
 * circles. The presenter delivers them to setData, which builds a new layout manager and adapter
 * on each call. onClick and onRefresh are declared but empty, so clicks and swipes routed to this
 * activity do nothing.
 */
package com.drabevik.tongxue.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Circle;
import com.drabevik.tongxue.presenter.circle.MyJoinCirclPresenter;
import com.drabevik.tongxue.presenter.circle.MyJoinCirclPresenterImpl;
import com.drabevik.tongxue.ui.adapter.MyJoinCircleAdapter;
import com.drabevik.tongxue.ui.utils.FullyLinearLayoutManager;
import com.drabevik.tongxue.view.circle.MyJoinCirclView;
import com.tubb.common.NavUtils;

import java.util.List;

public class MyJoinCircleActivity extends MvpLceActivity<ViewGroup, List<Circle>, MyJoinCirclView, MyJoinCirclPresenter>
        implements MyJoinCirclView, View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myjoincircle);
        setNavTitle("我的圈子");
        // Runs after setContentView so the list view exists when setData is called.
        loadData(false);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {

    }

    @NonNull
    @Override
    public MyJoinCirclPresenter createPresenter() {
        return new MyJoinCirclPresenterImpl(this);
    }

    @Override
    public void setData(List<Circle> data) {
        // Each delivery replaces the layout manager and adapter, so the list always shows only the
        // latest data.
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        MyJoinCircleAdapter myJoinCircleAdapter = new MyJoinCircleAdapter(mContext,data);
        recyclerView.setAdapter(myJoinCircleAdapter);

        myJoinCircleAdapter.setOnItemClickLitener(new MyJoinCircleAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Circle circle) {
                // Passes the tapped circle's id as "CircleId" to the circle post screen.
                Intent intent = new Intent(mContext,CirclePostDetailsActivity.class);
                intent.putExtra("CircleId",circle.getId());
                NavUtils.toActivity(mContext,intent);
            }

        });

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchCircle(pullToRefresh);
    }
}

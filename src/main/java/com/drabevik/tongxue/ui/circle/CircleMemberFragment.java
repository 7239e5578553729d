/*
 * Lists circle members or post likers as PostPraise rows in a pull-to-refresh, load-more list.
 * FragmentArgs injects circleId and postId, and createPresenter hands both ids to the presenter.
 * loadData then asks the presenter for rows through fetchMember. Tapping a row opens that person's
 * CircleCenterActivty page.
 */
package com.drabevik.tongxue.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.PostPraise;
import com.drabevik.tongxue.presenter.appoint.CircleMemberAdapter;
import com.drabevik.tongxue.presenter.circle.CircleMemberPresenter;
import com.drabevik.tongxue.presenter.circle.CircleMemberPresenterImpl;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.view.circle.CircleMemberView;
import com.tubb.common.NavUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleMemberFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<PostPraise>, CircleMemberView, CircleMemberPresenter, CircleMemberAdapter, CircleMemberAdapter.MyViewHolder>
        implements CircleMemberView, SwipeRefreshLayout.OnRefreshListener {

    @Arg
    long circleId;
    @Arg
    long postId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills circleId and postId from the arguments bundle; they must be set before
        // createPresenter copies them into the presenter.
        FragmentArgs.inject(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A nonzero circleId means a circle's member list; otherwise the title reads as a likes
        // list. CircleDetailsActivity reaches this screen with a circle id and postId 0.
        if (circleId != 0) {
            setNavTitle("圈子详情");
        } else {
            setNavTitle("赞");
        }


        // contentView is the SwipeRefreshLayout from the type parameters, and this fragment
        // receives its refresh gestures.
        contentView.setOnRefreshListener(this);



    }

    @Override
    protected CircleMemberAdapter createLoadMoreAdapter() {
        // Starts with an empty list.
        return new CircleMemberAdapter(new ArrayList<PostPraise>());
    }

    @NonNull
    @Override
    public CircleMemberPresenter createPresenter() {
        CircleMemberPresenter presenter = new CircleMemberPresenterImpl(getActivity());
        presenter.setCircleId(circleId);
        presenter.setPostId(postId);
        return presenter;
    }


    @Override
    public void loadData(boolean pullToRefresh) {


        // pullToRefresh tells the presenter whether this load is a user refresh.
        presenter.fetchMember(pullToRefresh);

    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_circle_member;
    }

    @Override
    protected void onItemClick(View v) {
        // getChildPosition gives the tapped row's position, which indexes the adapter's data list.
        PostPraise postPraise = adapter.getDataList().get(recyclerView.getChildPosition(v));

        // Uses the same extras as the grid tap in CircleDetailsActivity, so CircleCenterActivty
        // gets the same data from either caller.
        Intent intent = new Intent(getActivity(), CircleCenterActivty.class);
        intent.putExtra("userId", postPraise.getId());
        intent.putExtra("userName", postPraise.getNickname());
        intent.putExtra("avatar", postPraise.getAvatar());
        NavUtils.toActivity(getActivity(), intent);
    }
}

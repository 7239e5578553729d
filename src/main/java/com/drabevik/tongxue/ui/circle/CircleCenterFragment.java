/*
 * Shows one user's circle home page: a header with avatar, nickname and joined-circle count above
 * a load-more list of that user's posts, plus an empty-state panel repeating the same profile.
 * Arguments are injected in onCreate. onViewCreated then requests the profile, inflates the header
 * and fills it from the arguments until fetchPersonHomePageSucc overwrites it with server data.
 * Post pages flow from loadData or onNextPage through the presenter into setData, which either
 * fills the adapter or reveals the empty panel. Item taps subtract one from the child position to
 * skip the header row.
 */
package com.drabevik.tongxue.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.circle.PersonHomePageResponse;
import com.drabevik.tongxue.model.entity.Post;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.circle.CircleCenterPresenter;
import com.drabevik.tongxue.presenter.circle.CircleCenterPresenterImpl;
import com.drabevik.tongxue.ui.adapter.HotPostAdapter;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.circle.HotPostView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CircleCenterFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout,List<Post>,HotPostView,CircleCenterPresenter,HotPostAdapter,HotPostAdapter.MyViewHolder> implements HotPostView, SwipeRefreshLayout.OnRefreshListener{
    /**
     * These live in the inflated header, not the fragment layout, so they are looked up by hand in
     * onViewCreated rather than bound.
     */
    CircleImageView iv_user;
    TextView tv_nickname;
    TextView tv_join_num;
    @Arg
    String avatar;
    @Arg
    String userName;
    @Arg
    long userId;
    LinearLayout ll_join;

    @Bind(R.id.iv_user_empty)
    CircleImageView iv_user_empty;
    @Bind(R.id.tv_nickname_empty)
    TextView tv_nickname_empty;
    @Bind(R.id.ll_join_empty)
    LinearLayout ll_join_empty;
    @Bind(R.id.tv_join_num_empty)
    TextView tv_join_num_empty;

    @Bind(R.id.ll_empty)
    LinearLayout ll_empty;
    RelativeLayout rl_empty;
    private View headview;//头部
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which reads avatar, userName and userId.
        FragmentArgs.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView.setOnRefreshListener(this);
        presenter.fetchPersonHomePage();
        headview = LayoutInflater.from(getActivity()).inflate(R.layout.circle_center_head, null);
        iv_user = (CircleImageView) headview.findViewById(R.id.iv_user);
        tv_nickname = (TextView) headview.findViewById(R.id.tv_nickname);
        tv_join_num = (TextView) headview.findViewById(R.id.tv_join_num);
        ll_join = (LinearLayout) headview.findViewById(R.id.ll_join);
        rl_empty= (RelativeLayout) headview.findViewById(R.id.rl_empty);
        // The join entries become visible only when the logged-in user is the owner of this page;
        // for other viewers they keep the layout's default visibility.
        if(User.isLogined(getActivity())&& SPUtil.getUser(getActivity()).getId()==userId) {
            ll_join.setVisibility(View.VISIBLE);
            ll_join_empty.setVisibility(View.VISIBLE);
            ll_join.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavUtils.toActivity(getActivity(),MyJoinCircleActivity.class);
                }
            });
        }
        // Argument values are shown at once; fetchPersonHomePageSucc replaces them with the
        // server's avatar and nickname.
        ImageLoader.getInstance().displayImage(avatar,iv_user,ImageDisplayOptUtils.getUserPicDisplayOpt());
        ImageLoader.getInstance().displayImage(avatar,iv_user_empty,ImageDisplayOptUtils.getUserPicDisplayOpt());
        tv_nickname.setText(userName);
        tv_nickname_empty.setText(userName);
        // The header takes adapter position 0, which is why onItemClick subtracts 1.
        adapter.addHeaderView(new HeaderViewHolder(headview));
    }

    @Override
    protected HotPostAdapter createLoadMoreAdapter() {
        return new HotPostAdapter(new ArrayList<Post>());
    }

    @NonNull
    @Override
    public CircleCenterPresenter createPresenter() {
        CircleCenterPresenter circleCenterPresenter=new CircleCenterPresenterImpl(getActivity());
        // The presenter keeps the page owner's id, so its profile and post requests target that
        // user.
        circleCenterPresenter.setUserId(userId);
        return circleCenterPresenter;
    }

    @Override
    public void reportSucc() {

    }

    @Override
    public void deletePost() {

    }

    @Override
    public void fetchPersonHomePageSucc(PersonHomePageResponse personHomePageResponse) {
        ImageLoader.getInstance().displayImage(personHomePageResponse.getUser().getAvatar(), iv_user, ImageDisplayOptUtils.getUserPicDisplayOpt());

        tv_nickname.setText(personHomePageResponse.getUser().getNickname());

        // For example, a count of 3 shows "已加入3个圈子".
        tv_join_num.setText("已加入" + personHomePageResponse.getCountMyCircle() + "个圈子");

        ImageLoader.getInstance().displayImage(personHomePageResponse.getUser().getAvatar(), iv_user_empty, ImageDisplayOptUtils.getUserPicDisplayOpt());

        tv_nickname_empty.setText(personHomePageResponse.getUser().getNickname());

        tv_join_num_empty.setText("已加入" + personHomePageResponse.getCountMyCircle() + "个圈子");

        // Both the count text and the join row open the joined-circle list. They are wired here
        // for any viewer, unlike the header's join row, which is wired only for the owner.
        tv_join_num_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.toActivity(getActivity(),MyJoinCircleActivity.class);
            }
        });
        ll_join_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.toActivity(getActivity(),MyJoinCircleActivity.class);
            }
        });


    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchPost(pullToRefresh);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_circle_center;
    }

    @Override
    protected void onNextPage(int currentPage) {
        presenter.onLoadMore(currentPage);
    }

    /**
     * A non-empty page replaces the adapter's whole list. A null or empty page resets the end
     * flag, shows the footer, and reveals both empty panels only if the adapter also holds no
     * posts. The list is made visible either way.
     */
    @Override
    public void setData(List<Post> data) {
        super.setData(data);
        if(data!=null&&data.size()>0) {
            adapter.setDataList(data);
            adapter.notifyDataSetChanged();
        }else {
            mEndlessRecyclerOnScrollListener.setReachEnd(false);
            adapter.showFooter();
            if (adapter.getDataList()==null||adapter.getDataList().size()==0) {
                ll_empty.setVisibility(View.VISIBLE);
                rl_empty.setVisibility(View.VISIBLE);

            }
        }
        recyclerView.setVisibility(View.VISIBLE);
    }
    /**
     * Raw child position of the last tapped item, header row included.
     */
    int posotion;
 @Override
 protected void onItemClick(View v) {
      Intent intent=new Intent(getActivity(), NewPostDetailsActivity.class);
      intent.putExtra("postId",""+adapter.getDataList().get(recyclerView.getChildPosition(v)-1).getId());
      intent.putExtra("POST",adapter.getDataList().get(recyclerView.getChildPosition(v)-1));
      posotion=recyclerView.getChildPosition(v);
     LogUtils.e("gtt1111111",""+adapter.getDataList().get(recyclerView.getChildPosition(v)-1).getId());
      NavUtils.toActivity(getActivity(),intent);
    }
}

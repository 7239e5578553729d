/*
 * Shows the posts of one circle in a pull-to-refresh, load-more list under a collapsing header
 * that carries the circle's name, counts and cover. A presenter built with the circleId argument
 * loads posts and circle data, and calls back into the view methods here, such as setData,
 * fetchCicle, praiseSucc and deletePost. Row click handlers first record the row in the shared
 * posotion and post fields, and the success callbacks later apply their change to that same row.
 * EventBus events put newly published posts at the top and overwrite the counts of the last row
 * acted on. Scroll listeners tie pull-to-refresh to the app bar offset, re-expand the header at
 * the top of the list and fade the add-post button out or in.
 */
package com.drabevik.tongxue.ui.circle;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.circle.CircleModelImpl;
import com.drabevik.tongxue.model.entity.Circle;
import com.drabevik.tongxue.model.entity.Post;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.circle.CirclePostDetailPresenter;
import com.drabevik.tongxue.presenter.circle.CirclePostDetailPresenterImpl;
import com.drabevik.tongxue.ui.adapter.CirclePostAdapter;
import com.drabevik.tongxue.ui.base.AppBarStateChangeListener;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.exoplayer.PlayerActivity;
import com.drabevik.tongxue.ui.user.GrowthMainPicActivity;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.circle.CirclePostDetailView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The type arguments tie the base load-more fragment to a SwipeRefreshLayout content view, a list
 * of posts and CirclePostAdapter rows. Implementing OnRefreshListener lets the fragment register
 * itself on contentView in onViewCreated.
 */
public class CirclePostDetailsFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Post>, CirclePostDetailView,
        CirclePostDetailPresenter, CirclePostAdapter, CirclePostAdapter.MyViewHolder> implements CirclePostDetailView, SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.tv_circle_post_num)
    TextView tv_circle_post_num;

    @Bind(R.id.ibNewsBack)
    ImageButton ibNewsBack;

    @Bind(R.id.tv_circle_name)
    TextView tv_circle_name;

    @Bind(R.id.tv_circle_num)
    TextView tv_circle_num;

    @Bind(R.id.iv_circle_cover)
    ImageView iv_circle_cover;


    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;

    @Bind(R.id.tool_bar)
    Toolbar tool_bar;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.iv_title_more)
    ImageView iv_title_more;


    @Bind(R.id.ll_join)
    LinearLayout ll_join;

    @Bind(R.id.iv_add_post)
    ImageView iv_add_post;


    @Bind(R.id.fl_all)
    FrameLayout fl_all;

    @Bind(R.id.app_bar)
    AppBarLayout app_bar;
    /**
     * Bottom sheet for the more menu of a row. It is created on first use and then reused together
     * with mPickerView, so the listeners on its buttons are attached only once for all rows.
     */
    private PickerDialog mDialog;

    private View mPickerView;

    /**
     * Filled from the fragment arguments by FragmentArgs.inject and read by createPresenter, so
     * the injection has to happen before the presenter is built.
     */
    @Arg
    long circleId;
    /**
     * Set by fetchCicle. Until it is set, the join and add-post clicks do nothing for a logged-in
     * user.
     */
    private Circle circle;


    /**
     * Adapter index of the row last acted on: more menu, video, praise or an opened post.
     * praiseSucc, canclePraiseSucc, deletePost and the PostUpdate handler all write to this index,
     * so it has to still point at the same row when they run.
     */
    private int posotion;
    /**
     * Counts onScrolled callbacks so that the show/hide logic for the add-post button runs only on
     * every tenth one.
     */
    private long count;
    /**
     * Built on first use: alO fades the add-post button in for AnimR, and alT fades it out for
     * AnimL.
     */
    private Animation alO;
    private Animation taL;
    private Animation alT;
    private Animation taR;
    AnimationSet setL;
    AnimationSet setR;


    /**
     * Menu button whose label and action depend on whether the selected post belongs to the
     * logged-in user.
     */
    Button item_report;
    /**
     * Post last acted on, kept in step with posotion. The delete and report handlers read it when
     * their buttons are pressed.
     */
    private Post post;
    /**
     * Report sheet. It is rebuilt each time someone other than the author chooses to report, and
     * reportSucc dismisses it.
     */
    private PickerDialog mReportDialog;
    private View mReportView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
        // Registration lasts from onCreate to onDestroy, so the onEvent handlers can run while the
        // view does not exist. That is why the publish handler checks getView().
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView.setOnRefreshListener(this);
        // Pull-to-refresh is allowed only while the app bar is fully expanded, where the offset is
        // 0. Once the header starts to collapse the offset goes negative and the swipe gesture is
        // turned off, so it doesn't compete with the collapsing scroll.
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    ((SwipeRefreshLayout) contentView).setEnabled(true);
                } else {
                    ((SwipeRefreshLayout) contentView).setEnabled(false);
                }
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Records the last touch action for the scroll listener. Returning false leaves
                // the event to the list, so scrolling still works.
                touchState = event.getAction();
                return false;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // If the list can't scroll any further up and the finger has been lifted, a fling
                // that reached the top re-expands the header with animation.
                if (!recyclerView.canScrollVertically(-1) && touchState == MotionEvent.ACTION_UP) {
                    app_bar.setExpanded(true, true);
                }
                LogUtils.e("gtt", "dy" + dy);
                super.onScrolled(recyclerView, dx, dy);
                count++;
                // only react to every tenth scroll callback
                if (count % 10 == 0L) {
                    // Example: callbacks 1 to 9 are skipped and callback 10 acts. With dy below 0
                    // and the button shown, AnimL fades it out. With dy at 0 or above and the
                    // button hidden, AnimR fades it back in. canSrcollR makes each animation fire
                    // only when the direction changes.
                    if (dy < 0) {
                        if (canSrcollR) {
                            LogUtils.e("gtts", "上上");
                            canSrcollR = false;
                            AnimL();
                        }
                    } else {
                        if (!canSrcollR) {

                            LogUtils.e("gtts", "下下");
                            canSrcollR = true;
                            AnimR();
                        }
                    }
                }
                LogUtils.e("gtt", "dx:" + dx + "dy:" + dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                LogUtils.e("gtt", "linearLayoutManager.findFirstCompletelyVisibleItemPosition()" + linearLayoutManager.findFirstCompletelyVisibleItemPosition());
                LogUtils.e("gtt", "newState" + newState);

                // newState 0 is RecyclerView's idle state. When scrolling stops with the first
                // item fully visible, the header is expanded again.
                if (newState == 0 && linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    app_bar.setExpanded(true, true);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        ibNewsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();

            }
        });
        ll_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joining needs a login, and logged-out users are sent to the login screen. The
                // join bar is hidden only later, in joinCircleSucc.
                if (User.isLogined(getActivity())) {
                    if (circle != null) {
                        presenter.joinCircle(circle.getId());
                    }
                } else {
                    ToastUtils.show(getActivity(), "请登录");
                    NavUtils.toActivity(getActivity(), LoginActivity.class);
                }
            }
        });
        iv_add_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogined(getActivity())) {
                    if (circle != null) {
                        Intent intent = new Intent(getActivity(), AddPostActivity.class);
                        // The post composer gets the circle id and name under the keys circleId
                        // and circleName.
                        intent.putExtra("circleId", circle.getId());
                        intent.putExtra("circleName", circle.getName());
                        NavUtils.toActivity(getActivity(), intent);
                    }

                } else {
                    NavUtils.toActivity(getActivity(), LoginActivity.class);
                }
            }
        });


        // This second offset listener works on summarised states. Title and icons are white over
        // the cover everywhere except the fully collapsed state, which switches to dark text and
        // dark icons.
        app_bar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                LogUtils.e("STATE", state.name());
                if (state == State.EXPANDED) {
                    tv_title.setTextColor(Color.WHITE);
                    ibNewsBack.setImageResource(R.drawable.ic_nav_back_white);
                    iv_title_more.setImageResource(R.drawable.ic_more_circle);
                    LogUtils.e("gtt", "111");
                } else if (state == State.COLLAPSED) {
                    tv_title.setTextColor(0xff333333);
                    ibNewsBack.setImageResource(R.drawable.ic_nav_back);
                    iv_title_more.setImageResource(R.drawable.growth_detail_more);
                    LogUtils.e("gtt", "222");
                } else {
                    tv_title.setTextColor(Color.WHITE);
                    ibNewsBack.setImageResource(R.drawable.ic_nav_back_white);
                    iv_title_more.setImageResource(R.drawable.ic_more_circle);
                    LogUtils.e("gtt", "333");
                }
            }
        });
    }

    /**
     * True while the add-post button is shown or fading in. The scroll listener flips it before it
     * calls AnimL or AnimR, and the end listener of AnimR sets it to true again.
     */
    private boolean canSrcollR = true;

    @Override
    protected CirclePostAdapter createLoadMoreAdapter() {
        // The adapter starts with an empty list, and setData fills it.
        return new CirclePostAdapter(new ArrayList<Post>());
    }

    @NonNull
    @Override
    public CirclePostDetailPresenter createPresenter() {
        // The circle id is passed before the presenter is returned, because fetchPost and
        // onLoadMore run on that presenter.
        CirclePostDetailPresenter presenter = new CirclePostDetailPresenterImpl(getActivity());
        presenter.setCircleId(circleId);
        return presenter;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchPost(pullToRefresh);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_circledetails;
    }

    @Override
    protected void onNextPage(int currentPage) {
        // Called by the base fragment's endless-scroll handling with the page to fetch, and passed
        // straight to the presenter.
        presenter.onLoadMore(currentPage);
    }


    @Override
    public void setData(List<Post> data) {
        super.setData(data);
        // A null or empty result leaves the current rows in place, sets the reach-end flag of the
        // scroll listener to false and shows the adapter footer. Any other result replaces the
        // whole list and redraws it.
        if (data == null || data.size() <= 0) {
            mEndlessRecyclerOnScrollListener.setReachEnd(false);
            adapter.showFooter();
        } else {
            adapter.setDataList(data);
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    protected void onBindItemView(final CirclePostAdapter.MyViewHolder holder) {
        super.onBindItemView(holder);
        // Each handler reads holder.getPosition() at click time instead of keeping the position
        // from bind time, so it still finds the right post after rows are added or removed.
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (User.isLogined(getActivity())) {

                    posotion = holder.getPosition();
                    post = adapter.getDataList().get(posotion);
                    // The dialog and its view are built once and shared by every row. Their
                    // listeners read the post and mDialog fields, so they always act on the row
                    // whose menu was opened last.
                    if (mDialog == null) {
                        mDialog = new PickerDialog(getActivity());
                    }
                    if (mPickerView == null) {
                        mPickerView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_hotpost, null);
                        item_report = (Button) mPickerView.findViewById(R.id.item_report);
                        Button item_cancel = (Button) mPickerView.findViewById(R.id.item_cancel);
                        item_report.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (User.isLogined(getActivity())) {
                                    // The author of the post gets deletion. Anyone else gets a
                                    // report sheet with three choices, and each choice calls
                                    // postInform with a different first argument.
                                    if (SPUtil.getUser(getActivity()).getId() == post.getUserId()) {
                                        presenter.deletePost(post.getId());
                                    } else {
                                        mDialog.dismiss();
                                        mReportDialog = new PickerDialog(getActivity());
                                        mReportView = View.inflate(getActivity(), R.layout.pop_report, null);
                                        mReportView.findViewById(R.id.type_1).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                presenter.postInform(1, 1, post.getId());
                                            }
                                        });
                                        mReportView.findViewById(R.id.type_2).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                presenter.postInform(2, 1, post.getId());
                                            }
                                        });
                                        mReportView.findViewById(R.id.type_3).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                presenter.postInform(3, 1, post.getId());
                                            }
                                        });
                                        mReportDialog.showBottom(mReportView);
                                    }
                                }
                            }
                        });
                        item_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                    }
                    mDialog.showBottom(mPickerView);
                    LogUtils.e("gtt", post.getUserId() + ":" + post.getContent());
                    // The label is set again on every opening because the same button serves all
                    // rows.
                    if (User.isLogined(getActivity())) {
                        if (SPUtil.getUser(getActivity()).getId() == post.getUserId()) {
                            item_report.setText("删除");
                        } else {
                            item_report.setText("举报");
                        }
                    } else {
                        item_report.setText("举报");
                    }
                } else {
                    NavUtils.toActivity(getActivity(), LoginActivity.class);
                }
            }
        });

        holder.video_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other handlers this one needs no login. It plays the first media
                // entry of the post and passes its screen URL as URIPIC.
                posotion = holder.getPosition();
                post = adapter.getDataList().get(posotion);
                Intent mpdIntent = new Intent(getActivity(), PlayerActivity.class)
                        .setData(Uri.parse(post.getPostsMedias().get(0).getMediaUrl()));
                mpdIntent.putExtra("URIPIC", post.getPostsMedias().get(0).getScreenUrl());
                getActivity().startActivity(mpdIntent);
            }
        });

        holder.ll_parise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (User.isLogined(getActivity())) {
                    posotion = holder.getPosition();
                    post = adapter.getDataList().get(posotion);
                    // An isPraise of 0 means the post isn't praised yet, so the click toggles the
                    // state. The count shown is only changed in praiseSucc or canclePraiseSucc.
                    if (post.getIsPraise() == 0) {
                        presenter.praise(post.getId());

                    } else {
                        presenter.canclePrasise(post.getId());
                    }
                } else {
                    NavUtils.toActivity(getActivity(), LoginActivity.class);
                }
            }
        });

        holder.ng_hotpost_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Gathers every media URL of the tapped post and opens the picture viewer at the
                // tapped index. For example, tapping the third of four images sends four URLs with
                // position 2.
                Post ngPost = adapter.getDataList().get(holder.getPosition());
                ArrayList<String> pictureList = new ArrayList<String>();
                for (int i = 0; i < ngPost.getPostsMedias().size(); i++) {
                    pictureList.add(ngPost.getPostsMedias().get(i).getMediaUrl());
                }
                Intent intent = new Intent(holder.getItemView().getContext(), GrowthMainPicActivity.class);
                intent.putStringArrayListExtra("URIs", pictureList);
                intent.putExtra("position", position);
                holder.getItemView().getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void reportSucc() {
        ToastUtils.show(getActivity(), "举报成功");
        // mReportDialog is created only in the report path of the more menu, so this callback
        // expects that sheet to have been shown.
        mReportDialog.dismiss();
    }

    @Override
    public void deletePost() {
        // Removes the post stored when the menu opened, matched as an object, and animates the
        // removal at posotion. Both have to refer to the same row.
        adapter.getDataList().remove(post);
        adapter.notifyItemRemoved(posotion);
        mDialog.dismiss();
    }

    @Override
    public void fetchCicle(final Circle circle) {
        // The circle is stored before the header is filled so that the join and add-post clicks
        // can use its id and name.
        this.circle = circle;
        tv_circle_name.setText(circle.getName());
        tv_circle_num.setText(circle.getMemberCount() + " 成员");
        tv_circle_post_num.setText(circle.getPostsCount() + " 话题");
        ImageLoader.getInstance().displayImage(circle.getCoverUrl(), iv_circle_cover, ImageDisplayOptUtils.getGrowthImageDisplayOpt());

        collapsing_toolbar.setTitle(circle.getName());
        collapsing_toolbar.setExpandedTitleColor(Color.WHITE);
        collapsing_toolbar.setExpandedTitleGravity(3);
        collapsing_toolbar.setCollapsedTitleGravity(Gravity.CENTER);
        collapsing_toolbar.setCollapsedTitleTextColor(0xffffffff);
        AppCompatActivity parentActivity = (AppCompatActivity) getActivity();
        // The cast requires the host activity to be an AppCompatActivity, because it makes
        // tool_bar the activity's action bar.
        parentActivity.setSupportActionBar(tool_bar);
        parentActivity.getSupportActionBar();
        tv_title.setText(circle.getName());
        // An isJoin of 1 marks the user as a member already, so the join bar is hidden. Any other
        // value shows it.
        if (circle.getIsJoin() == 1) {
            ll_join.setVisibility(View.GONE);
        } else {
            ll_join.setVisibility(View.VISIBLE);
        }
        // This listener is attached here rather than in onViewCreated because it needs the loaded
        // circle. It opens the circle details with the id under the key Circle.
        iv_title_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CircleDetailsActivity.class);
                intent.putExtra("Circle", circle.getId());
                NavUtils.toActivity(getActivity(), intent);
            }
        });


    }

    @Override
    protected void onItemClick(View v) {
        // Opens the post detail screen with the id as a string, the post itself and a tag naming
        // this fragment. posotion and post are remembered so that a later PostUpdate event can
        // change this row.
        Intent intent = new Intent(getActivity(),
                NewPostDetailsActivity.class);
        intent.putExtra("postId",adapter.getDataList()
                .get(recyclerView.getChildPosition(v)).getId() +"");
        intent.putExtra("POST",adapter.getDataList()
                .get(recyclerView.getChildPosition(v)));
        intent.putExtra("Tag","CirclePostDetailsFragment");
        posotion = recyclerView.getChildPosition(v);
        post = adapter.getDataList().get(recyclerView.getChildPosition(v));
        NavUtils.toActivity(getActivity(), intent);
    }

    @Override
    public void joinCircleSucc() {
        ToastUtils.show(getActivity(), "成功加入圈子");
        ll_join.setVisibility(View.GONE);
    }

    @Override
    public void praiseSucc() {
        // Example: a post with 4 praises becomes praised with 5, and only that row is redrawn.
        // canclePraiseSucc does the reverse, going from 5 back to 4.
        adapter.getDataList().get(posotion).setIsPraise(1);
        adapter.getDataList().get(posotion).setPraiseCount(adapter.getDataList().get(posotion).getPraiseCount() + 1);
        adapter.notifyItemChanged(posotion);
    }

    @Override
    public void canclePraiseSucc() {
        adapter.getDataList().get(posotion).setIsPraise(0);
        adapter.getDataList().get(posotion).setPraiseCount(adapter.getDataList().get(posotion).getPraiseCount() - 1);
        adapter.notifyItemChanged(posotion);
    }

    public void onEvent(CircleModelImpl.PublishPostEvent event) {

        if (getView() != null) {
            // Only an event with status 0 adds a post. Its content goes through the emoji parser
            // before it is placed at the top of the list.
            if (event.getStatus() == 0) {
                Post post = event.getPost();
                post.setContent(emojiParser.demojizedText(post.getContent()));
                adapter.getDataList().add(0, post);
                adapter.notifyDataSetChanged();
            }
        }

    }

    public void onEvent(PostUpdate event) {
        LogUtils.e("gtt", "gtt22" + event.getPraiseNum());
        // The praise count is replaced by the event's value, while the comment count is increased
        // by the event's amount. For example, 3 comments and a commentNum of 2 give 5.
        adapter.getDataList().get(posotion).setPraiseCount(event.getPraiseNum());
        adapter.getDataList().get(posotion).setCommentCount(adapter.getDataList().get(posotion).getCommentCount() + event.getCommentNum());
        adapter.notifyItemChanged(posotion);
    }

    /**
     * Event for the row at posotion: praiseNum is an absolute total and commentNum is an amount to
     * add.
     */
    public static class PostUpdate {
        private long praiseNum;
        private long commentNum;

        public long getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(long commentNum) {
            this.commentNum = commentNum;
        }

        public long getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(long praiseNum) {
            this.praiseNum = praiseNum;
        }
    }


    /**
     * Starts as ACTION_MOVE, so the top-of-list expansion in onScrolled waits until a real
     * ACTION_UP has been seen.
     */
    private int touchState = MotionEvent.ACTION_MOVE;

    /**
     * Fades the add-post button from 10% to full opacity over 350 ms, and once that ends marks the
     * button as shown again. The animation objects are built on the first call and then reused.
     */
    public void AnimR() {
        if (alO == null) {
            alO = new AlphaAnimation(0.1f, 1.0f);
            alO.setDuration(350);//设置动画持续时间
            alO.setFillAfter(true);
            setR = new AnimationSet(false);
            setR.addAnimation(alO);
            setR.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        }
        iv_add_post.startAnimation(alO);
        alO.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                canSrcollR = true;
            }
        });
    }

    /**
     * Fades the add-post button out over 350 ms. Because fillAfter is set, the button stays
     * invisible after the animation until AnimR runs.
     */
    public void AnimL() {

        if (taL == null) {

            taL = new TranslateAnimation    //位移动画效果
                    (Animation.RELATIVE_TO_SELF, 0.90f
                            , Animation.RELATIVE_TO_SELF, 0.0f
                            , Animation.RELATIVE_TO_SELF, 0.0f
                            , Animation.RELATIVE_TO_SELF, 0.0f
                    );
            taL.setDuration(200);//设置动画持续时间
            taL.setFillAfter(true);
            taL.setDuration(350);
            alT = new AlphaAnimation(1.0f, 0.0f);
            alT.setDuration(350);//设置动画持续时间
            alT.setFillAfter(true);
            setL = new AnimationSet(false);
            setL.setStartOffset(450);
            setL.addAnimation(alT);
            setL.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        }
        iv_add_post.startAnimation(alT);


    }
}

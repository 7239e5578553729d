/*
 * Shows a paged, pull-to-refresh list of posts and sends taps on a row to post detail, video,
 * circle and image screens. The presenter loads pages through loadData and onNextPage, then calls
 * back setData, reportSucc or deletePost. The fields posotion and post hold the row tapped last,
 * so those callbacks and PostUpdate events act on that row. A bottom dialog opened from a row's
 * more icon offers delete when the signed-in user wrote the post and a three-option report sheet
 * otherwise. The fragment is registered on the default EventBus from onCreate to onDestroy, so
 * onEvent only receives PostUpdate events in that span.
 */
package com.drabevik.tongxue.ui.circle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.circle.PersonHomePageResponse;
import com.drabevik.tongxue.model.entity.Post;
import com.drabevik.tongxue.model.entity.PostMedia;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.circle.HotPostPresenter;
import com.drabevik.tongxue.presenter.circle.HotPostPresenterImpl;
import com.drabevik.tongxue.ui.adapter.HotPostAdapter;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.exoplayer.PlayerActivity;
import com.drabevik.tongxue.ui.user.GrowthMainPicActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.circle.HotPostView;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@FragmentWithArgs
public class HotPostFragment
        extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Post>, HotPostView, HotPostPresenter, HotPostAdapter, HotPostAdapter.MyViewHolder>
        implements HotPostView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Required argument, copied from the "type" bundle key by
     * HotPostFragmentBuilder.injectArguments.
     */
    @Arg
    int type;
    /**
     * The options view and its dialog are created on the first more-tap and reused for every later
     * row.
     */
    private View mPickerView;
    private PickerDialog mDialog;
    /**
     * Index of the row acted on last; deletePost and onEvent use it, so a tap must set it before
     * those callbacks arrive.
     */
    private int posotion;
    /**
     * Post at posotion when the row was tapped; the shared dialog's listeners read this field at
     * click time, not the post from the row that created them.
     */
    private Post post;
    /**
     * Delete-or-report button in mPickerView; its label is set again each time the dialog opens,
     * because one view serves every row.
     */
    Button item_report;

    /**
     * A new report sheet is built each time a non-owner picks report; reportSucc dismisses the
     * current one.
     */
    private View mReportView;
    private PickerDialog mReportDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers this fragment as the swipe layout's refresh listener.
        contentView.setOnRefreshListener(this);
    }

    @Override
    protected HotPostAdapter createLoadMoreAdapter() {
        // The adapter starts empty and setData fills it.
        return new HotPostAdapter(new ArrayList<>());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_hotpost;
    }

    @NonNull
    @Override
    public HotPostPresenter createPresenter() {
        return new HotPostPresenterImpl(getActivity());
    }

    @Override
    protected void onNextPage(int currentPage) {
        presenter.onLoadMore(currentPage);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchPost(pullToRefresh);
    }


    @Override
    public void setData(List<Post> data) {
        super.setData(data);
        // A non-empty page replaces the adapter's whole list. A null or empty result instead
        // clears the reach-end flag and shows the footer.
        if (data != null && data.size() > 0) {
            adapter.setDataList(data);
            adapter.notifyDataSetChanged();
        } else {
            mEndlessRecyclerOnScrollListener.setReachEnd(false);
            adapter.showFooter();
        }
    }

    @Override
    protected void onBindItemView(final HotPostAdapter.MyViewHolder holder) {
        super.onBindItemView(holder);
        // Each listener calls holder.getPosition() when clicked, not when bound, so it finds the
        // row's current index after items are inserted or removed.
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posotion = holder.getPosition();
                post = adapter.getDataList().get(posotion);
                if (null == mDialog) {
                    mDialog = new PickerDialog(getActivity());
                }
                // Listeners are wired only once, when the shared view is first inflated.
                if (null == mPickerView) {
                    mPickerView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_hotpost, null);
                    item_report= (Button) mPickerView.findViewById(R.id.item_report);
                    Button item_cancel= (Button) mPickerView.findViewById(R.id.item_cancel);
                    item_report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (User.isLogined(getActivity())){
                            // The owner test compares the signed-in user's id with the post's user
                            // id; on a match the presenter deletes the post and calls back
                            // deletePost, which closes mDialog.
                            if (SPUtil.getUser(getActivity()).getId() ==post.getUserId()){
                                presenter.deletePost(post.getId());
                            }else {
                                // For someone else's post, the options dialog closes and a report
                                // sheet with three choices replaces it.
                                mDialog.dismiss();
                                mReportDialog = new PickerDialog(getActivity());
                                mReportView = View.inflate(getActivity(), R.layout.pop_report, null);
                                mReportView.findViewById(R.id.type_1).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The first argument is the chosen option (type_1 sends 1,
                                        // type_2 sends 2, type_3 sends 3); the second is 1 in all
                                        // three; the third is the post id.
                                        presenter.postInform(1, 1, post.getId());
                                    }
                                });
                                mReportView.findViewById(R.id.type_2).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        presenter.postInform( 2, 1, post.getId());

                                    }
                                });
                                mReportView.findViewById(R.id.type_3).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        presenter.postInform( 3, 1, post.getId());

                                    }
                                });
                                mReportDialog.showBottom(mReportView);
                            }}
                        }
                    });

                    item_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                }

                // The label is chosen after showing, on every open, using the same login and owner
                // test as the click handler, so the label matches what a click will do.
                mDialog.showBottom(mPickerView);
                LogUtils.e("gtt",post.getUserId()+":"+post.getContent());
                if (User.isLogined(getActivity())){
                if (SPUtil.getUser(getActivity()).getId() ==post.getUserId()){
                    item_report.setText("删除");
                }else {
                    item_report.setText("举报");
                }
                }else{
                    item_report.setText("举报");
                }
            }
        });
        holder.video_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the first media item: its media URL goes in as the intent data and its
                // screen URL as the "URIPIC" extra; get(0) throws when the post has no media.
                posotion = holder.getPosition();
                post = adapter.getDataList().get(posotion);
                Intent intent = new Intent(getActivity(), PlayerActivity.class)
                        .setData(Uri.parse(post.getPostsMedias().get(0).getMediaUrl()));
                intent.putExtra("URIPIC",post.getPostsMedias().get(0).getScreenUrl());
                getActivity().startActivity(intent);

            }
        });
        holder.tv_circlename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the post's circle, passing its id as "CircleId".
                Intent intent = new Intent(getActivity(), CirclePostDetailsActivity.class);
                posotion = holder.getPosition();
                post = adapter.getDataList().get(posotion);
                intent.putExtra("CircleId", post.getCircleId());
                NavUtils.toActivity(getActivity(), intent);
            }
        });
        holder.ng_hotpost_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Collects every media URL of the row's post in order and passes the tapped grid
                // index as "position". For example, a tap on the third image of four sends
                // position 2 with all four URLs.
                Post ngPost = adapter.getDataList().get(holder.getPosition());
                ArrayList<String> imageList = new ArrayList<>();
                for (int i = 0;i < ngPost.getPostsMedias().size();i++){
                    imageList.add(ngPost.getPostsMedias().get(i).getMediaUrl());
                }
                Intent intent=new Intent(holder.getItemView().getContext(),GrowthMainPicActivity.class);
                intent.putStringArrayListExtra("URIs",imageList);
                intent.putExtra("position",position);
                holder.getItemView().getContext().startActivity(intent);
            }
        });



    }

    @Override
    protected void onItemClick(View v) {
        // The row index comes from recyclerView.getChildPosition(v). The id is sent as a decimal
        // string, which NewPostDetailsActivity parses back with Long.parseLong, along with the
        // Post itself and the "Tag" extra.
        Intent intent = new Intent(getActivity(), NewPostDetailsActivity.class);
        intent.putExtra("postId", adapter.getDataList().get(recyclerView.getChildPosition(v)).getId() + "");
        intent.putExtra("POST", adapter.getDataList().get(recyclerView.getChildPosition(v)));
        intent.putExtra("Tag", "HotPostFragment");
        // Records the opened row so a PostUpdate sent while viewing details updates this row.
        posotion = recyclerView.getChildPosition(v);
        post  =  adapter.getDataList().get(recyclerView.getChildPosition(v));
        LogUtils.e("gtt1111111", adapter.getDataList().get(recyclerView.getChildPosition(v)).getId() + "");
        NavUtils.toActivity(getActivity(), intent);
    }

    @Override
    public void fetchPersonHomePageSucc(PersonHomePageResponse personHomePageResponse) {

    }

    @Override
    public void reportSucc() {
        // Closes the report sheet opened by the last report choice.
        ToastUtils.show(getActivity(),"举报成功");
        mReportDialog.dismiss();
    }

    @Override
    public void deletePost() {
        // Removes the recorded post from the list and animates removal at the recorded index, then
        // closes the options dialog.
        adapter.getDataList().remove(post);
        adapter.notifyItemRemoved(posotion);
        mDialog.dismiss();
    }

    public void onEvent(PostUpdate event) {
        LogUtils.e("gtt", "gtt22" + event.getPraiseNum());
        // The praise count is replaced with the event's value, while commentNum is added to the
        // current count. For example, 5 comments plus an event commentNum of 2 gives 7.
        adapter.getDataList().get(posotion).setPraiseCount(event.getPraiseNum());
        adapter.getDataList().get(posotion).setCommentCount(adapter.getDataList().get(posotion).getCommentCount() + event.getCommentNum());
        adapter.notifyItemChanged(posotion);
    }

    /**
     * Event read by onEvent: praiseNum is used as the new total and commentNum as an amount to
     * add.
     */
    public static class PostUpdate {
        private long commentNum;
        private long praiseNum;

        public long getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(long CommentNum) {
            this.commentNum = CommentNum;
        }

        public long getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(long PraiseNum) {
            this.praiseNum = PraiseNum;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it, onEvent would never be called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

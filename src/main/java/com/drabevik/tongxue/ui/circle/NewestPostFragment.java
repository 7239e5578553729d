/*
 * Shows a paged, pull-to-refresh list of posts: the presenter fetches pages and the base fragment
 * drives the adapter. Taps on a row's controls open a bottom sheet to delete one's own post or
 * report another's, play its video, open its circle, or view its images full screen, and most
 * handlers first record the tapped row in posotion and post. Those two fields are shared state,
 * since deletePost and the PostUpdate handler later act on whichever row was last recorded. The
 * fragment registers with EventBus in onCreate and unregisters in onDestroy, so onEvent receives
 * PostUpdate counts in between.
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
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.circle.PersonHomePageResponse;
import com.drabevik.tongxue.model.entity.Post;
import com.drabevik.tongxue.model.entity.PostMedia;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.circle.NewestPostPresenter;
import com.drabevik.tongxue.presenter.circle.NewestPostPresenterImpl;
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

public class NewestPostFragment extends
        MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Post>, HotPostView, NewestPostPresenter, HotPostAdapter, HotPostAdapter.MyViewHolder>
        implements HotPostView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created lazily; mDialog and mPickerView are reused across rows, while mReportDialog and
     * mReportView are made anew each time the report sheet opens.
     */
    private PickerDialog mDialog, mReportDialog;
    private View mPickerView, mReportView;
    /**
     * Adapter position of the row last acted on, written by the click handlers and onItemClick and
     * read later by deletePost and onEvent.
     */
    private int posotion;
    /**
     * The post at posotion when it was recorded; deletePost removes this object from the list.
     */
    private Post post;
    /**
     * Kept as a field because the shared picker view's button label is rewritten on each opening
     * to suit the tapped post's owner.
     */
    Button item_report;
    /**
     * Filled from the Bundle key "type" by NewestPostFragmentBuilder.injectArguments; nothing in
     * this class reads it.
     */
    @Arg
    int type;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A swipe calls onRefresh on this fragment, which it inherits from the base class rather
        // than defining here.
        contentView.setOnRefreshListener(this);
    }

    @Override
    protected HotPostAdapter createLoadMoreAdapter() {
        // Starts empty; setData fills it once the presenter delivers posts.
        return new HotPostAdapter(new ArrayList<Post>());
    }

    @Override
    @NonNull
    public NewestPostPresenter createPresenter() {
        return new NewestPostPresenterImpl(getActivity());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchPost(pullToRefresh);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_hotpost;
    }

    @Override
    protected void onNextPage(int currentPage) {
        // currentPage comes from the base class's scroll handling; the presenter loads that page.
        presenter.onLoadMore(currentPage);
    }

    @Override
    public void setData(List<Post> data) {
        super.setData(data);
        // A null or empty result does not clear the adapter: it calls setReachEnd(false) on the
        // scroll listener and shows the footer, leaving earlier rows in place.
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
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not at bind time, so it matches the
                // row's current place in the list.
                posotion = holder.getPosition();
                post = adapter.getDataList().get(posotion);
                // The picker dialog and its view are built once; the report handler inside reads
                // the field post when tapped, so it acts on the row most recently opened.
                if (mDialog == null) {
                    mDialog = new PickerDialog(getActivity());
                }
                if (mPickerView == null) {
                    mPickerView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_hotpost, null);
                    item_report = (Button) mPickerView.findViewById(R.id.item_report);
                    Button item_cancel = (Button) mPickerView.findViewById(R.id.item_cancel);
                    // 点击其他
                    item_report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (User.isLogined(getActivity())) {
                                // The same user id check used for the label below: the owner's tap
                                // deletes, anyone else's opens the report sheet, and a logged-out
                                // tap does nothing.
                                if (SPUtil.getUser(getActivity()).getId() == post.getUserId()) {
                                    // mDialog stays open here; deletePost in this class dismisses
                                    // it.
                                    presenter.deletePost(post.getId());
                                } else {
                                    mDialog.dismiss();
                                    // A fresh report dialog and view are inflated for each report;
                                    // reportSucc dismisses the latest one.
                                    mReportDialog = new PickerDialog(getActivity());
                                    mReportView = View.inflate(getActivity(), R.layout.pop_report, null);
                                    mReportView.findViewById(R.id.type_1).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The first argument is 1, 2 or 3 according to which
                                            // option was tapped; the second is 1 in all three
                                            // handlers.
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
                    // 点击取消
                    item_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                }
                // The label is set on every opening because the view is shared and the previous
                // row may belong to another user.
                mDialog.showBottom(mPickerView);
                LogUtils.e("gtt", post.getUserId() + ":" + post.getContent());
                // 判断content是否是用户本人 是 删除 不是 举报
                if (User.isLogined(getActivity())) {
                    if (SPUtil.getUser(getActivity()).getId() == post.getUserId()) {
                        item_report.setText("删除");
                    } else {
                        item_report.setText("举报");
                    }
                } else {
                    item_report.setText("举报");
                }
            }
        });
        holder.video_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                posotion = holder.getPosition();
                post = adapter.getDataList().get(posotion);
                // Uses only the first media entry, passing its URL as the Intent data and its
                // screenshot URL under "URIPIC".
                Intent mpdIntent = new Intent(getActivity(), PlayerActivity.class).setData(Uri.parse(post.getPostsMedias().get(0).getMediaUrl()));
                mpdIntent.putExtra("URIPIC", post.getPostsMedias().get(0).getScreenUrl());
                getActivity().startActivity(mpdIntent);
            }
        });
        holder.tv_circlename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the circle id, under "CircleId".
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
                // position is the tapped image's index in the grid, while holder.getPosition()
                // picks the post; tapping the third of five images sends all five URLs and
                // position 2.
                Post ngPost = adapter.getDataList().get(holder.getPosition());
                ArrayList<String> imageList = new ArrayList<>();
                for (int i = 0; i < ngPost.getPostsMedias().size(); i++) {
                    imageList.add(ngPost.getPostsMedias().get(i).getMediaUrl());
                }
                Intent intent = new Intent(holder.getItemView().getContext(), GrowthMainPicActivity.class);
                intent.putStringArrayListExtra("URIs", imageList);
                intent.putExtra("position", position);
                holder.getItemView().getContext().startActivity(intent);
            }
        });
    }

    @Override
    protected void onItemClick(View v) {
        Intent intent = new Intent(getActivity(), NewPostDetailsActivity.class);
        // The id goes as a String under "postId", the whole post under "POST" and
        // "NewestPostFragment" under "Tag"; posotion and post are recorded so a later PostUpdate
        // event updates this row.
        intent.putExtra("postId", "" + adapter.getDataList().get(recyclerView.getChildPosition(v)).getId());
        intent.putExtra("POST", adapter.getDataList().get(recyclerView.getChildPosition(v)));
        intent.putExtra("Tag", "NewestPostFragment");
        posotion = recyclerView.getChildPosition(v);
        post = adapter.getDataList().get(recyclerView.getChildPosition(v));
        LogUtils.e("gtt1111111", "" + adapter.getDataList().get(recyclerView.getChildPosition(v)).getId());
        NavUtils.toActivity(getActivity(), intent);
    }

    @Override
    public void reportSucc() {
        ToastUtils.show(getActivity(), "举报成功");
        // Dismisses the report dialog created by the most recent report tap.
        mReportDialog.dismiss();
    }

    @Override
    public void deletePost() {
        // Removes by object and then notifies by the recorded index, so both must still refer to
        // the same row for the removal shown to match the data.
        adapter.getDataList().remove(post);
        adapter.notifyItemRemoved(posotion);
        mDialog.dismiss();
    }

    @Override
    public void fetchPersonHomePageSucc(PersonHomePageResponse personHomePageResponse) {

    }

    /**
     * Event carrying counts for the row last recorded; onEvent takes praiseNum as the new total
     * and commentNum as an amount to add.
     */
    public static class PostUpdate {
        private long praiseNum, commentNum;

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

    public void onEvent(PostUpdate event) {
        LogUtils.e("gtt", "gtt22" + event.getPraiseNum());
        // Example: with 3 comments shown, an event with praiseNum 10 and commentNum 2 sets praise
        // to 10 and comments to 5.
        adapter.getDataList().get(posotion).setPraiseCount(event.getPraiseNum());
        adapter.getDataList().get(posotion).setCommentCount(adapter.getDataList().get(posotion).getCommentCount() + event.getCommentNum());
        adapter.notifyItemChanged(posotion);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime, not only while visible, so updates posted
        // while a detail screen is on top still reach this list.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops EventBus from delivering events to this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Shows a class's news feed as a pull-to-refresh, load-more list with a header holding class
 * shortcuts and pinned posts. Loading, paging and every server action go through NewsPresenter,
 * which reports back through the NewsView callbacks. Each per-item click first records the tapped
 * item in infocenter and its adapter position in itemPosition. The success callbacks then patch
 * that same item in place and refresh only that row. Login and newly posted news arrive as
 * EventBus events between onCreate and onDestroy. The share dialog and the share helper send the
 * recorded item to social targets or to SMS.
 */
package com.drabevik.tongxue.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.ClassInfo;
import com.drabevik.tongxue.model.entity.Icomment;
import com.drabevik.tongxue.model.entity.Imedia;
import com.drabevik.tongxue.model.entity.Infocenter;
import com.drabevik.tongxue.model.entity.Praise;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.news.AddNewsModelImpl;
import com.drabevik.tongxue.presenter.NewsPresenter;
import com.drabevik.tongxue.presenter.NewsPresenterImpl;
import com.drabevik.tongxue.supportclas.CommentPopupWindow;
import com.drabevik.tongxue.supportclas.InputStatus;
import com.drabevik.tongxue.supportclas.LoadOtherClass;
import com.drabevik.tongxue.ui.adapter.NewsAdapter;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.base.Showvideo;
import com.drabevik.tongxue.ui.store.StoreListActivity;
import com.drabevik.tongxue.ui.user.CourseMeListActivity;
import com.drabevik.tongxue.ui.user.GrowthMainPicActivity;
import com.drabevik.tongxue.ui.user.ShareEditorActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.news.NewsView;
import com.drabevik.umeng.share.SocialShareHelper;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The list's adapter positions are offset by one from the data list because the header view holds
 * adapter position 0.
 */
public class NewsFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Infocenter>, NewsView,
        NewsPresenter, NewsAdapter, NewsAdapter.MyViewHolder> implements NewsView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, LoadOtherClass {
    /**
     * These header rows are looked up in onViewCreated from the inflated header view, not bound
     * from the fragment's own layout.
     */
    public RelativeLayout classmemebers;
    public RelativeLayout classsetting;
    public RelativeLayout classcourse;
    @Bind(R.id.add_news_icon)
    public ImageView add;
    @Bind(R.id.newsLogin)
    public FrameLayout newsLogin;
    @Bind(R.id.search_stores)
    public Button search_stores;
    @Bind(R.id.slideicon)
    public ImageView slideicon;
    /**
     * Starts at 0 and is set by fetchClassListSucc or loadothers. Every navigation intent sends it
     * to identify the current class.
     */
    long classId;
    /**
     * Replaced by onEvent(User) on login; praise, comment and delete calls all send its id.
     */
    User user = SPUtil.getUser(getActivity());
    TextView topNews;
    List<ClassInfo> list;
    private RelativeLayout commentEdit;
    private EditText commentText;
    private TextView commentCommit;
    /**
     * Holds the id of the comment chosen for deletion so that deleteCommentSucc can find and
     * remove it once the server confirms.
     */
    private Long deleteCommit;
    private LinearLayout deleteLayout;
    private LinearLayout cancleLayout;
    private CommentPopupWindow EditPop;
    private PickerDialog mDeleteDialog;
    private View mDeleteDialogView;
    private PickerDialog newsDeleteDialog;
    private View newsDeleteDialogView;
    private TextView newsdelete;
    private TextView newsdelete_cancle;
    private PickerDialog mShareDialog;
    private View mShareDialogView;
    private SocialShareHelper shareHelper;

    /**
     * Shared between the click handlers and the presenter callbacks: a click stores the tapped
     * item here, and the later success callback or share action works on whatever was stored last.
     */
    Infocenter infocenter;
    LinearLayout topContainer;

    /**
     * Set in onAttach from the host activity; slide() calls it to ask the host to show its side
     * panel.
     */
    public MyInterface myInterface;

    public interface MyInterface {

        void slideAppear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The fragment listens for its own pull-to-refresh gestures; see onRefresh in the base
        // class.
        contentView.setOnRefreshListener(this);

        shareHelper = new SocialShareHelper(getActivity());
        // Fetches the class list only for a logged-in user; otherwise onEvent(User) triggers the
        // fetch after login.
        if (User.isLogined(getActivity())) {
            presenter.fetchClassList(user.getId(), 2);
        }
        // The header is inflated without a parent and added as the adapter's first row, which is
        // what shifts every item position by one.
        View headview = LayoutInflater.from(view.getContext()).inflate(R.layout.headview, null);
        adapter.addHeaderView(new HeaderViewHolder(headview));

        classmemebers = (RelativeLayout) headview.findViewById(R.id.classmembers);
        classsetting = (RelativeLayout) headview.findViewById(R.id.classsetting);
        classcourse = (RelativeLayout) headview.findViewById(R.id.classcourse);

        // These listeners go on the header instances that are actually shown, each passing the
        // current classId at click time.
        classsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ClassSettingActivity.class);
                intent.putExtra("CLASSID", classId);
                NavUtils.toActivity(getActivity(), intent);
            }
        });

        classmemebers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ClassMembersActivity.class);
                intent.putExtra("CLASSID", classId);
                NavUtils.toActivity(getActivity(), intent);
            }
        });

        classcourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course list receives the class id under the "CourseId" key, not "CLASSID".
                Intent intent = new Intent(getActivity(), CourseMeListActivity.class);
                Log.e("classId", classId + "");
                intent.putExtra("CourseId", classId);
                NavUtils.toActivity(getActivity(), intent);
            }
        });
        // setData fills this container with pinned posts.
        topContainer = (LinearLayout) headview.findViewById(R.id.zhiding_container);

        // The share menu view is inflated once and reused. Every button routes to this fragment's
        // onClick, which dispatches on the view id.
        if (mShareDialogView == null) {
            mShareDialogView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_share_menu, null);
            mShareDialogView.findViewById(R.id.ibWeixinFriend).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.ibWeixinFriendArea).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.ibSinaWeibo).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.ibQQFriend).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.ibQQRoom).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.ibNote).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.tv_dissmiss).setOnClickListener(this);
        }
    }

    @Override
    public void loadothers(ClassInfo classInfo) {
        Log.e("gtt", "gtt" + classInfo.getId());
        classId = classInfo.getId();
        setNavTitle(classInfo.getClassName());
        presenter.setLoaction(classInfo.getId());
        // Clearing and notifying before the fetch keeps old posts from showing while the new class
        // loads.
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
        presenter.fetchNews(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement MyInterface, otherwise this cast throws
        // ClassCastException.
        myInterface = (MyInterface) activity;
    }

    @OnClick(R.id.search_stores)
    public void searchStores() {
        Intent intent = new Intent(getActivity(), StoreListActivity.class);
        intent.putExtra("cityId", SPUtil.getCity(getActivity()).getAreaId());
        intent.putExtra("longitude", Double.parseDouble(SPUtil.getLongitude(getActivity())));
        intent.putExtra("latitude", Double.parseDouble(SPUtil.getLatitude(getActivity())));
        intent.putExtra("catIds", "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15");
        NavUtils.toActivity(getActivity(), intent);
    }

    @OnClick(R.id.classmembers)
    public void classMemebers() {
        Intent intent = new Intent(getActivity(), ClassMembersActivity.class);
        intent.putExtra("CLASSID", classId);
        NavUtils.toActivity(getActivity(), intent);
    }

    @OnClick(R.id.classcourse)
    public void classCourse() {
        Intent intent = new Intent(getActivity(), CourseMeListActivity.class);
        Log.e("classId", classId + "");
        intent.putExtra("CourseId", classId);
        NavUtils.toActivity(getActivity(), intent);
    }

    @OnClick(R.id.classsetting)
    public void classsetting() {
        Intent intent = new Intent(getActivity(), ClassSettingActivity.class);
        intent.putExtra("CLASSID", classId);
        NavUtils.toActivity(getActivity(), intent);
    }

    @OnClick(R.id.add_news_icon)
    public void add() {
        Intent intent = new Intent(getActivity(), AddNewsActivity.class);
        intent.putExtra("CLASSID", classId);
        NavUtils.toActivity(getActivity(), intent);
    }

    @OnClick(R.id.slideicon)
    public void slide() {
        myInterface.slideAppear();
    }


    @Override
    protected void onItemClick(View v) {
        // adapter position 0 is the header view
        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
        intent.putExtra("infocenter", adapter.getDataList().get(recyclerView.getChildAdapterPosition(v) - 1));
        NavUtils.toActivity(getActivity(), intent);
    }

    @Override
    protected NewsAdapter createLoadMoreAdapter() {
        return new NewsAdapter(new ArrayList<Infocenter>());
    }

    @NonNull
    @Override
    public NewsPresenter createPresenter() {
        return new NewsPresenterImpl(getActivity());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_news;
    }

    @Override
    protected void onNextPage(int currentPage) {
        // Paging is delegated to the presenter, which returns results through the base class's
        // load-more handling.
        presenter.onLoadMore(currentPage);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        Log.e("test", "loadData");

        // pullToRefresh is passed through so the presenter can tell a user refresh from an initial
        // load.
        presenter.fetchNews(pullToRefresh);
    }

    /**
     * Adapter position of the last item acted on, header included. The success callbacks pass it
     * to notifyItemChanged or notifyItemRemoved.
     */
    int itemPosition;

    @Override
    protected void onBindItemView(final NewsAdapter.MyViewHolder holder) {
        super.onBindItemView(holder);

        holder.ll_thumb_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemPosition = holder.getAdapterPosition();
                // Subtracting one converts adapter position to data index; for example, adapter
                // position 3 maps to getDataList().get(2).
                infocenter = adapter.getDataList().get(holder.getAdapterPosition() - 1);
                Log.e("gttposition", itemPosition + "");
                // The thumb's selected state decides between praising and cancelling; praiseSucc
                // or praise_cancleSucc then updates the item.
                if (holder.thumb_up.isSelected()) {
                    presenter.praise_cancle(infocenter.getId(), 2, user.getId());
                } else {
                    presenter.praise(infocenter.getId(), 2, user.getId());
                }
            }
        });
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemPosition = holder.getAdapterPosition();
                infocenter = adapter.getDataList().get(holder.getAdapterPosition() - 1);
                // Each comment tap opens a fresh input popup and rewires its send button, so the
                // send listener always captures this holder's item.
                EditPop = new InputStatus(getActivity(), getActivity().getWindow()).getInputOn();
                commentEdit = (RelativeLayout) EditPop.getmEditView();
                commentText = (EditText) commentEdit.findViewById(R.id.edit_comment);
                commentText.setHint("发表评论");
                commentText.requestFocus();

                commentCommit = (TextView) commentEdit.findViewById(R.id.fasong);
                commentCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank input shows a toast and sends nothing.
                        if (commentText.getText().toString().equals("")) {
                            Toast.makeText(holder.getItemView().getContext(), "输入不能为空哦~", Toast.LENGTH_LONG).show();
                        } else {
                            // A top-level comment passes empty reply fields; the reply path below
                            // passes "2" and the replied-to user id instead.
                            presenter.comment(infocenter.getId(), 2, user.getId(), commentText.getText().toString(), "", "");
                            commentText.setText("");
                            // After sending, the text is cleared and the soft keyboard hidden;
                            // commentSucc appends the returned comment.
                            new InputStatus(holder.getItemView().getContext(), getActivity().getWindow()).inputManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
                        }

                    }
                });
            }
        });
        // Child n of comment_more is matched to comment n of the item's comment list, so finalN
        // captures that index for the listener.
        for (int n = 0; n < holder.comment_more.getChildCount(); n++) {
            final int finalN = n;
            holder.comment_more.getChildAt(n).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemPosition = holder.getAdapterPosition();
                    infocenter = adapter.getDataList().get(holder.getAdapterPosition() - 1);
                    // own comment: offer deletion; otherwise reply to its author
                    if (infocenter.getCommentList().get(finalN).getUserId() == user.getId()) {
                        // The delete dialog and its view are created lazily and reused across
                        // items.
                        if (mDeleteDialog == null) {
                            mDeleteDialog = new PickerDialog(holder.getItemView().getContext());
                        }
                        if (mDeleteDialogView == null) {
                            mDeleteDialogView = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.dialog_commentdelete, null);
                        }
                        mDeleteDialog.showBottom(mDeleteDialogView);
                        deleteLayout = (LinearLayout) mDeleteDialogView.findViewById(R.id.comment_delete);
                        cancleLayout = (LinearLayout) mDeleteDialogView.findViewById(R.id.cancle);
                        // Both listeners are reset on every show so they capture the current
                        // finalN and holder.
                        deleteLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The comment id is stored before the request so that
                                // deleteCommentSucc can match it.
                                deleteCommit = infocenter.getCommentList().get(finalN).getId();
                                presenter.deleteComment(deleteCommit);
                                mDeleteDialog.dismiss();
                            }
                        });
                        cancleLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDeleteDialog.dismiss();
                            }
                        });
                    } else {
                        EditPop = new InputStatus(getActivity(), getActivity().getWindow()).getInputOn();
                        commentEdit = (RelativeLayout) EditPop.getmEditView();
                        commentText = (EditText) commentEdit.findViewById(R.id.edit_comment);
                        commentText.setHint("回复评论");
                        commentText.requestFocus();
                        commentCommit = (TextView) commentEdit.findViewById(R.id.fasong);
                        commentCommit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (commentText.getText().toString().equals("")) {
                                    Toast.makeText(holder.getItemView().getContext(), "输入不能为空哦~", Toast.LENGTH_LONG).show();
                                } else {
                                    // Reply path: the replied-to comment's author id is sent as a
                                    // string along with "2".
                                    presenter.comment(infocenter.getId(), 2, user.getId(), commentText.getText().toString(), "2", infocenter.getCommentList().get(finalN).getUserId() + "");
                                    commentText.setText("");
                                    new InputStatus(holder.getItemView().getContext(), getActivity().getWindow()).inputManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
                                }

                            }
                        });
                    }

                }
            });
        }
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemPosition = holder.getAdapterPosition();
                infocenter = adapter.getDataList().get(holder.getAdapterPosition() - 1);

                // The share dialog is created on first use. Its content view comes from
                // onViewCreated, and the buttons act on the infocenter stored just above.
                if (mShareDialog == null) {
                    mShareDialog = new PickerDialog(holder.getItemView().getContext());
                }
                mShareDialog.showBottom(mShareDialogView);
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsDeleteDialog == null) {
                    newsDeleteDialog = new PickerDialog(holder.getItemView().getContext());
                }
                if (newsDeleteDialogView == null) {
                    newsDeleteDialogView = LayoutInflater.from(holder.getItemView().getContext()).inflate(R.layout.dialog_newsdelete, null);
                }
                // The news-delete dialog is shown centered. Its confirm and cancel listeners are
                // rebound on each show for the current holder.
                newsDeleteDialog.showCenter(newsDeleteDialogView);
                newsdelete = (TextView) newsDeleteDialogView.findViewById(R.id.delete_yes);
                newsdelete_cancle = (TextView) newsDeleteDialogView.findViewById(R.id.delete_cancle);
                newsdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is resolved again when the user confirms, so the delete uses
                        // the holder's position at that moment.
                        itemPosition = holder.getAdapterPosition();
                        infocenter = adapter.getDataList().get(holder.getAdapterPosition() - 1);
                        presenter.deleteNews(user.getId(), infocenter.getId());
                        newsDeleteDialog.dismiss();
                    }
                });
                newsdelete_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newsDeleteDialog.dismiss();
                    }
                });
            }
        });
        holder.dongtai_picdisplay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemPosition = holder.getAdapterPosition();
                infocenter = adapter.getDataList().get(holder.getAdapterPosition() - 1);
                // Collects the image URL of every media entry and opens the viewer at the tapped
                // grid position; for example, tapping the second of three pictures opens a list of
                // three URLs at position 1.
                ArrayList<Imedia> mediaList = infocenter.getMediaList();
                ArrayList<String> imageList = new ArrayList<>();
                for (int i = 0; i < mediaList.size(); i++) {
                    String image = mediaList.get(i).getImage();
                    imageList.add(image);
                    LogUtils.d("xutianyi", image + position);
                }
                Intent intent = new Intent(holder.getItemView().getContext(), GrowthMainPicActivity.class);
                intent.putStringArrayListExtra("URIs", imageList);
                intent.putExtra("position", position);
                holder.getItemView().getContext().startActivity(intent);

            }
        });
        holder.video_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infocenter = adapter.getDataList().get(holder.getAdapterPosition() - 1);
                // The video player gets the first media entry's video and its image.
                String videoUrl = infocenter.getMediaList().get(0).getVideo();
                String ImageUrl = infocenter.getMediaList().get(0).getImage();

                Intent intent = new Intent(holder.getItemView().getContext(), Showvideo.class);
                intent.putExtra("URl", videoUrl);
                intent.putExtra("FROM",2);
                intent.putExtra("URIPIC", ImageUrl);
                holder.getItemView().getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void setData(List<Infocenter> data) {
        // super.setData runs first; the loops below then split pinned posts out of the list.
        super.setData(data);
        int i;
        // pinned items are shown in the header container instead of the list
        for (i = 0; i < data.size(); i++) {
            // The header container is emptied only when index 0 is pinned; for every pinned post a
            // row is inflated and added, and tapping it opens the post's detail screen.
            if (adapter.getDataList().get(i).getIsTop() == 1) {
                if (i == 0) {
                    topContainer.removeAllViews();
                }
                topContainer.setVisibility(View.VISIBLE);
                Log.e("gtt", i + "onBindItemView");
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.zhidingfiles, null);
                topNews = (TextView) view.findViewById(R.id.zhiding_content1);
                topNews.setText(data.get(i).getContent().toString());
                final Infocenter infocenter = data.get(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                        intent.putExtra("infocenter", infocenter);
                        NavUtils.toActivity(getActivity(), intent);
                    }
                });
                topContainer.addView(view);
            }
        }
        // Pinned posts are removed going backwards so that each removal leaves the not-yet-visited
        // lower indices unchanged; for example, with isTop values [1,0,1] it removes index 2 and
        // then index 0, leaving only the middle post.
        for (i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).getIsTop() == 1) {
                data.remove(i);
            }

        }
        // The filtered list replaces the adapter's data and the whole list is redrawn.
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * EventBus delivers a User after login: the fragment stores it, switches from the login prompt
     * to the logged-in controls and fetches the user's classes.
     */
    public void onEvent(User user) {
        Log.e("test", "UserEvent1");
        this.user = user;
        newsLogin.setVisibility(View.GONE);
        slideicon.setVisibility(View.VISIBLE);
        add.setVisibility(View.VISIBLE);
        Log.e("gttUSEID", user.getId() + "");
        presenter.fetchClassList(user.getId(), 2);
        Log.e("test", "UserEvent2");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, so both onEvent methods can run while this
        // fragment exists even without a view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void isLogin() {
        // The presenter's logged-in state: the login prompt is hidden and the slide and add icons
        // are shown.
        newsLogin.setVisibility(View.GONE);
        slideicon.setVisibility(View.VISIBLE);
        add.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotLogin() {
        // The logged-out state resets the title and shows only the login prompt.
        setNavTitle("动态");
        newsLogin.setVisibility(View.VISIBLE);
        slideicon.setVisibility(View.GONE);
        add.setVisibility(View.GONE);
    }

    @Override
    public void praiseSucc(Praise ip) {
        // Marks the stored item as praised, appends the returned praise and redraws that row.
        infocenter.setIsPraise(1);
        infocenter.getPraiseList().add(ip);
        adapter.notifyItemChanged(itemPosition);
    }

    @Override
    public void praiseFail() {

    }

    @Override
    public void praise_cancleSucc() {
        infocenter.setIsPraise(0);
        // Walks backwards and removes every praise whose user id matches the current user, so
        // removing one entry does not skip the next.
        for (int i = infocenter.getPraiseList().size() - 1; i >= 0; i--) {
            if (infocenter.getPraiseList().get(i).getUserId() == user.getId()) {
                infocenter.getPraiseList().remove(infocenter.getPraiseList().get(i));
            }
        }
        adapter.notifyItemChanged(itemPosition);
    }

    @Override
    public void praise_cancleFail() {

    }

    @Override
    public void deleteCommentSucc() {
        // Removes the comment whose id matches deleteCommit, as stored by the delete dialog, then
        // redraws the row.
        for (int i = 0; i < infocenter.getCommentList().size(); i++) {
            if (infocenter.getCommentList().get(i).getId() == deleteCommit) {
                infocenter.getCommentList().remove(infocenter.getCommentList().get(i));
            }
        }
        adapter.notifyItemChanged(itemPosition);
    }

    @Override
    public void deleteCommentFail() {

    }

    @Override
    public void commentSucc(Icomment ic) {
        // The comment returned by the server is appended to the stored item's list, so it shows
        // last in that row.
        infocenter.getCommentList().add(ic);
        adapter.notifyItemChanged(itemPosition);
    }

    @Override
    public void commentFail() {

    }

    @Override
    public void deleteNewsSucc() {
        // The stored item is removed by object, and the removal is announced at itemPosition,
        // which already includes the header offset.
        adapter.getDataList().remove(infocenter);
        adapter.notifyItemRemoved(itemPosition);
    }

    @Override
    public void deleteNewsFail() {

    }

    @Override
    public void fetchClassListSucc(List<ClassInfo> list) {
        // Defaults to the first class in the list; a null or empty list leaves classId and the
        // title as they were.
        if (list != null && list.size() > 0) {
            classId = list.get(0).getId();
            setNavTitle(list.get(0).getClassName().toString());
        }
    }

    @Override
    public void fetchClassListFail() {

    }

    @Override
    public void getSingleMemberFail() {

    }

    public void reload() {
        // Empties the list before asking the presenter to reload, so stale rows are not shown
        // meanwhile.
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
        presenter.reload();
    }

    public void onEvent(AddNewsModelImpl.CommitNewsEvent event) {
        // Only a successful commit (status 0) while the view exists adds the new post, at the top
        // of the list.
        if (getView() != null && event.getStatus() == 0) {
            adapter.getDataList().add(0, event.getInfocenter());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibWeixinFriend: {
                shareWeixinFriend();
                break;
            }
            case R.id.ibWeixinFriendArea: {
                shareWeixinFriendArea();
                break;
            }
            case R.id.ibSinaWeibo: {
                shareSinaWeibo();
                break;
            }
            case R.id.ibQQFriend: {
                ToastUtils.show(getActivity(), "QQfriends");
                shareQQFriend();
                break;
            }
            case R.id.ibQQRoom: {
                shareQQRoom();
                break;
            }
            case R.id.ibNote: {
                shareSMS();
                break;
            }
            case R.id.tv_dissmiss: {
                // mShareDialog exists by now because the dismiss button can only be seen after a
                // share tap has created and shown it.
                mShareDialog.dismiss();
                break;
            }
        }

    }

    private void shareSMS() {
        // SMS sharing sends the content and link with no title image; only failure shows a toast.
        shareHelper.shareSMS("在童学部落发布了动态：" + infocenter.getContent(),
                null, null, infocenter.getH5url(),
                new SocialShareHelper.ShareCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void shareSucc() {

                    }

                    @Override
                    public void shareFail() {
                        ToastUtils.show(getActivity(), "分享失败");
                    }
                });
    }

    private void shareQQFriend() {
        // Items with info type 3 share the launcher icon resource. All other items share their
        // first media image and must have at least one media entry.
        if (infocenter.getInfoType() == 3) {

            shareHelper.shareQQFriend("在童学部落发布了成长相册 ", infocenter.getContent(),
                    R.mipmap.ic_launcher_2, infocenter.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void shareSucc() {
                            ToastUtils.show(getActivity(), "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(getActivity(), "分享失败");
                        }
                    });
        } else {
            shareHelper.shareQQFriend("在童学部落发布了成长相册 ", infocenter.getContent(),
                    infocenter.getMediaList().get(0).getImage(), infocenter.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void shareSucc() {
                            ToastUtils.show(getActivity(), "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(getActivity(), "分享失败");
                        }
                    });
        }
    }

    private void shareQQRoom() {

        // Uses the same type-3 split as shareQQFriend: icon resource for type 3, first media image
        // otherwise.
        if (infocenter.getInfoType() == 3) {

            shareHelper.shareQQRoom("在童学部落发布了动态 ", infocenter.getContent(),
                    R.mipmap.ic_launcher_2, infocenter.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void shareSucc() {
                            ToastUtils.show(getActivity(), "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(getActivity(), "分享失败");
                        }
                    });
        } else {
            shareHelper.shareQQRoom("在童学部落发布了动态 ", infocenter.getContent(),
                    infocenter.getMediaList().get(0).getImage(), infocenter.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void shareSucc() {
                            ToastUtils.show(getActivity(), "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(getActivity(), "分享失败");
                        }
                    });
        }
    }

    /**
     * Weibo sharing goes through an in-app editor. It receives the title, the content with a
     * suffix, the link, and either the first image or, for type 3, a recommend flag.
     */
    private void shareWithCustomEditor(String type) {
        String content = infocenter.getContent();
        Intent intent = new Intent(getActivity(), ShareEditorActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", "在童学部落发布了动态 ");
        intent.putExtra("content", content + "@童学部落");
        if (infocenter.getInfoType() != 3) {
            intent.putExtra("imageUrl", infocenter.getMediaList().get(0).getImage());
        } else {
            intent.putExtra("recommend", true);
        }
        intent.putExtra("shareUrl", infocenter.getH5url());
        startActivity(intent);
    }

    private void shareSinaWeibo() {
        shareWithCustomEditor("sina_weibo");
    }

    private void shareWeixinFriend() {
        // The type-3 split matches the QQ methods: the icon for type 3, the first media image for
        // all other types.
        if (infocenter.getInfoType() == 3) {

            shareHelper.shareWeixinFriend("在童学部落发表动态 ", infocenter.getContent(),
                    R.mipmap.ic_launcher_2, infocenter.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void shareSucc() {
                            ToastUtils.show(getActivity(), "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(getActivity(), "分享失败");
                        }
                    });
        } else {
            shareHelper.shareWeixinFriend("在童学部落发表动态 ", infocenter.getContent(),
                    infocenter.getMediaList().get(0).getImage(), infocenter.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void shareSucc() {
                            ToastUtils.show(getActivity(), "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(getActivity(), "分享失败");
                        }
                    });
        }
    }

    private void shareWeixinFriendArea() {
        // The same type-3 split, used for the WeChat moments target.
        if (infocenter.getInfoType() == 3) {

            shareHelper.shareWeixinFriendArea("在童学部落发表动态 ", infocenter.getContent(),
                    R.mipmap.ic_launcher_2, infocenter.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void shareSucc() {
                            ToastUtils.show(getActivity(), "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(getActivity(), "分享失败");
                        }
                    });
        } else {
            shareHelper.shareWeixinFriendArea("在童学部落发表动态 ", infocenter.getContent(),
                    infocenter.getMediaList().get(0).getImage(), infocenter.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void shareSucc() {
                            ToastUtils.show(getActivity(), "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(getActivity(), "分享失败");
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the SSO handler registered for this request code, if there is one,
        // so that a login started by the share SDK can finish.
        UMSsoHandler ssoHandler = shareHelper.getmController().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}

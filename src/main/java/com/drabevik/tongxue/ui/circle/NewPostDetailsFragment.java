/*
 * Shows one circle post with its comments. The post is drawn into a header row placed above a
 * load-more comment list, and a bottom bar offers comment, praise, share and a more menu.
 * onViewCreated builds the comment dialog and asks the presenter for the details.
 * fetchPostDetailSucc fills the header once and redraws the praise section on every later result.
 * setData fills the comment rows and attaches the row listeners. Presenter callbacks such as
 * commentSucc, praiseSucc and deleteComment patch postCommentList and the adapter in place and
 * track commentNum. On destroy, the counts are posted on EventBus to the list fragment named by
 * Tag.
 */
package com.drabevik.tongxue.ui.circle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.circle.PersonHomePageResponse;
import com.drabevik.tongxue.model.circle.PostDetailResponse;
import com.drabevik.tongxue.model.entity.BusEvent;
import com.drabevik.tongxue.model.entity.Circle;
import com.drabevik.tongxue.model.entity.Post;
import com.drabevik.tongxue.model.entity.PostComment;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.circle.NewPostDetailsPresenter;
import com.drabevik.tongxue.presenter.circle.NewPostDetailsPresenterImpl;
import com.drabevik.tongxue.ui.adapter.NewPostDetailsAdapter;
import com.drabevik.tongxue.ui.adapter.PicGridAdapter;
import com.drabevik.tongxue.ui.adapter.PicGridCircleAdapter;
import com.drabevik.tongxue.ui.base.EmojiTextView;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.Login2OnclickListener;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.base.NoScrollGridView;
import com.drabevik.tongxue.ui.exoplayer.PlayerActivity;
import com.drabevik.tongxue.ui.user.GrowthMainPicActivity;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.circle.NewPostDetailsView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;
import com.tubb.picker.library.PickerDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Also serves as NewPostDetailsView, which receives the presenter's results, and as the
 * pull-to-refresh listener of contentView.
 */
public class NewPostDetailsFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<PostComment>, NewPostDetailsView, NewPostDetailsPresenter, NewPostDetailsAdapter, NewPostDetailsAdapter.MyViewHolder> implements NewPostDetailsView, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.contentView)
    SwipeRefreshLayout contentView;
    /**
     * Id of the post shown. It is given to the presenter when the presenter is created and again
     * with every detail and comment request.
     */
    @Arg
    long postId;
    @Arg
    Post postIntent;
    /**
     * Name of the list fragment this screen was opened from. onDestroy matches it against three
     * names to choose which PostUpdate event to post; an empty or unmatched value posts none.
     */
    @Arg
    String Tag;
    /**
     * Latest post from fetchPostDetailSucc. It is null until the first details arrive, and
     * onDestroy and onRefresh check for that.
     */
    private Post post;
    @Bind(R.id.flEdit)
    FrameLayout flEdit;
    @Bind(R.id.iv_title_more)
    ImageView iv_title_more;
    @Bind(R.id.ibNewsBack)
    ImageButton ibNewsBack;
    @Bind(R.id.flShare)
    FrameLayout flShare;
    @Bind(R.id.ivCollect)
    ImageView ivCollect;
    @Bind(R.id.flCollect)
    FrameLayout flCollect;
    @Bind(R.id.rl_all)
    RelativeLayout rl_all;
    private PickerDialog mPickerDialog;
    private View mPickerView;
    private EditText edt_Comment;
    private List<PostComment> postCommentList;
    private View headview;
    private TextView tv_praiseCount;
    private RelativeLayout rl_parise;
    /**
     * True while a comment request is in flight. It is set before presenter.comment and cleared in
     * commentSucc or commentFail, so any send in between only shows a toast.
     */
    private boolean commenting;
    private Circle circle;
    /**
     * Position of the comment being replied to, or -1 for a top-level comment. Both send paths use
     * it to choose between postCommentClick's id and -1 as the reply target.
     */
    private int Clickposition;
    /**
     * Comment last tapped for reply, praise or delete. Sending a reply uses its id, commentSucc
     * uses its nickname, and deleteComment removes this exact object.
     */
    private PostComment postCommentClick;
    private PicGridCircleAdapter picGridCircleAdapter;
    private NoScrollGridView ng_praise_pic;
    /**
     * Set to 1 by deletePost so that onDestroy posts no update for a post that no longer exists.
     */
    private int isDelete = 0;
    private UMShareListener umShareListener;
    private LinearLayout ll_parise;
    private PickerDialog mShareDialog;
    private View mShareDialogView;
    /**
     * Comments added minus comments deleted on this screen. For example, two sent and one deleted
     * gives 1. The value is sent with the PostUpdate in onDestroy.
     */
    private long commentNum=0;
    /**
     * List index of the comment whose praise was last toggled. praiseSucc and canclePraiseSucc
     * patch that entry.
     */
    private int positionPraise;
    /**
     * First details response. It stays null until fetchPostDetailSucc first runs, and the share
     * and more buttons do nothing while it is null.
     */
    private PostDetailResponse response;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the next fetchPostDetailSucc build the header again, including after the fragment
        // is recreated.
        isFirst = true;
        commenting = false;
        // Fills postId, postIntent and Tag from the arguments. This must happen before anything
        // reads them.
        FragmentArgs.inject(this);
        // Registration lets onEvent receive LoginCommit. onDestroy unregisters.
        EventBus.getDefault().register(this);
        // One listener is shared by every share action and turns each outcome (success, failure,
        // cancel) into a toast naming the platform.
        umShareListener = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.show(getActivity(), platform + " 分享成功啦");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.show(getActivity(), platform + " 分享失败啦");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.show(getActivity(), platform + " 分享取消啦");
            }
        };
    }

    @Override
    public void onDestroy() {
        // An update is posted only when an origin is known, the post was not deleted, and details
        // were loaded. commentNum and the post's current praise count then go to whichever of the
        // three list fragments Tag names.
        if (!TextUtils.isEmpty(Tag) && isDelete == 0 && post != null) {
            if (Tag.equals("HotPostFragment")) {
                LogUtils.e("gtt", "gtt2");
                HotPostFragment.PostUpdate postUpdate = new HotPostFragment.PostUpdate();
                postUpdate.setCommentNum(commentNum);
                postUpdate.setPraiseNum(post.getPraiseCount());
                EventBus.getDefault().post(postUpdate);
            } else if (Tag.equals("CirclePostDetailsFragment")) {
                CirclePostDetailsFragment.PostUpdate postUpdate = new CirclePostDetailsFragment.PostUpdate();
                postUpdate.setCommentNum(commentNum);
                postUpdate.setPraiseNum(post.getPraiseCount());
                EventBus.getDefault().post(postUpdate);
            } else if (Tag.equals("NewestPostFragment")) {
                NewestPostFragment.PostUpdate postUpdate = new NewestPostFragment.PostUpdate();
                postUpdate.setCommentNum(commentNum);
                postUpdate.setPraiseNum(post.getPraiseCount());
                EventBus.getDefault().post(postUpdate);
            }
        }
        // Unregisters before super.onDestroy so that no further events are delivered to a fragment
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.flShare)
    public void flShare() {
        // Sharing needs the loaded post's content and link, so nothing opens before the details
        // arrive.
        if (response == null) return;
        // A fresh dialog and view are built on every tap, unlike the more menu, which is reused.
        mShareDialog = new PickerDialog(getActivity());
        mShareDialogView = View.inflate(getActivity(), R.layout.dialog_share_menu, null);
        mShareDialogView.findViewById(R.id.ibWeixinFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeixinFriend(SHARE_MEDIA.WEIXIN);
            }
        });
        mShareDialogView.findViewById(R.id.ibWeixinFriendArea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeixinFriend(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        mShareDialogView.findViewById(R.id.ibSinaWeibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeixinFriend(SHARE_MEDIA.SINA);
            }
        });
        mShareDialogView.findViewById(R.id.ibQQFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeixinFriend(SHARE_MEDIA.QQ);
            }
        });
        mShareDialogView.findViewById(R.id.ibQQRoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWeixinFriend(SHARE_MEDIA.QZONE);
            }
        });
        mShareDialogView.findViewById(R.id.ibNote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SMS gets plain text plus the post link and no image. The other five targets go
                // through shareWeixinFriend, which adds a picture and a title.
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SMS)
                        .setCallback(umShareListener)
                        .withText("分享童学部落的动态：" + response.getPosts().getContent())
                        .withTargetUrl(response.getPosts().getH5url())
                        .share();
            }
        });

        mShareDialogView.findViewById(R.id.tv_dissmiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
            }
        });
        mShareDialog.showBottom(mShareDialogView);
    }

    private Button item_report;
    private PickerDialog mMoreDialog;
    private View mMorePickerView, mReportView;
    private PickerDialog mReportDialog;

    @OnClick(R.id.iv_title_more)
    public void iv_title_more() {
        // Both the post's owner id and the menu label depend on the loaded response, so a tap
        // before the details arrive is ignored.
        if (response == null) return;
        // The dialog and its view are created on the first tap and reused afterwards, so the
        // listeners below are attached only once.
        if (mMoreDialog == null) {
            mMoreDialog = new PickerDialog(getActivity());
        }
        if (mMorePickerView == null) {
            mMorePickerView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_hotpost, null);
            item_report = (Button) mMorePickerView.findViewById(R.id.item_report);
            Button item_cancel = (Button) mMorePickerView.findViewById(R.id.item_cancel);
            item_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMoreDialog.dismiss();
                }
            });
            item_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ownership is checked when the button is pressed. The author's own post is
                    // deleted through the presenter; for anyone else, the menu closes and a report
                    // dialog opens whose three buttons send report types 1, 2 and 3 for this post.
                    if (User.isLogined(getActivity())) {
                        if (SPUtil.getUser(getActivity()).getId() == response.getPosts().getUserId()) {
                            presenter.deletePost(response.getPosts().getId(), Tag);
                        } else {
                            mMoreDialog.dismiss();
                            mReportDialog = new PickerDialog(getActivity());
                            mReportView = View.inflate(getActivity(), R.layout.pop_report, null);
                            mReportView.findViewById(R.id.type_1).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    presenter.postInform(1, 1, response.getPosts().getId());
                                }
                            });
                            mReportView.findViewById(R.id.type_2).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    presenter.postInform(2, 1, response.getPosts().getId());
                                }
                            });
                            mReportView.findViewById(R.id.type_3).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    presenter.postInform(3, 1, response.getPosts().getId());
                                }
                            });
                            mReportDialog.showBottom(mReportView);
                        }
                    } else {
                        // A logged-out user is sent to the login screen instead.
                        NavUtils.toActivity(getActivity(), LoginActivity.class);
                    }

                }
            });
        }
        mMoreDialog.showBottom(mMorePickerView);
        // The label is reset on every opening because login state may have changed since the view
        // was built. It reads delete for the author and report otherwise, matching what the click
        // handler does.
        if (User.isLogined(getActivity())) {
            if (SPUtil.getUser(getActivity()).getId() == response.getPosts().getUserId()) {
                item_report.setText("删除");
            } else {
                item_report.setText("举报");
            }
        } else {
            item_report.setText("举报");
        }

    }

    /**
     * Picks the share picture by post type. Type 3 uses the first media URL, type 4 the first
     * media's screen image, and type 2 the cover, with the title replacing the text. Any other
     * type uses the app icon. All five platform buttons except SMS call this with their own
     * target.
     */
    private void shareWeixinFriend(SHARE_MEDIA shareMedia) {
        UMImage umImage;
        String content = response.getPosts().getContent();
        if (response.getPosts().getPostsType() == 3) {
            umImage = new UMImage(getActivity(), response.getPosts().getPostsMedias().get(0).getMediaUrl());
        } else if (response.getPosts().getPostsType() == 4) {
            umImage = new UMImage(getActivity(), response.getPosts().getPostsMedias().get(0).getScreenUrl());
        } else if (response.getPosts().getPostsType() == 2) {
            umImage = new UMImage(getActivity(), response.getPosts().getCoverUrl());
            content = response.getPosts().getTitle();
        } else {
            umImage = new UMImage(getActivity(), BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_2));
        }
        new ShareAction(getActivity()).setPlatform(shareMedia).setCallback(umShareListener)
                .withTitle("分享童学部落的动态")
                .withText(content)
                .withMedia(umImage)
                .withTargetUrl(response.getPosts().getH5url())
                .share();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back button finishes the hosting activity rather than popping a back stack.
        ibNewsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // popView must run before anything opens the comment dialog, because popWindow and the row
        // listeners use mPickerDialog and edt_Comment.
        popView();
        presenter.fetchPostDetails(postId);
        contentView.setOnRefreshListener(this);
        // The header is inflated here but filled only when the details arrive. Adding it now gives
        // it adapter position 0, so comments start at position 1.
        headview = LayoutInflater.from(getActivity()).inflate(R.layout.head_post_detail, null);
        adapter.addHeaderView(new HeaderViewHolder(headview));
    }

    @Override
    protected NewPostDetailsAdapter createLoadMoreAdapter() {
        // Starts empty; rows come later through setData.
        return new NewPostDetailsAdapter(new ArrayList<>());
    }

    @Override
    public void onRefresh() {
        // With no post loaded yet, or zero comments, the refresh is ended through refreshSucc
        // without asking the presenter for comments.
        if (post == null || post.getCommentCount() == 0) {
            refreshSucc();
        } else {
            loadData(true);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Both pull-to-refresh and load-more go through the presenter's comment fetch; the flag
        // tells it which one this is.
        presenter.fetchComment(pullToRefresh);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_post_detail;
    }

    @Override
    public void reportSucc() {
        // Only the report dialog needs closing, because the more menu was dismissed before it
        // opened.
        ToastUtils.show(getActivity(), "举报成功");
        mReportDialog.dismiss();
    }

    @Override
    public void deletePost() {
        // Marking the deletion first makes onDestroy, reached through finish, skip the PostUpdate.
        isDelete = 1;
        getActivity().finish();
    }

    @Override
    public void praiseSucc() {
        // positionPraise and postCommentList were set by the row's praise click. The change is
        // applied locally instead of refetching. The adapter position is the list index plus one
        // for the header, so praising the comment at index 2 refreshes item 3.
        postCommentList.get(positionPraise).setIsPraise(1);
        postCommentList.get(positionPraise).setPraiseCount(postCommentList.get(positionPraise).getPraiseCount() + 1);
        adapter.setDataList(postCommentList);
        adapter.notifyItemChanged(positionPraise + 1);
    }

    @Override
    public void canclePraiseSucc() {
        // Mirror of praiseSucc: the flag is cleared and the count lowered by one, for example from
        // 5 to 4.
        postCommentList.get(positionPraise).setIsPraise(0);
        postCommentList.get(positionPraise).setPraiseCount(postCommentList.get(positionPraise).getPraiseCount() - 1);
        adapter.setDataList(postCommentList);
        adapter.notifyItemChanged(positionPraise + 1);
    }

    @Override
    public void praisePostSucc() {
        // Icon and flag change at once. The refetch then redraws the praise avatars and total;
        // since isFirst is false by now, it leaves the rest of the header untouched.
        ivCollect.setImageResource(R.drawable.ic_post_detail_praise);
        post.setIsPraise(1);
        presenter.fetchPostDetails(postId);

    }

    @Override
    public void canclePostPraiseSucc() {
        ivCollect.setImageResource(R.drawable.ic_post_detail_praise_normal);
        post.setIsPraise(0);
        presenter.fetchPostDetails(postId);
    }

    /**
     * Reply prefix built in popWindow and shown as the input hint. Both success and failure reset
     * it.
     */
    private String replyPre;

    @Override
    public void commentSucc(PostComment postComment) {
        // The returned comment is given the current user's name and avatar before it is shown.
        postComment.setNickname(SPUtil.getUser(getActivity()).getNickname());
        postComment.setAvatar(SPUtil.getUser(getActivity()).getAvatar());
        // A reply is labelled with the replied-to comment's nickname only when the returned
        // comment has reply content and that nickname is non-empty.
        if (!TextUtils.isEmpty(postComment.getReplyContent()) && !(postCommentClick.getNickname() == null) && !TextUtils.isEmpty(postCommentClick.getNickname())) {
            postComment.setReplyNickname(postCommentClick.getNickname());
        }
        // The text was encoded with emojiText before sending, so it is decoded back with
        // demojizedText for display.
        postComment.setContent(emojiParser.demojizedText(postComment.getContent()));
        // The new comment goes on top at list index 0, and the whole list is redrawn.
        postCommentList.add(0, postComment);
        adapter.setDataList(postCommentList);
        adapter.notifyDataSetChanged();
        // The reply state is reset, so the next send is a top-level comment unless a row is tapped
        // again.
        replyPre = "";
        Clickposition = -1;
        edt_Comment.setText("");
        mPickerDialog.dismiss();
        commentNum++;
        commenting = false;

    }

    @Override
    public void commentFail() {
        // Failure resets the same input state as success but leaves the list and commentNum
        // unchanged.
        replyPre = "";
        Clickposition = -1;
        edt_Comment.setText("");
        mPickerDialog.dismiss();
        commenting = false;
    }

    /**
     * True until the first detail result has built the header. onCreate sets it again.
     */
    private Boolean isFirst = true;

    @Override
    public void fetchPersonHomePageSucc(PersonHomePageResponse personHomePageResponse) {

    }

    @Override
    public void fetchPostDetailSucc(final PostDetailResponse response) {
        // post is replaced on every result, so listeners that read the field see the latest praise
        // flag.
        post = response.getPosts();
        // Header views, listeners and postCommentList are set only on the first result. Later
        // results, such as those after praising, skip to the praise section below.
        if (isFirst) {
            // The header is added again when the adapter reports no items at all.
            if(adapter.getItemCount() == 0){
                adapter.addHeaderView(new HeaderViewHolder(headview));
            }
            // this.response keeps this first result; later calls update only post.
            postCommentList = response.getComments();
            this.response = response;
            CircleImageView user_pic = (CircleImageView) headview.findViewById(R.id.user_pic);
            TextView user_name = (TextView) headview.findViewById(R.id.user_name);
            TextView commit_time = (TextView) headview.findViewById(R.id.commit_time);
            EmojiTextView content = (EmojiTextView) headview.findViewById(R.id.content);
            NoScrollGridView ng_hotpost_pic = (NoScrollGridView) headview.findViewById(R.id.ng_hotpost_pic);
            ng_praise_pic = (NoScrollGridView) headview.findViewById(R.id.ng_praise_pic);
            FrameLayout video_more = (FrameLayout) headview.findViewById(R.id.video_more);
            ImageView video_homepic = (ImageView) headview.findViewById(R.id.video_homepic);
            tv_praiseCount = (TextView) headview.findViewById(R.id.tv_praiseCount);
            final WebView wvIntro = (WebView) headview.findViewById(R.id.wvIntro);
            rl_parise = (RelativeLayout) headview.findViewById(R.id.rl_parise);
            ll_parise = (LinearLayout) headview.findViewById(R.id.ll_parise);
            final LinearLayout ll_content_head = (LinearLayout) headview.findViewById(R.id.ll_content_head);
            final TextView tv_loading = (TextView) headview.findViewById(R.id.tv_loading);

            ImageLoader.getInstance().displayImage(post.getAvatar(), user_pic, ImageDisplayOptUtils.getUserPicDisplayOpt());
            user_name.setText(post.getNickname());
            commit_time.setText(post.getFormatCreatedAt());
            content.setVisibility(View.VISIBLE);
            // Type 2 shows its title as text and its content as HTML in wvIntro, with JavaScript
            // off. Other types show the decoded content.
            if (post.getPostsType() != 2) {
                content.setText(emojiParser.demojizedText(post.getContent()));
            } else {
                content.setText(post.getTitle());
                wvIntro.setVisibility(View.VISIBLE);
                WebSettings ws = wvIntro.getSettings();
                ws.setJavaScriptEnabled(false);
                wvIntro.loadDataWithBaseURL(null, response.getPosts().getContent(), "text/html", "UTF-8", null);

                // For type 2, the list and header body stay hidden, with the loading text showing,
                // until the HTML page finishes. Other types reveal them at the end of this block.
                wvIntro.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        recyclerView.setVisibility(View.VISIBLE);
                        ll_content_head.setVisibility(View.VISIBLE);
                        tv_loading.setVisibility(View.GONE);
                    }
                });
            }
            // Type 3 shows its media as an image grid. Tapping one opens the viewer with every
            // media URL and the tapped index.
            if (post.getPostsType() == 3) {
                ng_hotpost_pic.setVisibility(View.VISIBLE);
                ng_hotpost_pic.setAdapter(new PicGridAdapter(getActivity(), post.getPostsMedias(), 2));
                ng_hotpost_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ArrayList<String> imageList = new ArrayList<String>();
                        for (int i = 0; i < post.getPostsMedias().size(); i++) {
                            imageList.add(post.getPostsMedias().get(i).getMediaUrl());
                        }
                        Intent intent = new Intent(getActivity(), GrowthMainPicActivity.class);
                        intent.putStringArrayListExtra("URIs", imageList);
                        intent.putExtra("position", position);
                        // 启动一个新的Activity
                        getActivity().startActivity(intent);
                    }
                });
            } else {
                ng_hotpost_pic.setVisibility(View.GONE);

            }
            // Type 4 shows the first media's screen image as a cover. Tapping it plays the first
            // media URL, passing that screen image along.
            if (post.getPostsType() == 4) {
                video_more.setVisibility(View.VISIBLE);
                video_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        @SuppressWarnings("ResourceType") Intent mpdIntent = new Intent(getActivity(), PlayerActivity.class).setData(Uri.parse(post.getPostsMedias().get(0).getMediaUrl()));
                        mpdIntent.putExtra("URIPIC", post.getPostsMedias().get(0).getScreenUrl());
                        getActivity().startActivity(mpdIntent);
                    }
                });
                int deviceWidth = UIUtils.getDeviceWidth(getActivity());
                // The cover height is the device width divided by 1.4 and truncated. For example,
                // a 1080-pixel-wide screen gives 771 pixels.
                int headerHeight = (int) (deviceWidth / 1.4);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(deviceWidth, headerHeight);
                video_homepic.setLayoutParams(layoutParams);
                ImageLoader.getInstance().displayImage(post.getPostsMedias().get(0).getScreenUrl(), video_homepic, ImageDisplayOptUtils.getGrowthImageDisplayOpt());
            } else {
                video_more.setVisibility(View.GONE);

            }
            if (post.getIsPraise() == 0) {
                ivCollect.setImageResource(R.drawable.ic_post_detail_praise_normal);
            } else {
                ivCollect.setImageResource(R.drawable.ic_post_detail_praise);
            }
            // The toggle reads the post field at click time, so the post from the latest fetch
            // decides between praise and cancel.
            flCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (User.isLogined(getActivity())) {
                        if (post.getIsPraise() == 0) {
                            presenter.praisePost(post.getId());
                        } else {
                            presenter.canclePraisePost(post.getId());
                        }
                    } else {
                        NavUtils.toActivity(getActivity(), LoginActivity.class);

                    }
                }
            });
            user_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CircleCenterActivty.class);
                    intent.putExtra("userId", post.getUserId());
                    intent.putExtra("userName", post.getNickname());
                    intent.putExtra("avatar", post.getAvatar());
                    NavUtils.toActivity(getActivity(), intent);
                }
            });

            // Non-HTML posts need no page load, so the list and header are revealed right away.
            if (post.getPostsType() != 2) {
                recyclerView.setVisibility(View.VISIBLE);
                ll_content_head.setVisibility(View.VISIBLE);
                tv_loading.setVisibility(View.GONE);
            }
        }
        // From here on, the code runs on every result, first or later.
        isFirst = false;
        // Uses the response parameter, not the stored field, so the praise grid and total reflect
        // the latest fetch.
        if (response.getPraises() != null && response.getPraises().size() > 0) {
            ng_praise_pic.setAdapter(new PicGridCircleAdapter(getActivity(), response.getPraises()));
            tv_praiseCount.setText("赞 " + response.getPraisesTotalRecord());
            ng_praise_pic.setVisibility(View.VISIBLE);
            rl_parise.setVisibility(View.VISIBLE);
            ll_parise.setVisibility(View.VISIBLE);
            ng_praise_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // With more than seven praisers, cell 6 or later opens the post's member list;
                    // otherwise the tapped praiser's page opens. For example, with 10 praisers
                    // cell 6 opens the list, while with 5 praisers cell 4 opens that user's page.
                    if (position >= 6 && response.getPraises().size() > 7) {
                        Intent intent = new Intent(getActivity(), CircleMemberActivity.class);
                        intent.putExtra("postId", response.getPosts().getId());
                        NavUtils.toActivity(getActivity(), intent);
                    } else {
                        Intent intent = new Intent(getActivity(), CircleCenterActivty.class);
                        intent.putExtra("userId", response.getPraises().get(position).getId());
                        intent.putExtra("userName", response.getPraises().get(position).getNickname());
                        intent.putExtra("avatar", response.getPraises().get(position).getAvatar());
                        NavUtils.toActivity(getActivity(), intent);
                    }
                }
            });
        } else {
            // With no praisers, the whole praise section is hidden.
            rl_parise.setVisibility(View.GONE);
            ll_parise.setVisibility(View.GONE);
            ng_praise_pic.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteComment() {
        // Removes the object saved on the delete click rather than an index, then lowers
        // commentNum.
        adapter.getDataList().remove(postCommentClick);
        adapter.notifyDataSetChanged();
        commentNum--;
    }

    @Override
    public void fetchPostDetailFail() {
        // On failure, the more button and the bottom bar are hidden, and Tag is cleared so that
        // onDestroy posts nothing.
        iv_title_more.setVisibility(View.GONE);
        rl_all.setVisibility(View.GONE);
        Tag = "";
    }

    @NonNull
    @Override
    public NewPostDetailsPresenter createPresenter() {
        // The presenter is given postId here as well as with each request.
        NewPostDetailsPresenterImpl newPostDetailsPresenter = new NewPostDetailsPresenterImpl(getActivity());
        newPostDetailsPresenter.setPostId(postId);
        return newPostDetailsPresenter;
    }

    @OnClick(R.id.flEdit)
    public void flEdit() {
        // Clears any reply target, so the send goes out as a top-level comment. The hint set after
        // popWindow replaces any earlier reply prefix.
        replyPre = "";
        Clickposition = -1;
        popWindow();
        edt_Comment.setHint("写下你的感受...");
    }

    private void popView() {
        // Built once and shown many times by popWindow, so the typed text survives between
        // openings until a send clears it.
        mPickerDialog = new PickerDialog(getActivity());
        mPickerView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_comment, null);
        edt_Comment = (EditText) mPickerView.findViewById(R.id.edt_Comment);
        final Button bt_comment = (Button) mPickerView.findViewById(R.id.bt_comment);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,

                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button style follows whether the box has text: blue with text, gray when
                // empty.
                String commentText = s.toString();
                if (!TextUtils.isEmpty(commentText)) {
                    bt_comment.setTextColor(Color.WHITE);
                    bt_comment.setBackgroundResource(R.drawable.comment_bt_blue);
                } else {
                    bt_comment.setTextColor(0xffa0a0a0);
                    bt_comment.setBackgroundResource(R.drawable.comment_bt_gray);
                }
            }
        };
        edt_Comment.addTextChangedListener(textWatcher);
        // Sending goes through logined, which ignores empty input and any send while commenting is
        // still true.
        bt_comment.setOnClickListener(new Login2OnclickListener(52) {
            @Override
            public void logined(View view) {
                if (!TextUtils.isEmpty(edt_Comment.getText().toString())) {
                    if (!commenting) {
                        commenting = true;
                        // The text is encoded with emojiText before sending. Clickposition then
                        // selects either a reply to postCommentClick or a top-level comment with
                        // -1.
                        String content = emojiParser.emojiText(edt_Comment.getText().toString());
                        LogUtils.e("content:---", content);
                        if (Clickposition != -1) {
                            presenter.comment(postId, content, postCommentClick.getId());
                        } else {
                            presenter.comment(postId, content, -1);
                        }
                    } else {
                        ToastUtils.show(getActivity(), "正在上传评论，请稍等");
                    }
                }
            }
        });
    }

    public void popWindow() {
        edt_Comment.requestFocus();
        // Only a reply target changes the hint, to the reply prefix with the tapped comment's
        // nickname.
        if (Clickposition != -1) {
            replyPre = "回复" + postCommentClick.getNickname() + ":";
            edt_Comment.setHint(replyPre);
        }
        // The keyboard is requested 200 ms later on the timer's thread, after showBottom below has
        // put the dialog up. The timer cancels itself after its single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) edt_Comment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edt_Comment, 0);
                timer.cancel();
            }

        }, 200);
        mPickerDialog.showBottom(mPickerView);
    }

    @Override
    public void setData(List<PostComment> data) {
        // A null result leaves the adapter's current rows and postCommentList in place; an empty
        // one clears the rows. It skips the empty check, which would hide the post header.
        if (data != null) {
            adapter.setDataList(data, data.size() > 0);
            adapter.notifyDataSetChanged();
            postCommentList = data;
            LogUtils.e("gtt", data.size() + "data.size()");
        }
        // The footer is hidden and the list shown whether or not data arrived.
        adapter.hideFooter();
        recyclerView.setVisibility(View.VISIBLE);
        // Each call hands the adapter a new set of row listeners.
        adapter.setOnItemClickLitener(new NewPostDetailsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(PostComment postComment, int position) {
                if (User.isLogined(getActivity())) {
                    // The choice between praise and cancel follows the row's current flag.
                    // Position and comment are remembered for praiseSucc and canclePraiseSucc.
                    if (postComment.getIsPraise() == 0) {
                        presenter.praise(postComment.getId());
                    } else {
                        presenter.canclePrasise(postComment.getId());
                    }
                    positionPraise = position;
                    postCommentClick = postComment;
                } else {
                    NavUtils.toActivity(getActivity(), LoginActivity.class);
                }
            }
        });
        adapter.setOnCommentClickLisener(new NewPostDetailsAdapter.OnCommentClickLisener() {
            @Override
            public void onCommentClick(PostComment postComment, int position) {
                // The reply target is set before popWindow so the hint can name the comment's
                // author.
                NewPostDetailsFragment.this.Clickposition = position;
                NewPostDetailsFragment.this.postCommentClick = postComment;
                popWindow();
                //评论回复
            }
        });
        adapter.setOnIconClickListener(new NewPostDetailsAdapter.OnIconClickLitener() {
            @Override
            public void onIconClick(final PostComment postComment, int posotion) {
                Intent intent = new Intent(getActivity(), CircleCenterActivty.class);
                intent.putExtra("userId", postComment.getUserId());
                intent.putExtra("userName", postComment.getNickname());
                intent.putExtra("avatar", postComment.getAvatar());
                NavUtils.toActivity(getActivity(), intent);
            }
        });
        adapter.setOnDeleteClickListener(new NewPostDetailsAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(final PostComment postComment, int position) {
                // postCommentClick is what deleteComment removes once the presenter reports
                // success.
                Clickposition = position + 1;
                postCommentClick = postComment;
                // The alert is shown first, then its window content is replaced by
                // dialog_main_info with confirm and cancel texts.
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.show();
                Window window = alertDialog.getWindow();
                window.setContentView(R.layout.dialog_main_info);
                ((TextView) window.findViewById(R.id.tv_dialog_title)).setText("提示");
                ((TextView) window.findViewById(R.id.tv_dialog_message)).setText("确定删除此评论吗？");
                TextView tv_dialog_queding = (TextView) window.findViewById(R.id.tv_dialog_queding);
                tv_dialog_queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming asks the presenter to delete by comment id and closes the
                        // alert at once; the row goes only when deleteComment is called back.
                        presenter.deleteComment(postComment.getId());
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
                // Any open comment dialog is closed as the confirm dialog appears.
                mPickerDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.flComment)
    public void flComment() {
        // Position 1 is the first comment, just below the header row.
        recyclerView.scrollToPosition(1);
    }


    /**
     * Handles LoginCommit from EventBus by sending any text left in the comment box. Unlike the
     * send button, it also refuses text that SPUtil.stripEmoji would change, and shows a toast
     * instead.
     */
    public void onEvent(LoginCommit event) {
        if (!TextUtils.isEmpty(edt_Comment.getText().toString())) {
            String content = emojiParser.emojiText(edt_Comment.getText().toString());
            LogUtils.e("content:1", content);
            String str = SPUtil.stripEmoji(content);
            if (!content.equals(str)) {
                ToastUtils.show(getActivity(), "不能含有非法字符");
            } else {
                if (!commenting) {
                    commenting = true;
                    // Same target choice as the send button: a reply to postCommentClick when
                    // Clickposition is set, otherwise -1.
                    if (Clickposition != -1) {
                        presenter.comment(postId, content, postCommentClick.getId());
                    } else {
                        presenter.comment(postId, content, -1);
                    }
                } else {
                    ToastUtils.show(getActivity(), "正在上传评论，请稍等");
                }
            }
        }
    }

    /**
     * Event type received by onEvent; it is posted with the login success message.
     */
    public static class LoginCommit extends BusEvent {

        @Override
        public String getClientSuccMsg() {
            return "登录成功";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so that platform screens started by a share can
        // report back to umShareListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

}

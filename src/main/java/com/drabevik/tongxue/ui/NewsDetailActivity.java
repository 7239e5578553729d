/*
 * Shows one feed post passed in the launching Intent under "infocenter": its author, time, text,
 * images or video, likes and comments. It lets the viewer like, comment, reply, delete and share
 * the post. onCreate fills the views once from that Infocenter. After that, user actions go to the
 * MVP presenter, and its success callbacks patch the view containers in place rather than
 * reloading the post. The signed-in User from SPUtil decides whether the delete icon shows and
 * whether tapping a comment offers deletion or a reply, and the send button's listener is switched
 * between plain comments and replies.
 */
package com.drabevik.tongxue.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Icomment;
import com.drabevik.tongxue.model.entity.Imedia;
import com.drabevik.tongxue.model.entity.Infocenter;
import com.drabevik.tongxue.model.entity.Praise;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.news.NewsDetailPresenter;
import com.drabevik.tongxue.presenter.news.NewsDetailPresenterImpl;
import com.drabevik.tongxue.supportclas.GridViewAdapter;
import com.drabevik.tongxue.ui.adapter.NewsAdapter;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.NoScrollGridView_copy;
import com.drabevik.tongxue.ui.base.Showvideo;
import com.drabevik.tongxue.ui.user.GrowthMainPicActivity;
import com.drabevik.tongxue.ui.user.ShareEditorActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.news.NewsDetailView;
import com.drabevik.umeng.share.SocialShareHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;
import com.tubb.picker.library.PickerDialog;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends MvpActivity<NewsDetailView, NewsDetailPresenter> implements NewsDetailView, View.OnClickListener {

    @Bind(R.id.user_pic)
    public ImageView user_pic;
    @Bind(R.id.user_name)
    public TextView user_name;
    @Bind(R.id.commit_time)
    public TextView commit_time;
    @Bind(R.id.content_detail)
    public TextView news_content;
    @Bind(R.id.dongtai_picdisplay)
    public NoScrollGridView_copy dongtai_picdisplay;
    @Bind(R.id.video_more)
    public FrameLayout video_more;
    @Bind(R.id.praise_container)
    public LinearLayout praise_container;
    @Bind(R.id.praise_more)
    public LinearLayout praise_more;
    @Bind(R.id.thumb_up)
    public ImageView thumb_up;
    @Bind(R.id.comment_container)
    public LinearLayout comment_container;
    @Bind(R.id.comment_more)
    public LinearLayout comment_more;
    @Bind(R.id.line_item)
    public View line;
    @Bind(R.id.comment)
    public LinearLayout comment;
    @Bind(R.id.delete)
    public ImageView delete;
    @Bind(R.id.share)
    public LinearLayout share;
    @Bind(R.id.one)
    public ScrollView scrollView;

    /**
     * The post shown on screen. It is assigned once in onCreate and read by the click handlers.
     * Nothing here adds to or removes from its praise or comment lists, so those keep the contents
     * they had at launch.
     */
    Infocenter infocenter;
    @Bind(R.id.edit_comment)
    public EditText comment_ed;
    @Bind(R.id.fasong)
    public TextView commentCommit;

    /**
     * Fetched in onCreate. It opens the keyboard when a comment or reply starts and hides it after
     * a send.
     */
    public InputMethodManager inputManager;


    /**
     * Signed-in user read in onCreate. Its id is compared with post and comment author ids, and it
     * is sent with the delete-post, like and comment requests.
     */
    User user;
    /**
     * Holds the layout params of the most recently added like avatar; it is overwritten for each
     * avatar added in onCreate or praiseSucc.
     */
    LinearLayout.LayoutParams praise_pic;


    /**
     * Bottom sheet for deleting one's own comment. The dialog and its view are created on first
     * use and reused for every later comment row.
     */
    private PickerDialog mDeleteDialog;
    private View mDeleteDialogView;

    /**
     * Share sheet built lazily by share() and kept for reuse; its view's buttons call this
     * activity's onClick.
     */
    private PickerDialog mShareDialog;
    private View mShareDialogView;
    private SocialShareHelper shareHelper;
    private LinearLayout cancleLayout;
    private LinearLayout deleteLayout;
    /**
     * Comment row whose delete was confirmed. deleteCommentSucc removes this view, so it must be
     * set before presenter.deleteComment is called.
     */
    private View deletedRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // The post arrives as a Parcelable extra and is dereferenced right away, so the caller
        // must always supply it.
        infocenter = getIntent().getParcelableExtra("infocenter");
        setNavTitle("动态详情");
        // Runs after setContentView, because ButterKnife looks up every bound id in the inflated
        // layout.
        ButterKnife.bind(this);
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        shareHelper = new SocialShareHelper(this);
        user = SPUtil.getUser(this);
        // Only the post's author sees the delete icon.
        if (infocenter.getUserId() == user.getId()) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }
        // A tap sends deleteNews at once, with no confirm step; deleteNewsSucc then closes the
        // screen.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteNews(user.getId(), infocenter.getId());
            }
        });
        // Header: avatar, nickname, creation time formatted by NewsAdapter.getTime, and body text.
        ImageLoader.getInstance().displayImage(infocenter.getAvatar(), user_pic, ImageDisplayOptUtils.getUserPicDisplayOpt());
        user_name.setText(infocenter.getNickname());
        commit_time.setText(NewsAdapter.getTime(infocenter.getCreatedAt()));
        news_content.setText(infocenter.getContent());
        //1图片 2视频
        if (infocenter.getInfoType() == 1) {
            //展示图片
            video_more.setVisibility(View.GONE);
            // Collects each media item's image URL in list order; this list feeds the grid
            // adapter.
            ArrayList<Imedia> mediaList = infocenter.getMediaList();
            ArrayList<String> imageList = new ArrayList<>();
            for (int i = 0; i < mediaList.size(); i++) {
                String image = mediaList.get(i).getImage();
                imageList.add(image);
            }
            // Column count by image count: 1 gives 1, 2 gives 2, 3 gives 3, 4 gives 2 (a 2x2
            // grid), and 5 or more gives 3. With zero images no branch runs and the grid keeps its
            // layout default.
            if (imageList.size() == 1) {
                dongtai_picdisplay.setNumColumns(1);
            } else if (imageList.size() == 2) {
                dongtai_picdisplay.setNumColumns(2);
            } else if (imageList.size() == 3) {
                dongtai_picdisplay.setNumColumns(3);
            } else if (imageList.size() == 4) {
                dongtai_picdisplay.setNumColumns(2);
            } else if (imageList.size() >= 5) {
                dongtai_picdisplay.setNumColumns(3);
            }
            // The grid is made a square one device-width wide, for example 1080 by 1080 pixels on
            // a 1080-pixel-wide screen.
            ViewGroup.LayoutParams params = dongtai_picdisplay.getLayoutParams();
            params.width = UIUtils.getDeviceWidth(this);
            params.height = UIUtils.getDeviceWidth(this);
            dongtai_picdisplay.setLayoutParams(params);
            dongtai_picdisplay.setVisibility(View.VISIBLE);
            dongtai_picdisplay.setAdapter(new GridViewAdapter(imageList, this));
            // A tap rebuilds the URL list from the media list in the same order as the grid. It
            // then opens GrowthMainPicActivity at the tapped position, so the grid position and
            // the list index match.
            dongtai_picdisplay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<String> imageList = new ArrayList<String>();
                    ArrayList<String> mlist = new ArrayList<String>();
                    for (com.drabevik.tongxue.model.entity.Imedia media : infocenter.getMediaList()) {
                        imageList.add(media.getImage());
                    }
                    Intent intent = new Intent(mContext, GrowthMainPicActivity.class);
                    intent.putExtra("URIs", imageList);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });
        } else if (infocenter.getInfoType() == 2) {
            //展示视频
            dongtai_picdisplay.setVisibility(View.GONE);
            video_more.setVisibility(View.VISIBLE);
            // For video, only the first media item is used. Its cover image fills a square frame
            // one device-width wide, and tapping the cover starts Showvideo with that item's video
            // URL, its image URL and FROM set to 2.
            ImageView imv = (ImageView) video_more.findViewById(R.id.video_homepic);
            ViewGroup.LayoutParams params = video_more.getLayoutParams();
            params.width = UIUtils.getDeviceWidth(this);
            params.height = UIUtils.getDeviceWidth(this);
            video_more.setLayoutParams(params);
            ImageLoader.getInstance().displayImage(infocenter.getMediaList().get(0).getImage().toString(), imv, ImageDisplayOptUtils.getUserPicDisplayOpt());
            imv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String videoUrl = infocenter.getMediaList().get(0).getVideo();
                    String ImageUrl = infocenter.getMediaList().get(0).getImage();
                    Intent intent = new Intent(mContext, Showvideo.class);
                    intent.putExtra("URl", videoUrl);
                    intent.putExtra("FROM", 2);
                    intent.putExtra("URIPIC", ImageUrl);
                    mContext.startActivity(intent);
                }
            });

        } else {
            //其他类型不显示图片和视频
            dongtai_picdisplay.setVisibility(View.GONE);
            video_more.setVisibility(View.GONE);
        }
        // When likes exist, the avatar row is rebuilt and the thumb's selected state follows
        // getIsPraise (1 means selected). With no likes the thumb is set unselected and the block
        // is hidden.
        List<Praise> mpraiseList = infocenter.getPraiseList();
        //点赞人的列表

        if (mpraiseList.size() != 0) {
            praise_more.removeAllViews();
            praise_container.setVisibility(View.VISIBLE);
            // The thumb's selected state is the screen's record of whether the viewer has liked;
            // praise() reads it to choose between like and unlike.
            if (infocenter.getIsPraise() == 1) {
                thumb_up.setSelected(true);
            } else {
                thumb_up.setSelected(false);
            }
            for (int i = 0; i < mpraiseList.size(); i++) {
                ImageView imv = new ImageView(this);
                // Each avatar is tagged with the liker's id boxed as a Long. praise_cancleSucc
                // looks the viewer's avatar up with a Long tag, and findViewWithTag uses equals,
                // so both sides must be Long.
                imv.setTag(Long.valueOf(mpraiseList.get(i).getUserId()));
                ImageLoader.getInstance().displayImage(mpraiseList.get(i).getAvatar(), imv, ImageDisplayOptUtils.getUserPicDisplayOpt());
                // addView gives the child default LinearLayout params, which are then edited in
                // place to a 70-by-70-pixel square with 15-pixel left, top and bottom margins.
                praise_more.addView(imv);
                praise_pic = (LinearLayout.LayoutParams) imv.getLayoutParams();
                praise_pic.height = 70;
                praise_pic.width = 70;
                praise_pic.gravity = Gravity.CENTER_VERTICAL;
                praise_pic.leftMargin = 15;
                praise_pic.topMargin = 15;
                praise_pic.bottomMargin = 15;
            }
        } else {
            thumb_up.setSelected(false);
            praise_more.removeAllViews();
            praise_container.setVisibility(View.GONE);
        }
        //评论人的列表显示，并添加listener监听
        final List<Icomment> mlist = infocenter.getCommentList();
        if (mlist.size() == 0) {
            comment_more.removeAllViews();
            comment_container.setVisibility(View.GONE);
        } else {
            comment_more.removeAllViews();
            comment_container.setVisibility(View.VISIBLE);
            for (int i = 0; i < mlist.size(); i++) {
                // Each comment becomes a row inflated from news_details_commit. Rows are added in
                // list order, so child n of comment_more matches comment list index n when built.
                View view = View.inflate(mContext, R.layout.news_details_commit, null);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                ImageView iv_news_detail = (ImageView) view.findViewById(R.id.iv_news_detail);
                tv_content.setText(mlist.get(i).getContent());
                String commentText;//评论人昵称
                // The name line reads "nick@replyNick: " for a reply or "nick:  " otherwise, for
                // example "Ann@Bo: " versus "Ann:  ".
                if (mlist.get(i).getReplyNickname() != null) {
                    commentText = mlist.get(i).getNickname() + "@" + mlist.get(i).getReplyNickname() + ": ";//@谁
                } else {
                    commentText = mlist.get(i).getNickname() + ":  ";
                }
                tv_name.setText(commentText);
                ImageLoader.getInstance().displayImage(mlist.get(i).getAvatar(), iv_news_detail, ImageDisplayOptUtils.getUserPicDisplayOpt());
                comment_more.addView(view);
            }
        }
        // The divider shows only when there are both likes and comments. line is itself the
        // line_item view, so findViewById on it returns that same view.
        if (mpraiseList.size() != 0 && mlist.size() != 0) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.findViewById(R.id.line_item).setVisibility(View.GONE);
        }
        // Click handlers are attached after all rows exist. Each captures its index n, which
        // selects the matching comment in infocenter's list, and the clicked row itself.
        for (int n = 0; n < comment_more.getChildCount(); n++) {
            final int finalN = n;
            comment_more.getChildAt(n).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final View row = v;
                    //进行回复或删除评论操作
                    if (infocenter.getCommentList().get(finalN).getUserId() == user.getId()) {
                        //删除自己的评论
                        if (mDeleteDialog == null) {
                            mDeleteDialog = new PickerDialog(NewsDetailActivity.this);
                        }
                        if (mDeleteDialogView == null) {
                            mDeleteDialogView = LayoutInflater.from(NewsDetailActivity.this).inflate(R.layout.dialog_commentdelete, null);
                        }
                        // The sheet is shown before its buttons are looked up; both lookups read
                        // the reused dialog view.
                        mDeleteDialog.showBottom(mDeleteDialogView);

                        deleteLayout = (LinearLayout) mDeleteDialogView.findViewById(R.id.comment_delete);
                        cancleLayout = (LinearLayout) mDeleteDialogView.findViewById(R.id.cancle);
                        // These listeners are set again on every row tap, so the delete button
                        // acts on the row that was tapped most recently.
                        deleteLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row is stored before the request goes out, so
                                // deleteCommentSucc removes the matching view.
                                deletedRow = row;
                                presenter.deleteComment(infocenter.getCommentList().get(finalN).getId());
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
                        // toggleSoftInput shows the keyboard when it is hidden, and the hint marks
                        // reply mode.
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        comment_ed.setHint("回复评论");
                        // This replaces the send button's listener that ButterKnife bound to
                        // commit_comment. After the viewer taps someone else's comment, every
                        // later send becomes a reply to that comment's author until the plain
                        // comment button is tapped.
                        commentCommit.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Empty text only gets a toast. Otherwise the reply is sent with
                                // "2" and the tapped comment author's id as the last two
                                // arguments, where a plain comment passes two empty strings. The
                                // field is then cleared and the keyboard hidden.
                                if (comment_ed.getText().toString().equals("")) {
                                    Toast.makeText(getApplication(), "输入不能为空哦~", Toast.LENGTH_LONG).show();
                                } else {
                                    presenter.comment(infocenter.getId(), 2, user.getId(), comment_ed.getText().toString(), "2", "" + infocenter.getCommentList().get(finalN).getUserId());
                                    comment_ed.setText("");
                                    inputManager.hideSoftInputFromWindow(comment_ed.getWindowToken(), 0);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @OnClick(R.id.backicon_newsdetail)
    public void back() {
        finish();
    }

    /**
     * Returns to plain-comment mode. The send button is pointed back at commit_comment, replacing
     * any reply listener set by a comment row tap.
     */
    @OnClick(R.id.comment)
    public void comment() {
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        comment_ed.setHint("发表评论");
        commentCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit_comment();
            }
        });
    }
    /**
     * The sheet view is inflated once and its buttons are wired to this activity's onClick. Later
     * calls only show the same dialog again, so the listeners are not registered twice.
     */
    @OnClick(R.id.share)
    public void share() {
        if (mShareDialog == null) {
            mShareDialog = new PickerDialog(this);
        }
        if (mShareDialogView == null) {
            mShareDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_share_menu, null);
            mShareDialogView.findViewById(R.id.ibWeixinFriend).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.ibWeixinFriendArea).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.ibSinaWeibo).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.ibQQFriend).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.ibQQRoom).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.ibNote).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.tv_dissmiss).setOnClickListener(this);
        }
        mShareDialog.showBottom(mShareDialogView);
    }

    @OnClick(R.id.ll_thumb_up)
    //点赞或取消点赞
    public void praise() {
        if (thumb_up.isSelected()) {
            //取消点赞
            presenter.praise_cancle(infocenter.getId(), 2, user.getId());

        } else {
            presenter.praise(infocenter.getId(), 2, user.getId());
        }
    }

    //评论操作
    @OnClick(R.id.fasong)
    public void commit_comment() {
        // Only an empty string is refused with a toast; text of spaces is sent. The two trailing
        // empty strings mark a comment that is not a reply, and the presenter's commentSucc adds
        // it to the screen.
        if (comment_ed.getText().toString().equals("")) {
            Toast.makeText(this, "输入不能为空哦~", Toast.LENGTH_LONG).show();
        } else {
            presenter.comment(infocenter.getId(), 2, user.getId(), comment_ed.getText().toString(), "", "");
            comment_ed.setText("");
            inputManager.hideSoftInputFromWindow(comment_ed.getWindowToken(), 0);
        }
    }

    @NonNull
    @Override
    public NewsDetailPresenter createPresenter() {
        // Mosby calls this to build the presenter that receives this view's requests and calls
        // back the *Succ and *Fail methods below.
        return new NewsDetailPresenterImpl(mContext);
    }

    @Override
    public void deleteNewsSucc() {
        finish();
    }

    @Override
    public void deleteNewsFail() {

    }

    @Override
    public void praiseSucc(Praise ip) {
        // Adds the new liker's avatar with the same Long tag and 70-pixel sizing used in onCreate.
        // It also shows the row and its container, which were hidden if the post started with no
        // likes.
        thumb_up.setSelected(true);
        ImageView imv = new ImageView(this);
        ImageLoader.getInstance().displayImage(ip.getAvatar(), imv, ImageDisplayOptUtils.getUserPicDisplayOpt());
        imv.setTag(Long.valueOf(ip.getUserId()));
        praise_more.addView(imv);
        praise_pic = (LinearLayout.LayoutParams) imv.getLayoutParams();
        praise_pic.height = 70;
        praise_pic.width = 70;
        praise_pic.gravity = Gravity.CENTER_VERTICAL;
        praise_pic.leftMargin = 15;
        praise_pic.topMargin = 15;
        praise_pic.bottomMargin = 15;
        praise_more.setVisibility(View.VISIBLE);
        praise_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void praiseFail() {

    }

    @Override
    public void praise_cancleSucc() {
        thumb_up.setSelected(false);
        // Finds the viewer's own avatar by a Long tag built from the user id, the same form used
        // when avatars are added.
        ImageView imv = (ImageView) praise_more.findViewWithTag((long) user.getId());
        praise_more.removeView(imv);
        // When the last avatar is removed, both the row and its container are hidden.
        if (praise_more.getChildCount() == 0) {
            praise_more.setVisibility(View.GONE);
            praise_container.setVisibility(View.GONE);
        }

    }

    @Override
    public void praise_cancleFail() {

    }

    @Override
    public void deleteCommentSucc() {
        // Only the row whose delete was confirmed is removed. The comment list itself is not
        // changed here.
        comment_more.removeView(deletedRow);
        // The comment block is hidden once its last row is gone.
        if (comment_more.getChildCount() == 0) {
            comment_more.setVisibility(View.GONE);
            comment_container.setVisibility(View.GONE);
        }

    }

    @Override
    public void deleteCommentFail() {

    }

    @Override
    public void commentSucc(Icomment ic) {

        // A new comment appears as a single styled TextView rather than an inflated
        // news_details_commit row, and no click handler is attached to it.
        final TextView tv = new TextView(this);
        tv.setText(ic.getContent().toString());
        String commentText;
        if (ic.getReplyNickname() != null) {
            commentText = ic.getNickname() + "@" + ic.getReplyNickname() + ": " + ic.getContent().toString();
        } else {
            commentText = ic.getNickname() + ":  " + ic.getContent().toString();
        }
        SpannableString styledText = new SpannableString(commentText);
        // Colours from index 0 through the ':' that ends the header, inclusive, also when a
        // nickname holds a colon. For example, "Ann@Bo: hi" colours "Ann@Bo:", with end index 7.
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#6979cd")), 0, commentText.lastIndexOf(":", commentText.length() - ic.getContent().toString().length()) + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(styledText);
        // Both containers are shown because they are hidden when the post opened with no comments.
        comment_more.setVisibility(View.VISIBLE);
        comment_container.setVisibility(View.VISIBLE);
        comment_more.addView(tv);

    }

    @Override
    public void commentFail() {

    }

    /**
     * Handles only the share sheet's buttons, which share() wires to this activity. Ids not listed
     * do nothing, and only tv_dissmiss closes the sheet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibWeixinFriend:
                shareWeixinFriend();
                break;
            case R.id.ibWeixinFriendArea:
                shareWeixinFriendArea();
                break;
            case R.id.ibSinaWeibo:
                shareSinaWeibo();
                break;
            case R.id.ibQQFriend:
                shareQQFriend();
                break;
            case R.id.ibQQRoom:
                shareQQRoom();
                break;
            case R.id.ibNote:
                shareSMS();
                break;
            case R.id.tv_dissmiss:
                mShareDialog.dismiss();
                break;
        }
    }

    private void shareSMS() {
        // Sends the post text with its H5 link and null image arguments. Only a failure shows a
        // toast.
        shareHelper.shareSMS("在童学部落发布了动态：" + infocenter.getContent(), null,
                null, infocenter.getH5url(), new SocialShareHelper.ShareCallback() {
                    @Override
                    public void shareSucc() {
                    }

                    @Override
                    public void shareFail() {
                        ToastUtils.show(mContext, "分享失败");
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    private void shareQQFriend() {
        // Type 3 posts share the app icon resource. Any other type shares the first media item's
        // image URL, so those posts need a non-empty media list.
        if(infocenter.getInfoType() == 3){
            shareHelper.shareQQFriend("在童学部落发布了成长相册 ", infocenter.getContent(),
                    R.mipmap.ic_launcher_2, infocenter.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void shareSucc() {
                            ToastUtils.show(mContext, "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(mContext, "分享失败");
                        }

                        @Override
                        public void onStart() {

                        }
                    });
        }else {
            shareHelper.shareQQFriend("在童学部落发布了成长相册 ", infocenter.getContent(),
                    infocenter.getMediaList().get(0).getImage(), infocenter.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void shareSucc() {
                            ToastUtils.show(mContext, "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(mContext, "分享失败");
                        }

                        @Override
                        public void onStart() {

                        }
                    });
        }
    }

    private void shareQQRoom() {
        // Same choice as shareQQFriend, between the app icon for type 3 and the first media image
        // for other types, but sent to QQ Zone.
        if(infocenter.getInfoType() == 3){
            shareHelper.shareQQRoom("在童学部落发布了成长相册 ", infocenter.getContent(),
                    R.mipmap.ic_launcher_2, infocenter.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void shareSucc() {
                            ToastUtils.show(mContext, "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(mContext, "分享失败");
                        }

                        @Override
                        public void onStart() {

                        }
                    });
        }else{
            shareHelper.shareQQRoom("在童学部落发布了成长相册 ", infocenter.getContent(),
                    infocenter.getMediaList().get(0).getImage(), infocenter.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void shareSucc() {
                            ToastUtils.show(mContext, "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(mContext, "分享失败");
                        }

                        @Override
                        public void onStart() {

                        }
                    });
        }

    }

    private void shareWithCustomEditor(String type) {
        String content = infocenter.getContent();
        Intent intent = new Intent(mContext, ShareEditorActivity.class);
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
        // Weibo is the one target that goes through the custom editor screen.
        shareWithCustomEditor("sina_weibo");
    }

    private void shareWeixinFriend() {
        // Type 3 posts share the app icon; other types share the first media item's image URL.
        // This follows the QQ methods, with a different title.
        if(infocenter.getInfoType() == 3){
            shareHelper.shareWeixinFriend("在童学部落发表动态 ", infocenter.getContent(),
                    R.mipmap.ic_launcher_2, infocenter.getH5url(),
                    new SocialShareHelper.ShareCallback() {
                        @Override
                        public void shareSucc() {
                            ToastUtils.show(mContext, "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(mContext, "分享失败");
                        }

                        @Override
                        public void onStart() {

                        }
                    });
        }else{
            shareHelper.shareWeixinFriend("在童学部落发表动态 ", infocenter.getContent(),
                    infocenter.getMediaList().get(0).getImage(), infocenter.getH5url(),
                    new SocialShareHelper.ShareCallback() {
                        @Override
                        public void shareSucc() {
                            ToastUtils.show(mContext, "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(mContext, "分享失败");
                        }

                        @Override
                        public void onStart() {

                        }
                    });
        }

    }

    private void shareWeixinFriendArea() {
        // Same icon-or-first-image choice as shareWeixinFriend, sent to the friends' feed instead.
        if(infocenter.getInfoType() == 3){
            shareHelper.shareWeixinFriendArea("在童学部落发表动态 ", infocenter.getContent(),
                    R.mipmap.ic_launcher_2, infocenter.getH5url(),
                    new SocialShareHelper.ShareCallback() {
                        @Override
                        public void shareSucc() {
                            ToastUtils.show(mContext, "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(mContext, "分享失败");
                        }

                        @Override
                        public void onStart() {

                        }
                    });
        }else{
            shareHelper.shareWeixinFriendArea("在童学部落发表动态 ", infocenter.getContent(),
                    infocenter.getMediaList().get(0).getImage(), infocenter.getH5url(),
                    new SocialShareHelper.ShareCallback() {
                        @Override
                        public void shareSucc() {
                            ToastUtils.show(mContext, "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(mContext, "分享失败");
                        }

                        @Override
                        public void onStart() {

                        }
                    });
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from the share SDK's sign-in screens to the matching UMSsoHandler. super
        // runs first, and request codes with no handler are ignored.
        UMSsoHandler ssoHandler = shareHelper.getmController().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

}

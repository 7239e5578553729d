/*
 * Shows one post with its comments and lets the user praise comments, comment or reply, share, and
 * report or delete the post. onCreate reads the post id, asks the presenter for details and builds
 * the comment dialog; fetchPostDetailSucc then stores the response, creates the list adapter and
 * wires the item, comment, avatar and "more" callbacks. Each user action records what was tapped
 * (positionPraise, postCommentClick, Clickposition) before calling the presenter, and the matching
 * success callback reads those fields back to update the list or close a dialog. Sharing and the
 * "more" menu read the stored response, so they depend on details having arrived first.
 */
package com.drabevik.tongxue.ui.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.circle.PostDetailResponse;
import com.drabevik.tongxue.model.entity.PostComment;
import com.drabevik.tongxue.model.entity.PostMedia;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.circle.PostDetailsPresenter;
import com.drabevik.tongxue.presenter.circle.PostDetailsPresenterImpl;
import com.drabevik.tongxue.ui.adapter.PostDeatailListAdapter;
import com.drabevik.tongxue.ui.base.Login2OnclickListener;
import com.drabevik.tongxue.ui.utils.FullyLinearLayoutManager;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.circle.PostDetailsView;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 帖子详情
 * */
public class PostDetailsActivity extends MvpActivity<PostDetailsView, PostDetailsPresenter>
        implements PostDetailsView {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.contentView)
    SwipeRefreshLayout contentView;
    /**
     * Taken from the response; praise callbacks change entries in place and hand the list back to
     * the adapter, and commentSucc appends to it.
     */
    private List<PostComment> postCommentList;
    /**
     * Index into postCommentList of the comment last tapped for praise; a later tap overwrites it
     * before an earlier request's callback reads it.
     */
    private int positionPraise;

    /**
     * Read from the "POSTID" extra, defaulting to 0, and sent with every new comment.
     */
    long postId;
    private PostDetailResponse response;
    private PostDeatailListAdapter adapter;
    private PickerDialog mPickerDialog;
    private View mPickerView;

    @Bind(R.id.flEdit)
    FrameLayout flEdit;

    @Bind(R.id.iv_title_more)
    ImageView iv_title_more;

    @Bind(R.id.ibNewsBack)
    ImageButton ibNewsBack;

    @Bind(R.id.flShare)
    FrameLayout flShare;
    private PickerDialog mShareDialog;
    private View mShareDialogView;

    private PickerDialog mMoreDialog;
    private View mMorePickerView;
    private PickerDialog mReportDialog;
    private View mReportView;
    Button item_report;

    /**
     * Only used as hint text; the comment that is sent never includes it.
     */
    private String replyPre; //所回复人的名字
    private PostComment postCommentClick; //被点击的评论
    private EditText edt_Comment;
    private int Clickposition;  //点击的position  -1时位直接评论

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        // A missing extra yields 0, which is still sent to the presenter as the post id.
        postId = getIntent().getLongExtra("POSTID",0);
        // The presenter exists at this point because MvpActivity creates it through
        // createPresenter during super.onCreate.
        presenter.fetchPostDetails(postId);

        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Creates mPickerDialog and edt_Comment once; popWindow, the send button and commentSucc
        // all use them, so this must run before any comment tap.
        popView();
        ibNewsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Assigned after the views are set up but before any share can start; each result just
        // toasts the platform name with a success, failure or cancel message.
        umShareListener  = new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtils.show(mContext, platform + " 分享成功啦");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.show(mContext, platform + " 分享失败啦");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.show(mContext, platform + " 分享取消啦");
            }
        };

    }
    @OnClick(R.id.flEdit)
    public void flEdit(){

        // Switches to a top-level comment: Clickposition -1 makes popWindow skip the reply hint
        // and makes the send button pass -1L as the parent id.
        replyPre = "";
        Clickposition = -1;
        popWindow();
        edt_Comment.setHint("写下你的感受...");
    }
        @OnClick(R.id.flShare)
    public void flShare() {

        // response is null until fetchPostDetailSucc runs, and every share handler below reads
        // post content from it.
        if (response == null) return;
        // A new dialog and view are inflated on every tap rather than reused.
        mShareDialog = new PickerDialog(mContext);
        mShareDialogView = View.inflate(mContext, R.layout.dialog_share_menu, null);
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
                // SMS shares text only: a fixed prefix plus the post content, and the post's h5url
                // as link.
                new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.SMS)
                        .setCallback(umShareListener)
                        .withText("分享童学部落的动态："+response.getPosts().getContent())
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


    /**
     * Picks the share image from the post type: type 3 uses the first media's mediaUrl, type 4
     * uses the first media's screenUrl, and any other type uses the launcher icon bitmap. For
     * example, a type 4 post shares postsMedias.get(0).getScreenUrl(), so types 3 and 4 need at
     * least one media entry.
     */
    private void shareWeixinFriend(SHARE_MEDIA share_media) {

        UMImage image = null ;
        if (response.getPosts().getPostsType()==3){
            image = new UMImage(mContext, response.getPosts().getPostsMedias().get(0).getMediaUrl());
        }else if (response.getPosts().getPostsType()==4){
            image = new UMImage(mContext, response.getPosts().getPostsMedias().get(0).getScreenUrl());
        }else{
            image = new UMImage(mContext, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_2));
        }

        new ShareAction((Activity) mContext).setPlatform(share_media)
                .setCallback(umShareListener)
                .withTitle("分享童学部落的动态")
                .withText(response.getPosts().getContent())
                .withMedia(image)
                .withTargetUrl(response.getPosts().getH5url()).share();
    }

    @NonNull
    @Override
    public PostDetailsPresenter createPresenter() {
        return new PostDetailsPresenterImpl(mContext);
    }

    @Override
    public void fetchPostDetailSucc(PostDetailResponse response) {
        // Both fields are kept: postCommentList for the praise and comment callbacks, response for
        // sharing and the owner checks.
        postCommentList = response.getComments();
        this.response = response;
        // A new adapter is built and all listeners re-attached each time details arrive.
        adapter = new PostDeatailListAdapter(mContext,response.getComments(),response.getPosts(),response);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new PostDeatailListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(PostComment postComment, int position) {
                // Toggles praise: isPraise 0 sends praise, any other value sends a cancel. The
                // position and comment are saved for praiseSucc or canclePraiseSucc.
                if (postComment.getIsPraise()==0){
                    presenter.praise(postComment.getId());
                }else{
                    presenter.canclePrasise(postComment.getId());
                }
                positionPraise = position;
                postCommentClick = postComment;
            }
        });

        adapter.setOnCommentClickLisener(new PostDeatailListAdapter.OnCommentClickLisener() {
            @Override
            public void onCommentClick(PostComment postComment, int position) {
                // Both fields must be set before popWindow, which builds the reply hint from
                // postCommentClick's nickname whenever Clickposition is not -1.
                Clickposition = position;
                postCommentClick = postComment;
                popWindow();
            }
        });

        adapter.setOnIconClickListener(new PostDeatailListAdapter.OnIconClickLitener() {
            @Override
            public void onIconClick(PostComment postComment, int posotion) {
                // Opens the commenter's page, passing the user id, nickname and avatar as extras.
                Intent intent = new Intent(mContext,CircleCenterActivty.class);
                intent.putExtra("userId",postComment.getUserId());
                intent.putExtra("userName",postComment.getNickname());
                intent.putExtra("avatar",postComment.getAvatar());
                NavUtils.toActivity(mContext,intent);
            }
        });

        iv_title_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and its view are created on the first tap only and reused afterwards;
                // the button label is refreshed on every tap below.
                if (mMoreDialog==null)
                    mMoreDialog = new PickerDialog(mContext);
                if (mMorePickerView==null){

                    mMorePickerView = LayoutInflater.from(mContext).inflate(R.layout.pop_hotpost, null);
                    // One button serves as both delete and report; its label and its click action
                    // each come from the same owner check.
                    item_report = (Button)mMorePickerView.findViewById(R.id.item_report);
                    Button item_cancel = (Button)mMorePickerView.findViewById(R.id.item_cancel);
                    item_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMoreDialog.dismiss();
                        }
                    });

                    item_report.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A user who is not logged in gets no action; the post owner deletes
                            // the post; anyone else gets a fresh report dialog offering three
                            // choices.
                            if(User.isLogined(mContext)){
                                if (SPUtil.getUser(mContext).getId()==response.getPosts().getUserId()){
                                    presenter.deletePost(response.getPosts().getId());
                                }else{
                                    mMoreDialog.dismiss();
                                    mReportDialog = new PickerDialog(mContext);
                                    mReportView = View.inflate(mContext, R.layout.pop_report, null);

                                    mReportView.findViewById(R.id.type_1).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The first argument is the chosen report choice, 1 to
                                            // 3 across these three handlers; the second argument
                                            // and the post id are passed as they stand.
                                            presenter.postInform(1,1,response.getPosts().getId());
                                        }
                                    });

                                    mReportView.findViewById(R.id.type_2).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            presenter.postInform(2,1,response.getPosts().getId());
                                        }
                                    });

                                    mReportView.findViewById(R.id.type_3).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            presenter.postInform(3,1,response.getPosts().getId());
                                        }
                                    });

                                    // reportSucc later dismisses this dialog through the
                                    // mReportDialog field, so it always closes the most recently
                                    // opened report dialog.
                                    mReportDialog.showBottom(mReportView);
                                }
                            }

                        }
                    });
                }

                mMoreDialog.showBottom(mMorePickerView);
                // Owner means the stored user's id equals the post's userId; in every other case,
                // including logged out, the label reads "举报".
                if (User.isLogined(mContext)){
                    if (SPUtil.getUser(mContext).getId()==response.getPosts().getUserId()){
                        item_report.setText("删除");
                    }else{
                        item_report.setText("举报");
                    }
                }else{
                    item_report.setText("举报");
                }
            }
        });

    }

    @Override
    public void praiseSucc() {
        // Marks the comment as praised and adds one to its count, e.g. 4 becomes 5.
        postCommentList.get(positionPraise).setIsPraise(1);
        postCommentList.get(positionPraise).setPraiseCount(postCommentList.get(positionPraise).getPraiseCount()+1);
        adapter.setPostComments(postCommentList);
        // Row 0 of the adapter is the post header, so the comment at list index 2 is refreshed at
        // adapter row 3.
        adapter.notifyItemChanged(positionPraise+1); //有个头部1
    }

    @Override
    public void canclePraiseSucc() {
        // Reverses praiseSucc: clears the flag and subtracts one, e.g. 5 becomes 4.
        postCommentList.get(positionPraise).setIsPraise(0);
        postCommentList.get(positionPraise).setPraiseCount(postCommentList.get(positionPraise).getPraiseCount() - 1);
        adapter.setPostComments(postCommentList);
        adapter.notifyItemChanged(positionPraise + 1); //有个头部1
    }

    @Override
    public void commentSucc(PostComment postComment) {
        // Nickname and avatar are filled in from the locally stored user before the comment is
        // shown at the end of the list.
        postComment.setNickname(SPUtil.getUser(mContext).getNickname());
        postComment.setAvatar(SPUtil.getUser(mContext).getAvatar());
        postCommentList.add(postComment);
        adapter.notifyDataSetChanged();
        ToastUtils.show(mContext, "gagag");
        // Clearing the text fires the TextWatcher, which turns the send button gray again.
        edt_Comment.setText("");
        mPickerDialog.dismiss();
    }
    @Override
    public void deletePost() {
        // Called after a delete succeeds; the screen closes because the post no longer exists.
        finish();
    }

    @Override
    public void reportSucc() {
        ToastUtils.show(mContext, "举报成功");
        mReportDialog.dismiss();
    }


        /***************************share*********************/
//分享回调
    private UMShareListener umShareListener;

    /**** 得到与用户交互的回调 *****/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share SDK so it can finish a share started by ShareAction and
        // call umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /*
   -------------评论点赞------------
    */


    public void popWindow(){

        // Opens the comment dialog; for a reply, the hint becomes "回复" plus the clicked comment's
        // nickname and a colon.
        edt_Comment.requestFocus();
        if (Clickposition!=-1){
            replyPre = "回复"+postCommentClick.getNickname()+":";
            edt_Comment.setHint(replyPre);
        }

        // Schedules the soft keyboard 200 ms later, which gives showBottom (called right after
        // scheduling) time to put the EditText on screen. The timer cancels itself after its
        // single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) edt_Comment.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edt_Comment, 0);
                timer.cancel();
            }

        }, 200);
        mPickerDialog.showBottom(mPickerView);

    }

    private void popView(){
        // Built once from onCreate; the same dialog and EditText are reused for every comment and
        // reply.
        mPickerDialog = new PickerDialog(mContext);
        mPickerView = LayoutInflater.from(mContext).inflate(R.layout.pop_comment, null);
        edt_Comment = (EditText)mPickerView.findViewById(R.id.edt_Comment);
        final Button bt_comment = (Button) mPickerView.findViewById(R.id.bt_comment);

        // 创建文本监听器对象
        TextWatcher textWatcher = new TextWatcher() {
            // 文本改变之前会执行的方法
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // 文本改变的时候会执行的方法
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // 文本改变之后会执行的方法
            @Override
            public void afterTextChanged(Editable s) {
                String commentText = s.toString();

                // Non-empty text gives a white label on blue; empty text gives a gray label on
                // gray.
                if (!TextUtils.isEmpty(commentText)) {
                    bt_comment.setTextColor(Color.WHITE);
                    bt_comment.setBackgroundResource(R.drawable.comment_bt_blue);
                } else {
                    bt_comment.setTextColor(0xFFA0A0A0);
                    bt_comment.setBackgroundResource(R.drawable.comment_bt_gray);
                }
            }
        };

        // 给评论编辑框添加文本内容改变的监听
        edt_Comment.addTextChangedListener(textWatcher);
        // The send logic lives in logined; when the field is empty, nothing is sent.
        bt_comment.setOnClickListener(new Login2OnclickListener(50) {
            @Override
            public void logined(View view) {

                if(!TextUtils.isEmpty(edt_Comment.getText().toString())){
                    String content =  edt_Comment.getText().toString();
                    String  temp = SPUtil.stripEmoji(content);
                    // If stripEmoji returns anything different from the input, the whole
                    // comment is rejected and nothing is sent.
                    if(!content.equals(temp)){
                        ToastUtils.show(mContext, "不能含有非法字符");
                    }else{
                        // A reply passes the clicked comment's id as the parent; a top-level
                        // comment passes -1L. The text is read again from the field rather than
                        // taken from content.
                        if (Clickposition!=-1){
                            presenter.comment(postId, edt_Comment.getText().toString(),postCommentClick.getId());
                        }else{
                            presenter.comment(postId, edt_Comment.getText().toString(), -1l);
                        }
                    }
                }
            }
        });
    }
}

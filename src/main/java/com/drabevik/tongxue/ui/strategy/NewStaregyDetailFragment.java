/*
 * Shows one strategy's details as a header row above a paged, refreshable list of its comments,
 * with commenting, replying, deleting, collecting and sharing. onViewCreated builds the header and
 * the comment dialog, then requests the detail. strategyDetailSucc fills the header, loads the
 * HTML intro and adds the header to the adapter, and once the page finishes it wires the
 * bottom-bar buttons. Comment pages arrive through loadData, onNextPage and setData, and the
 * presenter reports results through the view callbacks. The header takes adapter position 0, so a
 * comment's list index is its position minus 1. replyId, replyPre and Clickposition carry the
 * current reply target.
 */
package com.drabevik.tongxue.ui.strategy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.BusEvent;
import com.drabevik.tongxue.model.entity.Strategy;
import com.drabevik.tongxue.model.entity.StrategyComment;
import com.drabevik.tongxue.presenter.strategy.StrategyCommentListPresenter;
import com.drabevik.tongxue.presenter.strategy.StrategyCommentListPresenterImpl;
import com.drabevik.tongxue.ui.adapter.StrategyCommentAdapter;
import com.drabevik.tongxue.ui.base.FlowLayout;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.Login2OnclickListener;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.ui.view.VideoEnabledWebChromeClient;
import com.drabevik.tongxue.ui.view.VideoEnabledWebView;
import com.drabevik.tongxue.view.strategy.StrategyCommentListView;
import com.drabevik.umeng.share.SocialShareHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.LogUtils;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;
import com.tubb.picker.library.PickerDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 攻略详情
 */
public class NewStaregyDetailFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<StrategyComment>, StrategyCommentListView, StrategyCommentListPresenter, StrategyCommentAdapter, StrategyCommentAdapter.MyViewHolder>
        implements StrategyCommentListView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Filled from the fragment arguments by FragmentArgs.inject in onCreate. The detail,
     * comment-list, comment and delete requests all pass it or the strategy loaded with it.
     */
    @Arg
    String strategyId;
    /**
     * These header views belong to headview, which detailView inflates separately from the
     * fragment layout, so they are looked up by hand rather than by the binder.
     */
    private VideoEnabledWebView wvIntro;
    private TextView tvCat;
    private TextView tvCatName;
    private TextView tvStrategyName;
    private TextView tvStrategyBrief;
    private TextView tvAgeGroupName;
    private ImageView ivStrategyHeader;
    private LinearLayout llOneLineCategory;
    private FlowLayout flCategory;
    /**
     * Ends up holding the last tag text set in strategyDetailSucc; each tag's click handler reads
     * its own view's text instead.
     */
    private String keyword;
    private LinearLayout ll_error;
    private LinearLayout rl_content2;
    /**
     * Bound against the fragment layout by the binder class, and set back to null on unbind.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.flCollect)
    FrameLayout flCollect;
    @Bind(R.id.ivCollect)
    ImageView ivCollect;
    @Bind(R.id.MyloadingView)
    TextView MyloadingView;
    @Bind(R.id.videoLayout)
    RelativeLayout videoLayout;
    @Bind(R.id.nonVideoLayout)
    RelativeLayout nonVideoLayout;
    private VideoEnabledWebChromeClient webChromeClient;
    /**
     * Screen width in pixels and the header image height derived from it, both set in
     * onViewCreated before the detail request is sent.
     */
    int deviceWidth;
    int headerHeight;
    private PickerDialog mPickerDialog;//评论
    private View mPickerView;//评论
    private int i = 0;
    /**
     * Null until strategyDetailSucc runs; the share, collect and login-event handlers read its id,
     * title, brief, image and URL.
     */
    public Strategy strategy;
    private EditText edt_Comment;
    private PickerDialog mShareDialog;//分享弹出框
    private View mShareDialogView;//分享弹出框的布局

    /**
     * Empty for a top-level comment, otherwise the user id of the comment being replied to; it is
     * sent with every comment request.
     */
    private String replyId = "";
    /**
     * Hint text for a reply, built by popWindow from the target's nickname.
     */
    private String replyPre;
    /**
     * List index of the comment being replied to, or -1 when the next comment is top-level.
     */
    private int Clickposition;
    /**
     * Header row inflated in detailView; it becomes the adapter's first row in strategyDetailSucc.
     */
    private View headview;
    private TextView tv_comment_num;

    private SocialShareHelper shareHelper;

    /**
     * One callback shared by every share action; each outcome is shown as a toast that names the
     * platform.
     */
    private UMShareListener umShareListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before strategyId is read by onViewCreated.
        FragmentArgs.inject(this);
        // Registering lets the two onEvent methods receive login events. onDestroy undoes this so
        // the bus stops holding the fragment.
        EventBus.getDefault().register(this);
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
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    @NonNull
    public StrategyCommentListPresenter createPresenter() {
        return new StrategyCommentListPresenterImpl(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavTitle("攻略详情");
        // detailView and popView must run before the detail request. strategyDetailSucc, flEdit
        // and commentSucc use the header views, the comment dialog and edt_Comment that they
        // create.
        detailView();
        popView();
        emptyView.setClickable(false);
        errorView.setVisibility(View.GONE);
        // Start with no reply target, so the first comment is top-level.
        replyPre = "";
        Clickposition = -1;
        deviceWidth = UIUtils.getDeviceWidth(getActivity());
        // The header keeps a 640:400 ratio to the screen width. For example, on a 1080 px screen
        // the height is 1080 * 400 / 640 = 675.
        headerHeight = (deviceWidth * 400) / 640;
        // headerHeight must already be set here, because strategyDetailSucc sizes and requests the
        // header image with it.
        presenter.getStrategyDetail(strategyId);
    }


    @OnClick(R.id.flComment)
    public void flComment() {
        headview.getHeight();
        // Position 1 is the first comment, directly below the header at position 0.
        recyclerView.scrollToPosition(1);
    }

    @OnClick(R.id.flEdit)
    public void flEdit() {
        // Clearing all three reply fields makes the next comment top-level. popWindow sets a reply
        // hint only when Clickposition is not -1, so the plain hint is set here after it.
        replyPre = "";
        replyId = "";
        Clickposition = -1;
        popWindow();
        edt_Comment.setHint("写下你的感受...");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_strategy_comment_list;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // commentSucc also calls this, with true, to reload the list after a comment is posted.
        presenter.fetchStrategyComments(strategyId, pullToRefresh);
    }

    @Override
    public void showMsg(String msg) {
    }

    /**
     * 评论成功
     */
    @Override
    public void commentSucc() {
        // Reset the reply state and the input so the next comment starts top-level. Reload the
        // first page so the new comment appears, then close the dialog.
        replyPre = "";
        replyId = "";
        Clickposition = -1;
        edt_Comment.setText("");
        edt_Comment.setHint("写下你的感受...");
        loadData(true);
        showContent();
        mPickerDialog.dismiss();
    }

    /**
     * 获取攻略详情数据
     */
    @Override
    public void strategyDetailSucc(final Strategy strategy) {
        this.strategy = strategy;
        List<View> views = new ArrayList<>(3);
        int totalWidth = 0;
        // Each tag becomes its own TextView. measure(0, 0) passes two UNSPECIFIED specs (0 encodes
        // that mode with size 0), so getMeasuredWidth returns the tag's natural width, which is
        // summed into totalWidth.
        for (int i = 0; i < strategy.getStratags().length; i++) {
            final TextView tvCategory = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_stote_category, flCategory, false);
            keyword = strategy.getStratags()[i];
            tvCategory.setText(keyword);
            tvCategory.setBackgroundResource(R.drawable.text_strategy_category);
            tvCategory.measure(0, 0);
            // Tapping a tag opens the recommendation screen with that tag's text as the "keyword"
            // extra.
            tvCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    Intent intent = new Intent(getActivity(), StrategyRecommendActivity.class);
                    intent.putExtra("keyword", tv.getText().toString());
                    startActivity(intent);
                }
            });
            totalWidth += tvCategory.getMeasuredWidth();
            views.add(tvCategory);
        }
        flCategory.measure(0, 0);
        // Available width is the screen width minus a 12 dp margin on each side. With a 1080 px
        // screen at 3x density, 12 dp is 36 px, so flWidth = 1080 - 72 = 1008.
        int flWidth = UIUtils.getDeviceWidth(getActivity()) - UIUtils.convertDpToPixel(12.0f, getActivity()) * 2;
        // Tags that fit with 40 px to spare (under 968 px in the example above) all go into the
        // single-line row, and the flow layout is hidden. Otherwise the flow layout takes them and
        // wraps them.
        if (totalWidth < flWidth - 40) {
            llOneLineCategory.setVisibility(View.VISIBLE);
            flCategory.setVisibility(View.GONE);
            for (View view : views) {
                llOneLineCategory.addView(view);
            }
        } else {
            flCategory.addViews(views);
        }
        // Detail arrived, so the header's content block is shown and its error block hidden.
        rl_content2.setVisibility(View.VISIBLE);
        ll_error.setVisibility(View.GONE);
        this.strategy = strategy;

        ivStrategyHeader.setLayoutParams(new LinearLayout.LayoutParams(deviceWidth, headerHeight));
        // The image URL gets a suffix carrying the target size. For 1080 x 675 it ends in
        // "@1080w_675h_1e_1c.jpg".
        ImageLoader.getInstance().displayImage(strategy.getHeadimg() + "@" + deviceWidth + "w_" + headerHeight + "h_1e_1c.jpg", ivStrategyHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
        tvStrategyName.setText(strategy.getTitle());
        tvCat.setText(strategy.getFirstCatName());
        tvCatName.setText(strategy.getSecondCatName());
        tvAgeGroupName.setText(strategy.getAgeGroupNames());
        tvStrategyBrief.setText(strategy.getBrief());
        // JavaScript is needed for the resize call injected below. addJavascriptInterface exposes
        // this fragment's @JavascriptInterface methods to page scripts under the name App.
        wvIntro.getSettings().setJavaScriptEnabled(true);
        wvIntro.addJavascriptInterface(this, "App");
        // The intro HTML is loaded directly as data with no base URL.
        wvIntro.loadDataWithBaseURL(null, strategy.getIntro(), "text/html", "UTF-8", null);
        wvIntro.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // After the page loads, a script reports the body height back through App.resize,
                // which sets the web view's height to fit its content.
                wvIntro.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                wvIntro.measure(w, h);

                // The list appears and the loading text goes away only once the intro page has
                // finished, so the header never shows with an empty intro.
                recyclerView.setVisibility(View.VISIBLE);
                MyloadingView.setVisibility(View.GONE);
                // These listeners replace the ones the binder set on flEdit and flComment and do
                // the same work. flCollect and flShare receive their listeners only here, so they
                // do nothing before the intro page has finished loading.
                flEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        replyPre = "";
                        replyId = "";
                        Clickposition = -1;
                        popWindow();
                        edt_Comment.setHint("写下你的感受...");
                    }
                });
                flComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        headview.getHeight();
                        recyclerView.scrollToPosition(1);
                    }
                });
                // The request follows the current isCollect flag. The result callbacks then update
                // both the flag and the icon.
                flCollect.setOnClickListener(new Login2OnclickListener(51) {
                    @Override
                    public void logined(View view) {
                        if (strategy.isCollect()) {
                            presenter.cancelCollect(strategy.getId());
                        } else {
                            presenter.collect(strategy.getId());
                        }
                    }
                });
                flShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share dialog and its layout are created on the first tap and reused
                        // afterwards, so the listeners inside the layout are attached only once.
                        if (mShareDialog == null) {
                            mShareDialog = new PickerDialog(getActivity());
                        }
                        if (mShareDialogView == null) {
                            mShareDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share_menu, null);
                            mShareDialogView.findViewById(R.id.ibWeixinFriend).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareWeixinFriend();
                                }
                            });
                            mShareDialogView.findViewById(R.id.ibWeixinFriendArea).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareWeixinFriendArea();
                                }
                            });
                            mShareDialogView.findViewById(R.id.ibSinaWeibo).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareSinaWeibo();
                                }
                            });
                            mShareDialogView.findViewById(R.id.ibQQFriend).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareQQFriend();
                                }
                            });
                            mShareDialogView.findViewById(R.id.ibQQRoom).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareQQRoom();
                                }
                            });
                            mShareDialogView.findViewById(R.id.ibNote).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareSMS();
                                }
                            });
                            mShareDialogView.findViewById(R.id.tv_dissmiss).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mShareDialog.dismiss();
                                }
                            });
                        }
                        mShareDialog.showBottom(mShareDialogView);
                    }
                });


            }
        });
        Log.e("gtt", strategy.isCollect() + "");
        // The collect icon's selected state mirrors the strategy's isCollect flag.
        ivCollect.setSelected(strategy.isCollect());
        // The filled header becomes the adapter's header row at position 0. This is why every
        // comment position elsewhere is reduced by one.
        adapter.addHeaderView(new HeaderViewHolder(this.headview));
        adapter.notifyDataSetChanged();
        recyclerView.requestLayout();
    }

    @Override
    public void strategyDetailFail() {
    }

    @JavascriptInterface
    public void resize(final float height) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // height arrives in CSS pixels and is multiplied by density to get device pixels.
                // For example, 500 * 3.0 gives 1500 px; the width is the full screen width.
                wvIntro.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));

            }
        });
    }

    /**
     * Each success callback sets the new state. Each failure callback puts back the state held
     * before the request, so the flag and the icon stay equal.
     */
    @Override
    public void collectSucc() {
        strategy.setCollect(true);
        ivCollect.setSelected(true);
        ToastUtils.show(getActivity(), "收藏成功");
    }

    @Override
    public void collectFail() {
        strategy.setCollect(false);
        ivCollect.setSelected(false);
        ToastUtils.show(getActivity(), "收藏失败");

    }

    @Override
    public void cancelCollectSucc() {
        strategy.setCollect(false);
        ivCollect.setSelected(false);
        ToastUtils.show(getActivity(), "取消收藏成功");
    }

    @Override
    public void cancelCollectFail() {
        strategy.setCollect(true);
        ivCollect.setSelected(true);
        ToastUtils.show(getActivity(), "取消收藏失败");
    }

    /**
     * 设置评论总数
     *
     * @param totalRecord
     */
    @Override
    public void setTotalRecord(int totalRecord) {
        // A total of zero while comments are still held clears the list and removes the row at
        // position 1, the first comment below the header.
        if (totalRecord == 0 && adapter.getDataList().size() > 0) {
            adapter.getDataList().clear();
            adapter.notifyItemRemoved(1);
        }
        if (!TextUtils.isEmpty(totalRecord + "")) {
            // For example, a total of 12 shows as 评论(12).
            tv_comment_num.setText("评论(" + totalRecord + ")");
        }

    }

    @Override
    protected StrategyCommentAdapter createLoadMoreAdapter() {
        // Starts with an empty list; setData replaces it with each page it receives.
        return new StrategyCommentAdapter(new ArrayList<StrategyComment>());
    }

    /**
     * 删除评论
     */
    @Override
    protected void onBindItemView(final StrategyCommentAdapter.MyViewHolder holder) {
        super.onBindItemView(holder);
        // The comment is captured when the row is bound. position - 1 skips the header, so row 1
        // maps to list index 0.
        final StrategyComment strategyComment = adapter.getDataList().get(holder.getPosition() - 1);
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog alertDialog = new AlertDialog.Builder(holder.getItemView().getContext()).create();
                // The custom layout is set after show() because AlertDialog installs its own
                // content when it is shown, which would replace a layout set earlier.
                alertDialog.show();
                Window window = alertDialog.getWindow();
                window.setContentView(R.layout.dialog_main_info);
                TextView tv_dialog_title = (TextView) window.findViewById(R.id.tv_dialog_title);
                tv_dialog_title.setText("提示");
                TextView tv_dialog_message = (TextView) window.findViewById(R.id.tv_dialog_message);
                tv_dialog_message.setText("确定删除此评论？");
                TextView tv_dialog_queding = (TextView) window.findViewById(R.id.tv_dialog_queding);
                tv_dialog_queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the confirm button is wired. It sends the delete for this comment's
                        // id and closes the dialog.
                        presenter.deleteComment(strategyComment.getId());
                        alertDialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void setData(List<StrategyComment> data) {
        // A non-empty page goes to the superclass and then replaces the adapter's list before a
        // full redraw. A null or empty page leaves the list as it is, calls setReachEnd(false) on
        // the scroll listener and shows the footer.
        if (data != null && data.size() > 0) {
            super.setData(data);
            LogUtils.e("gtt", "刷新刷新刷新刷新1" + adapter.getHeaderSize());
            adapter.setDataList(data);
            adapter.notifyDataSetChanged();
        } else {
            LogUtils.e("gtt", "刷新刷新刷新刷新2" + adapter.getHeaderSize());
            mEndlessRecyclerOnScrollListener.setReachEnd(false);
            adapter.showFooter();
        }
        LogUtils.e("gtt", "刷新刷新刷新刷新3" + adapter.getHeaderSize());
    }

    /**
     * 点击评论回复
     */
    @Override
    protected void onItemClick(View view) {
        // getChildPosition counts the header as 0, so subtracting 1 gives the comment index. A tap
        // on the header gives -1 and opens nothing.
        Clickposition = recyclerView.getChildPosition(view) - 1;
        LogUtils.e("postion", Clickposition + "");
        if (Clickposition != -1) {
            // A reply targets the clicked comment's author id. This value stays set until
            // commentSucc or the edit button clears it.
            replyId = adapter.getDataList().get(Clickposition).getUserId() + "";
            popWindow();
        }
    }


    @Override
    protected void onNextPage(int currentPage) {
        presenter.onLoadMore(currentPage);
    }

    public void popWindow() {
        // Focus comes first so that the keyboard requested later attaches to the comment box.
        edt_Comment.requestFocus();
        if (Clickposition != -1) {
            // For a reply the hint becomes "回复" + nickname + ":", taken from the comment at
            // Clickposition.
            replyPre = "回复" + adapter.getDataList().get(Clickposition).getNickname() + ":";
            edt_Comment.setHint(replyPre);
        }
        // The keyboard is requested 200 ms later on the Timer's own thread, after showBottom has
        // been called. The task cancels its timer after the single run, so the timer's thread
        // ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) edt_Comment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edt_Comment, 0);
                timer.cancel();
            }
        }, 200);
        mPickerDialog.showBottom(mPickerView);
    }


    @Override
    public void onClick(View v) {
        // The share dialog is dismissed before any branch, so every share choice also closes it.
        mShareDialog.dismiss();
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
            default:
                break;
        }
    }

    private void shareSMS() {
        // The SMS text is the title in brackets, the age groups, the brief and a fixed tag, with
        // the strategy's H5 URL as the target.
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SMS).setCallback(umShareListener)
                .withText("[" + strategy.getTitle() + "] 适合年龄：" + strategy.getAgeGroupNames() + " " + strategy.getBrief() + " @童学部落")
                .withTargetUrl(strategy.getH5url()).share();
    }

    private void shareQQRoom() {
        // The QZONE, QQ, WEIXIN and WEIXIN_CIRCLE shares all build the same title, text, header
        // image and target URL; only the platform constant differs.
        UMImage image = new UMImage(getActivity(), strategy.getHeadimg());
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener)
                .withTitle(strategy.getTitle() + " @童学部落")
                .withText("适合年龄：" + strategy.getAgeGroupNames() + " " + strategy.getBrief())
                .withMedia(image)
                .withTargetUrl(strategy.getH5url()).share();

    }

    private void shareQQFriend() {
        UMImage image = new UMImage(getActivity(), strategy.getHeadimg());
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
                .withTitle(strategy.getTitle() + " @童学部落")
                .withText("适合年龄：" + strategy.getAgeGroupNames() + " " + strategy.getBrief())
                .withMedia(image)
                .withTargetUrl(strategy.getH5url()).share();
    }

    private void shareWithCustomEditor(String type) {
        // The title is wrapped in # marks, and the text ends with the fixed tag and a space so
        // that the URL appended later stays separate.
        String content = "#" + strategy.getTitle() + "# " + "适合年龄：" + strategy.getAgeGroupNames() + " " + strategy.getBrief() + " @童学部落 ";
        UMImage image = new UMImage(getActivity(), strategy.getHeadimg());
        // If content plus URL exceed 130 characters, content is cut to its first 100. For example,
        // 120 + 40 = 160 > 130, so the text becomes 100 + 40 = 140 characters. The URL itself is
        // never shortened.
        if ((content + strategy.getH5url()).length() > 130) {
            content = content.substring(0, Math.min(100, content.length()));
        }
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener)
                .withText(content + strategy.getH5url())
                .withMedia(image)
                .share();
    }

    private void shareSinaWeibo() {
        shareWithCustomEditor("sina_weibo");
    }

    private void shareWeixinFriend() {
        UMImage image = new UMImage(getActivity(), strategy.getHeadimg());
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                .withTitle(strategy.getTitle() + " @童学部落")
                .withText("适合年龄：" + strategy.getAgeGroupNames() + " " + strategy.getBrief())
                .withMedia(image)
                .withTargetUrl(strategy.getH5url()).share();
    }

    private void shareWeixinFriendArea() {
        UMImage image = new UMImage(getActivity(), strategy.getHeadimg());
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                .withTitle(strategy.getTitle() + " @童学部落")
                .withText("适合年龄：" + strategy.getAgeGroupNames() + " " + strategy.getBrief())
                .withMedia(image)
                .withTargetUrl(strategy.getH5url()).share();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Bind(R.id.flComment)
    FrameLayout flComment;
    @Bind(R.id.flShare)
    FrameLayout flShare;
    @Bind(R.id.flEdit)
    FrameLayout flEdit;

    /**
     * 详情界面
     */
    private void detailView() {
        // Inflated with no parent, so the header exists on its own until strategyDetailSucc adds
        // it to the adapter.
        headview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_strategy_detail, null);
        rl_content2 = (LinearLayout) headview.findViewById(R.id.rl_content2);
        //错误显示界面
        ll_error = (LinearLayout) headview.findViewById(R.id.ll_error);

        tvStrategyName = (TextView) headview.findViewById(R.id.tvStrategyName);
        tvCat = (TextView) headview.findViewById(R.id.tvCat);
        tvCatName = (TextView) headview.findViewById(R.id.tvCatName);
        tvAgeGroupName = (TextView) headview.findViewById(R.id.tvAgeGroupName);
        tvStrategyBrief = (TextView) headview.findViewById(R.id.tvStrategyBrief);
        wvIntro = (VideoEnabledWebView) headview.findViewById(R.id.wvIntro);
        ivStrategyHeader = (ImageView) headview.findViewById(R.id.ivStrategyHeader);
        llOneLineCategory = (LinearLayout) headview.findViewById(R.id.llOneLineCategory);
        flCategory = (FlowLayout) headview.findViewById(R.id.flCategory);
        tv_comment_num = (TextView) headview.findViewById(R.id.tv_comment_num);
        View loadingView = getActivity().getLayoutInflater().inflate(R.layout.view_loading_video, null);
        // The chrome client receives the bound video and non-video layouts, so the binder must
        // have run before detailView.
        webChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, wvIntro) {

            // Progress updates are ignored.
            @Override
            public void onProgressChanged(WebView view, int progress) {

            }
        };

        webChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                // Entering fullscreen sets the fullscreen and keep-screen-on window flags and,
                // from API 14, dims the system bars with LOW_PROFILE. Leaving fullscreen clears
                // both flags and restores normal system UI.
                if (fullscreen) {
                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getActivity().getWindow().setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= 14) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getActivity().getWindow().setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= 14) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }
        });
        wvIntro.setWebChromeClient(webChromeClient);
    }

    /**
     * 评论界面
     */
    private void popView() {
        //评论弹出实例
        mPickerDialog = new PickerDialog(getActivity());
        //评论弹出布局
        mPickerView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_comment, null);
        // Shared with popWindow, commentSucc and the LoginCommit handler; each of them reads or
        // resets its text or hint.
        edt_Comment = (EditText) mPickerView.findViewById(R.id.edt_Comment);
        final Button bt_comment = (Button) mPickerView.findViewById(R.id.bt_comment);
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String commentText = s.toString();
                // The button looks active (white text, blue background) only while the box has
                // text, and grey otherwise. Empty text is still rejected separately in the click
                // handler.
                if (!TextUtils.isEmpty(commentText)) {
                    bt_comment.setTextColor(0xffffffff);
                    bt_comment.setBackgroundResource(R.drawable.comment_bt_blue);
                } else {
                    bt_comment.setTextColor(0xffa0a0a0);
                    bt_comment.setBackgroundResource(R.drawable.comment_bt_gray);
                }
            }
        };
        edt_Comment.addTextChangedListener(textWatcher);
        // Submitting from logined repeats the checks in onEvent(LoginCommit): empty text sends
        // nothing, and text containing emoji is refused.
        bt_comment.setOnClickListener(new Login2OnclickListener(50) {
            @Override
            public void logined(View v) {
                if (!TextUtils.isEmpty(edt_Comment.getText().toString())) {
                    String content = edt_Comment.getText().toString();
                    String FilteringEmojiCharacters = SPUtil.stripEmoji(content);
                    // If stripEmoji changes the text at all, the comment is refused and nothing
                    // is sent.
                    if (!content.equals(FilteringEmojiCharacters)) {
                        ToastUtils.show(getActivity(), "不能含有非法字符");
                    } else {
                        // replyId is empty for a top-level comment, otherwise the user id of the
                        // comment being replied to.
                        presenter.comment(strategyId, edt_Comment.getText().toString(), replyId);

                    }
                }
            }
        });
    }

    /**
     * Event types matched by parameter type on EventBus; both return the same success message.
     */
    public static class LoginCollect extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "登录成功";
        }
    }

    public static class LoginCommit extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "登录成功";
        }
    }

    /**
     * greenrobot EventBus 2 delivers events to public methods named onEvent by parameter type.
     * This handler sends a collect request for the current strategy.
     */
    public void onEvent(LoginCollect event) {
        presenter.collect(strategy.getId());
    }

    public void onEvent(LoginCommit event) {
        LogUtils.e("gtt", "00000");
        // Same checks as the comment button: empty text sends nothing, and text that stripEmoji
        // changes is refused with a toast.
        if (!TextUtils.isEmpty(edt_Comment.getText().toString())) {
            String content = edt_Comment.getText().toString();
            String FilteringEmojiCharacters = SPUtil.stripEmoji(content);
            if (!content.equals(FilteringEmojiCharacters)) {
                ToastUtils.show(getActivity(), "不能含有非法字符");
            } else {
                presenter.comment(strategyId, edt_Comment.getText().toString(), replyId);
            }
        }
    }


}

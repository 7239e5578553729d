/*
 * Shows one event and reacts to the presenter's callbacks. The fetch result drives the whole page,
 * while the collect callbacks flip a single flag and the icon that mirrors it. The phone callbacks
 * only show a toast. Taps on sign-up, map, contact and share open other screens or bottom dialogs
 * that are built from the last fetched response. Share icons in the dialog are routed through this
 * activity's onClick. The screen listens on EventBus for two sign-up flow events that close it,
 * and finish tells other subscribers when the event ends up not collected.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.EventDetailResponse;
import com.drabevik.tongxue.presenter.store.EventDetailPresenter;
import com.drabevik.tongxue.presenter.store.EventDetailPresenterImpl;
import com.drabevik.tongxue.ui.appoint.SubmitEventActivity;
import com.drabevik.tongxue.ui.appoint.ToHomeEvent;
import com.drabevik.tongxue.ui.appoint.ToMyAppointEvent;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoginOnclickListener;
import com.drabevik.tongxue.ui.base.MapNavActivity;
import com.drabevik.tongxue.ui.user.ChangeCollect;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.ui.user.ShareEditorActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.appoint.EventDetailView;
import com.drabevik.umeng.share.SocialShareHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;
import com.tubb.picker.library.PickerDialog;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

/**
 * Screen for one event's details. The event id arrives in the "eventCat" extra. The detail is
 * fetched again on every onResume, so each return from login, sign-up or sharing redraws the page
 * from fresh data. Most handlers read mEventDetail and do nothing until a fetch has succeeded.
 */
public class EventDetailActivity extends MvpActivity<EventDetailView, EventDetailPresenter> implements EventDetailView, View.OnClickListener {

    /**
     * ButterKnife fields must not be private, since the generated binder writes them directly.
     * Every id listed here must exist in activity_evnt_detail or bind fails.
     */
    @Bind(R.id.ivAddress)
    ImageView ivAddress;
    @Bind(R.id.ivCollect)
    View ivCollect;
    @Bind(R.id.vpImage)
    ImageView vpImage;
    @Bind(R.id.flShare)
    FrameLayout flShare;
    @Bind(R.id.flCollect)
    View flCollect;
    @Bind(R.id.tv_showhtml)
    WebView tv_showhtml;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvAppointCount)
    TextView tvAppointCount;
    @Bind(R.id.tv_event_age)
    TextView tv_event_age;
    @Bind(R.id.tv_event_classtype)
    TextView tv_event_classtype;
    @Bind(R.id.tv_event_classtime)
    TextView tv_event_classtime;
    @Bind(R.id.ll_event_classtype)
    LinearLayout ll_event_classtype;
    @Bind(R.id.ll_event_age)
    LinearLayout ll_event_age;
    @Bind(R.id.ll_event_classtime)
    LinearLayout ll_event_classtime;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.ll_flow)
    LinearLayout ll_flow;
    @Bind(R.id.tv_flow)
    TextView tv_flow;
    @Bind(R.id.ll_tips)
    LinearLayout ll_tips;
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    @Bind(R.id.tv_flListener)
    TextView tv_flListener;

    private ViewGroup mContactDialogView;
    private PickerDialog mVipDialog, mShareDialog, mContactDialog;
    private View mVipDialogView, mShareDialogView;
    /**
     * Stays null until the first successful fetch and is replaced on each later one. The collect
     * callbacks change its collected flag in place.
     */
    private EventDetailResponse mEventDetail;
    /**
     * Stored as a string and sent to the sign-up screen under the "eventCatStoreId" extra.
     */
    String storeId;
    String eventId;
    private SocialShareHelper shareHelper;
    /**
     * 屏幕宽度
     */
    private int deviceWidth;

    /**
     * banner图片高度
     */
    private int headerHeight;
    @Bind(R.id.ll_over)
    LinearLayout ll_over;
    @Bind(R.id.ll_notover)
    LinearLayout ll_notover;
    @Bind(R.id.sc_haddate)
    ScrollView sc_haddate;
    private Boolean isCollect;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evnt_detail);
        // EventBus 2 registers the subscriber with priority 1, so it gets posted events before
        // subscribers that have the default priority 0. The onEvent methods are found by their
        // name.
        EventBus.getDefault().register(this, 1);
        deviceWidth = UIUtils.getDeviceWidth(this);
        // Banner height is width divided by 1.875. A 1080 px wide screen gives a height of 576 px.
        headerHeight = (int) (deviceWidth / 1.875);
        // Binding has to follow setContentView so the views exist, and it has to come before
        // vpImage is used on the next line.
        ButterKnife.bind(this);
        // RelativeLayout params are used here, which matches a RelativeLayout parent for vpImage
        // in this layout.
        vpImage.setLayoutParams(new RelativeLayout.LayoutParams(
                deviceWidth, headerHeight
        ));
        setNavTitle("活动详情");
        eventId = getIntent().getStringExtra("eventCat");
        shareHelper = new SocialShareHelper(mContext);
    }


    @NonNull
    @Override
    public EventDetailPresenter createPresenter() {
        return new EventDetailPresenterImpl(this);
    }

    /**
     * Fills the page from the response. Rows whose text is empty are hidden and the rest get their
     * text, and the collect handler is installed again on every call.
     */
    @Override
    public void fetchEventDetailSucc(EventDetailResponse response) {
        LogUtils.e("response:" + response.toString());
        mEventDetail = response;
        storeId = mEventDetail.getEvent().getEventLocation().getStoreId()+"";//门店id

        if (mEventDetail != null) {
            // fetchEventDetailFail hides the scroll view, so a later successful fetch must make it
            // visible again.
            sc_haddate.setVisibility(View.VISIBLE);
            // The selected state of the icon mirrors the server's collected flag. finish reads
            // that state later.
            if (mEventDetail.isCollect()) {
                //已收藏
                ivCollect.setSelected(true);
            } else {
                //未收藏
                ivCollect.setSelected(false);
            }
            // The handler picks collect or cancel from mEventDetail.isCollect(). The four collect
            // callbacks below must keep that flag and the icon's selected state in step.
            flCollect.setOnClickListener(new LoginOnclickListener() {
                @Override
                public void logined(View v) {
                    if (mEventDetail == null) {
                        presenter.collect(mEventDetail.getEvent().getId());
                    } else if (mEventDetail.isCollect()) {
                        presenter.cancelCollect(mEventDetail.getEvent().getId());
                    } else {
                        presenter.collect(mEventDetail.getEvent().getId());
                    }
                }
            });

            // The static map is full width and width/2.2 high. On a 1080 px screen that is 1080 x
            // 490. The same w and h go into the map URL, and FIT_XY stretches the image onto the
            // view.
            int w = UIUtils.getDeviceWidth(mContext);
            int h = (int) (w / 2.2);
            ivAddress.setLayoutParams(new LinearLayout.LayoutParams(
                    w, h
            ));
            ivAddress.setScaleType(ImageView.ScaleType.FIT_XY);
            String url = ImageDisplayOptUtils.getAmapStaticImgUrl(mEventDetail.getEvent().getEventLocation().getLongitude(), mEventDetail.getEvent().getEventLocation().getLatitude(), w, h);
            LogUtils.e("url---" + url);
            ImageLoader.getInstance().displayImage(url, ivAddress, ImageDisplayOptUtils.getBannerImageDisplayOpt());

            // The WebView settings are applied before the intro HTML is loaded.
            WebSettings ws = tv_showhtml.getSettings();
            //设置js解析
            ws.setJavaScriptEnabled(false);
            //设置支持文件操作
            ws.setAllowFileAccess(true);
            //关闭缩放
            ws.setBuiltInZoomControls(false);
            ws.setSupportZoom(false);
            // SINGLE_COLUMN lays the intro out in one column as wide as the view, which avoids
            // sideways scrolling.
            ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            //设置默认字符集
            ws.setDefaultTextEncodingName("utf-8");
            //设置文件缓存
            ws.setAppCacheEnabled(true);
            // LOAD_DEFAULT uses cached resources while they are valid and the network otherwise.
            // The intro is then loaded with a null base URL, so relative links in it have no site
            // to resolve against.
            ws.setCacheMode(ws.LOAD_DEFAULT);
            //加载活动介绍的html
            tv_showhtml.loadDataWithBaseURL(null, mEventDetail.getEvent().getIntro(), "text/html", "utf-8", null);

            // Only a null cover hides the banner. An empty URL still leaves the view visible.
            if (mEventDetail.getEvent().getCoverUrl() != null) {
                vpImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(mEventDetail.getEvent().getCoverUrl(), vpImage);
            } else {
                vpImage.setVisibility(View.GONE);
            }

            if (mEventDetail.getEvent().getTitle() != null) {
                tvName.setText(mEventDetail.getEvent().getTitle());//活动名称
            }
            // Only isCharge == 1 counts as charged. It shows priceDesc, or the ask-in-store text
            // when priceDesc is empty. Any other value, for example 0, shows the free label.
            if (mEventDetail.getEvent().getIsCharge() == 1) {
                if (!TextUtils.isEmpty(mEventDetail.getEvent().getPriceDesc())) {
                    tvAppointCount.setText(mEventDetail.getEvent().getPriceDesc());
                } else {
                    tvAppointCount.setText("到店询价");
                }
            } else {
                tvAppointCount.setText("免费");
            }
            if (!TextUtils.isEmpty(mEventDetail.getEvent().getCatname())) {
                tv_event_classtype.setText(mEventDetail.getEvent().getCatname());
            } else {
                ll_event_classtype.setVisibility(View.GONE);
            }

            // The age row is always filled. An event with ageStart 3 and ageEnd 6 shows "3-6岁".
            tv_event_age.setText(mEventDetail.getEvent().getAgeStart() + "-" + mEventDetail.getEvent().getAgeEnd() + "岁");
            if (!TextUtils.isEmpty(mEventDetail.getEvent().getTimeDesc())) {
                tv_event_classtime.setText(mEventDetail.getEvent().getTimeDesc());
            } else {
                ll_event_classtime.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mEventDetail.getEvent().getEventLocation().getAddress())) {
                tvAddress.setText(mEventDetail.getEvent().getEventLocation().getAddress());
            } else {
                tvAddress.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mEventDetail.getEvent().getFlow())) {
                // The flow text is parsed as HTML for its styling, while the tips text below is
                // set as plain text.
                tv_flow.setText(Html.fromHtml(mEventDetail.getEvent().getFlow()));
            } else {
                ll_flow.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mEventDetail.getEvent().getTips())) {
                tv_tips.setText(mEventDetail.getEvent().getTips());
            } else {
                ll_tips.setVisibility(View.GONE);
            }
            // Comparing with a constant first means a null status simply falls into the else
            // branch. Status "3" shows ll_over, and any other value shows ll_notover.
            if ("3".equals(mEventDetail.getEvent().getEventStatus())) {
                ll_over.setVisibility(View.VISIBLE);
                ll_notover.setVisibility(View.GONE);
            } else {
                ll_over.setVisibility(View.GONE);
                ll_notover.setVisibility(View.VISIBLE);
            }
            // listenClick reads the same isApply flag, so the label and whether a tap opens
            // sign-up always agree.
            if (mEventDetail.isApply()) {
                tv_flListener.setText("已报名");
            } else {
                tv_flListener.setText("我要报名");
            }
        } else {
            ll_over.setVisibility(View.GONE);
            ll_notover.setVisibility(View.GONE);
        }
    }

    /**
     * The success callbacks store the new state. The fail callbacks put back the state from before
     * the request: collectFail goes back to not collected and cancelCollectFail goes back to
     * collected.
     */
    @Override
    public void collectSucc() {
        mEventDetail.setIsCollect(true);
        ivCollect.setSelected(true);
    }

    @Override
    public void collectFail() {
        mEventDetail.setIsCollect(false);
        ivCollect.setSelected(false);
    }

    @Override
    public void cancelCollectSucc() {
        mEventDetail.setIsCollect(false);
        ivCollect.setSelected(false);
    }

    @Override
    public void cancelCollectFail() {

        mEventDetail.setIsCollect(true);
        ivCollect.setSelected(true);
    }

    @Override
    public void phoneSwitchSucc() {
        ToastUtils.show(mContext, "转接成功，请留意一下来电哦");
    }

    @Override
    public void phoneSwitchFail() {
        ToastUtils.show(mContext, "转接失败，请重试一次吧");

    }

    /**
     * Hides the page and both bottom bars, leaving only the toast. The next onResume tries the
     * fetch again.
     */
    @Override
    public void fetchEventDetailFail() {
        ToastUtils.show(this, "请求超时");
        ll_over.setVisibility(View.GONE);
        ll_notover.setVisibility(View.GONE);
        sc_haddate.setVisibility(View.GONE);

    }

    /**
     * The login check comes first, so a logged-out user is sent to login even before the detail
     * has loaded. When they come back, onResume fetches the detail again. An event that is already
     * applied ignores the tap.
     */
    @OnClick(R.id.flListener)
    public void listenClick() {
        if (!User.isLogined(mContext)) {
            NavUtils.toActivity(mContext, LoginActivity.class);
            return;
        }
        if (mEventDetail == null) {
            return;
        }
        if(!mEventDetail.isApply()){
            Intent intent = new Intent(this, SubmitEventActivity.class);
            LogUtils.e("eventId:" + eventId+"storeId:"+storeId);
            // Prefixing with "" turns the ids into strings. A null id would be sent as the text
            // "null".
            intent.putExtra("eventCat","" + eventId);
            intent.putExtra("eventCatStoreId","" + storeId);
            NavUtils.toActivity(this, intent);
        }
    }

    /**
     * Hands the location's coordinates, address and name to the map screen.
     */
    @OnClick(R.id.ivAddress)
    public void mapClick() {
        if (mEventDetail == null) {
            return;
        }
        Intent intent = new Intent(mContext, MapNavActivity.class);
        intent.putExtra("longitude", mEventDetail.getEvent().getEventLocation().getLongitude());
        intent.putExtra("latitude", mEventDetail.getEvent().getEventLocation().getLatitude());
        intent.putExtra("address", mEventDetail.getEvent().getEventLocation().getAddress());
        intent.putExtra("title", mEventDetail.getEvent().getEventLocation().getName());
        NavUtils.toActivity(mContext, intent);
    }

    /**
     * Created on the first contact tap with several numbers and reused after that. The phone rows
     * are filled only when selectView is first built.
     */
    PickerDialog pickerDialog;
    View selectView;

    @OnClick(R.id.llContact)
    public void contactClick() {
        if (mEventDetail == null) {
            return;
        }
        // Without a stored user, the phone field is split on commas. For "a,b" the code shows a
        // bottom sheet with two rows, and a single number goes straight to phone(). With a stored
        // user, the whole phone string is passed to phone() as it is.
        User user = SPUtil.getUser(this);
        if (user == null) {
            final String[] phonesArray = mEventDetail.getEvent().getPhone().split(",");
            if (phonesArray.length > 1) {
                if (pickerDialog == null) {
                    pickerDialog = new PickerDialog(this);
                }
                if (selectView == null) {
                    selectView = LayoutInflater.from(this).inflate(R.layout.pop_appointdetails, null);
                    Button item_pop_cancel = (Button) selectView.findViewById(R.id.item_pop_cancel);
                    LinearLayout ll_popup = (LinearLayout) selectView.findViewById(R.id.ll_popup);

                    for (int i = 0; i < phonesArray.length; i++) {
                        View phoneView = View.inflate(this, R.layout.pop_appointdetails_add, null);
                        ll_popup.addView(phoneView);
                        // Copies i into a final local so the anonymous listener can use it to pick
                        // its own number.
                        final int finalI = i;
                        TextView tv_phone = (TextView) phoneView.findViewById(R.id.tv_phone);
                        tv_phone.setText(phonesArray[i]);
                        phoneView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                phone(phonesArray[finalI]);
                                pickerDialog.dismiss();
                            }
                        });

                    }
                    item_pop_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pickerDialog.dismiss();
                        }
                    });
                }
                pickerDialog.showBottom(selectView);
            } else {
                phone(mEventDetail.getEvent().getPhone());
            }
        } else {
            phone(mEventDetail.getEvent().getPhone());
        }
    }

    /**
     * Builds a new dialog on every call. When the user taps confirm with a non-empty number, the
     * presenter is asked to connect that number with the chosen store phone. The result comes back
     * through phoneSwitchSucc or phoneSwitchFail.
     */
    public void phone(final String phone) {
        final PickerDialog mDialog = new PickerDialog(mContext);
        ViewGroup mDialogView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_phone_switch, null);
        final EditText edtPhoneNum = ButterKnife.findById(mDialogView, R.id.etPhoneNum);

        edtPhoneNum.setFocusable(true);
        //when the dialog box pops up, the number of users phone need to be filled in by default.
        User me = SPUtil.getUser(mContext);
        String username = me != null ? me.getUsername() : null;
        if (!TextUtils.isEmpty(username)) {
            edtPhoneNum.setText(username);
            // Puts the cursor after the prefilled username so the user can edit it at the end.
            edtPhoneNum.setSelection(username.length());
        }
        ButterKnife.findById(mDialogView, R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = edtPhoneNum.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(mContext, "请输入您的手机号哦~");
                } else {
                    // The location id is sent as a string, and the dialog closes only after the
                    // request has been sent. An empty input keeps the dialog open.
                    presenter.freePhone(mobile, mEventDetail.getEvent().getEventLocation().getId() + "", phone);
                    mDialog.dismiss();
                }
            }
        });
        mDialog.showCenter(mDialogView);
    }

    /**
     * The dialog and its view are inflated once and reused. The six share icons use this activity
     * as their listener, and onClick dispatches them by id.
     */
    @OnClick(R.id.flShare)
    public void shareClick() {
        if (mEventDetail == null) {
            return;
        }
        if (mShareDialog == null) {
            mShareDialog = new PickerDialog(mContext);
        }
        if (mShareDialogView == null) {
            mShareDialogView = mLayoutInflater.inflate(R.layout.dialog_share_menu, null);
            mShareDialogView.findViewById(R.id.ibWeixinFriend).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.ibWeixinFriendArea).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.ibSinaWeibo).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.ibQQFriend).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.ibQQRoom).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.ibNote).setOnClickListener(this);
            mShareDialogView.findViewById(R.id.tv_dissmiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mShareDialog.dismiss();
                }
            });
        }
        mShareDialog.showBottom(mShareDialogView);
    }


    /**
     * Only the share dialog icons register this activity as their listener, so ids not handled
     * here fall through to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibWeixinFriend://微信好友
                shareWeixinFriend();
                break;
            case R.id.ibWeixinFriendArea://微信朋友圈
                shareWeixinFriendArea();
                break;
            case R.id.ibSinaWeibo://新浪微博
                shareSinaWeibo();
                break;
            case R.id.ibQQFriend://QQ
                shareQQFriend();
                break;
            case R.id.ibQQRoom://QQ空间
                shareQQRoom();
                break;
            case R.id.ibNote://短信
                shareSMS();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the same title and address text as both the title and the content. A successful send
     * shows no toast; only a failure does.
     */
    private void shareSMS() {
        shareHelper.shareSMS("[" + mEventDetail.getEvent().getTitle() +
                        "]地址：" + mEventDetail.getEvent().getEventLocation().getAddress(),
                "[" + mEventDetail.getEvent().getTitle() +
                        "]地址：" + mEventDetail.getEvent().getEventLocation().getAddress(),
                mEventDetail.getEvent().getCoverUrl(),
                mEventDetail.getEvent().getH5url(),
                new SocialShareHelper.ShareCallback() {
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

    /**
     * This and the next share methods pass the title, a "location name, new line, address" body,
     * the cover and the event's web link, and show a toast on success or failure.
     */
    private void shareQQRoom() {
        shareHelper.shareQQRoom(mEventDetail.getEvent().getTitle(),
                mEventDetail.getEvent().getEventLocation().getName() +
                        "\n地址：" + mEventDetail.getEvent().getEventLocation().getAddress(),
                mEventDetail.getEvent().getCoverUrl(),
                mEventDetail.getEvent().getH5url(),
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

    private void shareQQFriend() {
        shareHelper.shareQQFriend(mEventDetail.getEvent().getTitle(),
                mEventDetail.getEvent().getEventLocation().getName() +
                        "\n地址：" + mEventDetail.getEvent().getEventLocation().getAddress(),
                mEventDetail.getEvent().getCoverUrl(),
                mEventDetail.getEvent().getH5url(),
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

    /**
     * Builds the post text as "#title#location name", a new line, "地址：address" and then the tag.
     * Title "A", name "B" and address "C" give "#A#B\n地址：C@示例应用". The text is then opened in the
     * share editor screen for the given type.
     */
    private void shareWithCustomEditor(String type) {

        String content = "#" + mEventDetail.getEvent().getTitle() + "#" +
                mEventDetail.getEvent().getEventLocation().getName() +
                "\n地址：" + mEventDetail.getEvent().getEventLocation().getAddress() +
                "@示例应用";
        Intent intent = new Intent(mContext, ShareEditorActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", mEventDetail.getEvent().getEventLocation().getName());
        intent.putExtra("content", content);
        intent.putExtra("imageUrl", mEventDetail.getEvent().getCoverUrl());
        intent.putExtra("shareUrl", mEventDetail.getEvent().getH5url());
        startActivity(intent);
    }

    private void shareSinaWeibo() {
        shareWithCustomEditor("sina_weibo");
    }

    private void shareWeixinFriend() {
        shareHelper.shareWeixinFriend(mEventDetail.getEvent().getTitle(),
                mEventDetail.getEvent().getEventLocation().getName() +
                        "\n地址：" + mEventDetail.getEvent().getEventLocation().getAddress(),
                mEventDetail.getEvent().getCoverUrl(),
                mEventDetail.getEvent().getH5url(),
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

    private void shareWeixinFriendArea() {
        // The title gets the tag added after a space, so "A" becomes "A @示例应用".
        shareHelper.shareWeixinFriendArea(String.format("%s @示例应用", mEventDetail.getEvent().getTitle()),
                mEventDetail.getEvent().getEventLocation().getName() +
                        "\n地址：" + mEventDetail.getEvent().getEventLocation().getAddress(),
                mEventDetail.getEvent().getCoverUrl(),
                mEventDetail.getEvent().getH5url(),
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

    /**
     * Hands the result to the single sign-on handler registered for this request code so the share
     * login can finish. For codes with no handler, getSsoHandler returns null and nothing more
     * happens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        UMSsoHandler ssoHandler = shareHelper.getmController().getConfig()
                .getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to this finished
        // activity.
        EventBus.getDefault().unregister(this);

    }


    /**
     * Both sign-up flow events close this screen.
     */
    public void onEvent(ToMyAppointEvent event) {
        finish();
    }

    public void onEvent(ToHomeEvent event) {
        finish();
    }

    /**
     * Every way of closing the screen passes through here, including the two EventBus events. When
     * the icon is not selected, a ChangeCollect of type 0 is posted so other screens can drop this
     * event from their collected state.
     */
    @Override
    public void finish() {
        super.finish();
        if (!ivCollect.isSelected()) {
            ChangeCollect changeCollect = new ChangeCollect();
            changeCollect.setType(0);
            EventBus.getDefault().post(changeCollect);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // eventId is set in onCreate, which runs before the first onResume.
        presenter.fetchEventDetail(eventId);
    }
}

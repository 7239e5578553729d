/*
 * Shows one voucher's details and lets the user buy it, call the store and share it, while keeping
 * the buy bar pinned during scrolling. onCreate reads the coupon and store IDs from the intent and
 * asks the presenter for details. fetchCouponDetailSucc keeps the returned coupon and store in
 * fields, fills the views and wires the buy and store-list buttons; share and contactClick read
 * those fields and do nothing until they are set. onScroll moves the buy bar between two
 * containers using an offset captured in onWindowFocusChanged. EventBus delivers ToHomeEvent and
 * Login2Jump to the onEvent methods between registration in onCreate and unregistration in
 * onDestroy.
 */
package com.drabevik.tongxue.ui.store;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.BusEvent;
import com.drabevik.tongxue.model.entity.Coupon;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.store.VoucherDetailPresenter;
import com.drabevik.tongxue.presenter.store.VoucherDetailPresenterImpl;
import com.drabevik.tongxue.ui.appoint.ToHomeEvent;
import com.drabevik.tongxue.ui.base.Login2OnclickListener;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.ui.view.MyTopFloatScrollView;
import com.drabevik.tongxue.view.appoint.VoucherDetailView;
import com.drabevik.umeng.share.SocialShareHelper;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

/**
 * Acts as its own presenter view, as the scroll listener of the custom scroll view and as the
 * click listener for every button of the share menu.
 */
public class VoucherDetailActivity extends MvpActivity<VoucherDetailView, VoucherDetailPresenter> implements VoucherDetailView
        , MyTopFloatScrollView.OnScrollListener, View.OnClickListener {
    @Bind(R.id.myScrollView)
    MyTopFloatScrollView myScrollView;
    @Bind(R.id.search02)
    RelativeLayout search02;
    @Bind(R.id.search01)
    LinearLayout search01;
    @Bind(R.id.llayout)
    LinearLayout llayout;
    @Bind(R.id.ll_title_right)
    LinearLayout ll_title_right;
    @Bind(R.id.rl_buy)
    RelativeLayout rl_buy;
    @Bind(R.id.contenView)
    RelativeLayout contenView;

    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tv_quan_money)
    TextView tv_quan_money;
    @Bind(R.id.tv_store_money)
    TextView tv_store_money;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_quan_notice)
    TextView tv_quan_notice;
    @Bind(R.id.tv_quan_buy)
    TextView tv_quan_buy;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tvStoreAddress)
    TextView tvStoreAddress;
    @Bind(R.id.tv_store_numb)
    TextView tv_store_numb;
    @Bind(R.id.rl_allvoucher_store)
    RelativeLayout rl_allvoucher_store;
    @Bind(R.id.ll_quan_notice)
    LinearLayout ll_quan_notice;
    @Bind(R.id.ll_allvoucher_store)
    LinearLayout ll_allvoucher_store;

    @Bind(R.id.tv_showhtml)
    WebView tv_showhtml;

    /**
     * Taken from the intent in onCreate; storeId is forwarded to the order screen, and storeName
     * only decides whether the buy button is shown.
     */
    private String couponId;
    private String storeId;
    private String storeName;
    /**
     * Stays 0 until the window first gains focus, so early scroll events compare against 0.
     */
    private int searchLayoutTop; //搜索框吸性悬浮需要

    /**
     * Both are null until the first successful fetch; share and contactClick check them before
     * use.
     */
    private Coupon coupon;
    private Store store;

    /**
     * The share menu dialog and its view are created on the first share() and reused afterwards;
     * onClick dismisses this dialog, so it relies on only the menu's buttons reaching onClick.
     */
    private PickerDialog mShareDialog;
    private View mShareDialogView;
    private SocialShareHelper shareHelper;
    private UMShareListener umShareListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_detail);
        // Registers the onEvent methods with EventBus at priority 1; onDestroy removes the
        // registration.
        EventBus.getDefault().register(this, 1);//事件注册
        // Binding has to follow setContentView so every ID in the layout can be found; the @Bind
        // fields are null before this line.
        ButterKnife.bind(this);
        setNavTitle("抵用券详情");
        // A non-empty title extra replaces the default heading; a missing or empty one keeps the
        // default.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setNavTitle(title);
        } else {
            setNavTitle("抵用券详情");
        }
        couponId = getIntent().getStringExtra("CouponId");
        storeName = getIntent().getStringExtra("storeName");
        storeId = getIntent().getStringExtra("storeId");
        // From here on, onScroll receives every vertical offset of the scroll view.
        myScrollView.setOnScrollListener(this);
        // couponId and storeId come from the intent as they are and may be null. The result
        // arrives in fetchCouponDetailSucc or fetchCouponDetailFail.
        presenter.fetchCouponDetail(couponId, storeId);
        // One listener serves every share method and reports the platform and outcome in a toast.
        umShareListener = new UMShareListener() {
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

    @NonNull
    @Override
    public VoucherDetailPresenter createPresenter() {
        // Mosby calls this to create the presenter behind the presenter field, and the activity
        // passes itself in as the view.
        return new VoucherDetailPresenterImpl(this);
    }

    @Override
    public void fetchCouponDetailSucc(final Coupon coupon, Store store, int countFitStore) {
        // A null coupon leaves the views and the coupon and store fields untouched, so share and
        // contact stay inactive.
        LogUtils.e("fetchCouponDetail:" + countFitStore);
        if (coupon != null) {
            this.coupon = coupon;
            this.store = store;
            contenView.setVisibility(View.VISIBLE);
            // The buy button appears only when the intent supplied a store name.
            if (TextUtils.isEmpty(storeName)) {
                tv_quan_buy.setVisibility(View.GONE);
            } else {
                tv_quan_buy.setVisibility(View.VISIBLE);
            }
            //coupon信息
            tvName.setText(coupon.getTitle());
            // Actual price first, then the original amount struck through; for 80 and 100 the
            // screen shows ￥80 and a crossed-out ￥100.
            tv_quan_money.setText("￥" + coupon.getActualAmount());
            tv_store_money.setText("￥" + coupon.getAmount());
            tv_store_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_time.setText(coupon.getStartTime() + "至" + coupon.getEndTime());
            if (!TextUtils.isEmpty(coupon.getNotice())) {
                ll_quan_notice.setVisibility(View.VISIBLE);
                tv_quan_notice.setText(coupon.getNotice());
            } else {
                ll_quan_notice.setVisibility(View.GONE);
            }

            // The detail is HTML loaded with no base URL, so relative links inside it have nothing
            // to resolve against.
            tv_showhtml.loadDataWithBaseURL(null, coupon.getDetail(), "text/html", "utf-8", null);
            //拼接
            if (!TextUtils.isEmpty(store.getStoreName())) {
                tvStoreName.setText(store.getStoreName());
            }
            if (!TextUtils.isEmpty(store.getDistrictName()) && !TextUtils.isEmpty(store.getAddress())) {
                tvStoreAddress.setText(store.getDistrictName() + store.getAddress() + "  ");
            }
            // The navigation lives in logined of Login2OnclickListener; onEvent(Login2Jump) builds
            // the same intent, so both places must change together.
            tv_quan_buy.setOnClickListener(new Login2OnclickListener(1) {
                @Override
                public void logined(View view) {
                    Intent intent = new Intent(VoucherDetailActivity.this, SubVoucherOrderAcitvity.class);
                    intent.putExtra("CouponId", "" + coupon.getId());
                    intent.putExtra("storeId", storeId);
                    // Category 7 sends tag 券 and every other category sends 团 to the order screen.
                    if (coupon.getCategory() == 7) {
                        intent.putExtra("tag", "券");
                    } else {
                        intent.putExtra("tag", "团");
                    }
                    NavUtils.toActivity(VoucherDetailActivity.this, intent);
                }
            });
            rl_allvoucher_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(VoucherDetailActivity.this, SearchTicketStoreListActivity.class);
                    // Coordinates are kept as strings and parsed here; Double.parseDouble throws
                    // on a null or non-numeric value.
                    intent.putExtra("longitude", Double.parseDouble(SPUtil.getLongitude(VoucherDetailActivity.this)));
                    intent.putExtra("latitude", Double.parseDouble(SPUtil.getLatitude(VoucherDetailActivity.this)));
                    intent.putExtra("CouponId", "" + coupon.getId());
                    intent.putExtra("title", "适用门店");
                    NavUtils.toActivity(VoucherDetailActivity.this, intent);
                }
            });
            //查看门店数量
            if (countFitStore != 0) {
                if (countFitStore > 1) {
                    ll_allvoucher_store.setVisibility(View.VISIBLE);
                    tv_store_numb.setText("查看全部" + countFitStore + "家门店");
                } else {

                    tv_store_numb.setText("查看全部" + countFitStore + "家门店");
                    ll_allvoucher_store.setVisibility(View.GONE);
                }
            } else {
                tv_store_numb.setText("查看全部" + countFitStore + "家门店");
                ll_allvoucher_store.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void fetchCouponDetailFail() {
        // Only a toast; the content view and the coupon and store fields stay as they were.
        ToastUtils.show(this, "请求超时");
    }


    @Override
    public void phoneSwitchSucc() {

    }

    @Override
    public void phoneSwitchFail() {

    }

    /**
     * Closes this screen whenever a ToHomeEvent is posted while the activity is registered.
     */
    public void onEvent(ToHomeEvent event) {
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Read on focus because view positions are known only after layout has run; the bottom of
        // llayout becomes the pin threshold.
        if (hasFocus) searchLayoutTop = llayout.getBottom();
    }

    @Override
    public void onScroll(int scrollY) {
        LogUtils.e("searchLayoutTop:" + searchLayoutTop);
        LogUtils.e("scrollY:" + scrollY);
        // The buy bar moves into search01 once scrollY reaches the threshold and back into
        // search02 only when its height plus scrollY drops below it. With threshold 300 and bar
        // height 50 it pins at 300 and unpins below 250, so between those values it stays where it
        // is instead of switching back and forth.
        if (rl_buy.getParent() != search01) {
            if (scrollY >= searchLayoutTop) {
                search02.removeView(rl_buy);
                search01.addView(rl_buy);
            }
        } else {
            if ((rl_buy.getHeight() + scrollY) < searchLayoutTop) {
                search01.removeView(rl_buy);
                search02.addView(rl_buy);
            }
        }
    }


    @OnClick(R.id.llContact)
    public void contactClick() {
        // Needs a fetched store with a phone value; otherwise taps do nothing.
        if (store != null && !TextUtils.isEmpty(store.getPhone())) {
            showPhone();
        }
    }
    private PickerDialog pickerDialog;
    private View selectView;

    private void showPhone() {
        // The phone value may hold several numbers separated by commas; more than one opens a
        // chooser, while a single one is dialled directly or handed to phone().
        final String[] phonesArray = store.getPhone().split(",");
        if (phonesArray.length > 1) {
            // The chooser dialog and its rows are built on the first call and reused, so the rows
            // show the numbers split at that time.
            if (pickerDialog == null) {
                pickerDialog = new PickerDialog(mContext);
            }
            if (selectView == null) {
                selectView = LayoutInflater.from(mContext).inflate(R.layout.pop_appointdetails, null);
                Button item_pop_cancel = (Button) selectView.findViewById(R.id.item_pop_cancel);
                LinearLayout ll_popup = (LinearLayout) selectView.findViewById(R.id.ll_popup);
                for (int i = 0; i < phonesArray.length; i++) {
                    View phoneItemView = View.inflate(mContext, R.layout.pop_appointdetails_add, null);
                    ll_popup.addView(phoneItemView);
                    // Each row captures its own index, dials that number and closes the chooser.
                    final int finalI = i;
                    TextView tv_phone = (TextView) phoneItemView.findViewById(R.id.tv_phone);
                    tv_phone.setText(phonesArray[finalI]);
                    phoneItemView.setOnClickListener(new View.OnClickListener() {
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
            // A single number starting with 400 is called directly with ACTION_CALL, which needs
            // the call permission; any other goes through phone().
            if (store.getPhone().startsWith("400")) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + store.getPhone()));
                startActivity(intent);
            } else {
                phone(phonesArray[0]);
            }
        }
    }

    /**
     * Numbers starting with 400 are called directly; any other opens a dialog asking for the
     * user's own mobile, prefilled with the stored username, and sends it together with the store
     * ID and the chosen number to presenter.freePhone.
     */
    private void phone(final String phoneNum) {
        if (phoneNum.startsWith("400")) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
            startActivity(intent);
        } else {
            // A new dialog is built on every call, unlike the reused chooser.
            final PickerDialog mDialog = new PickerDialog(mContext);
            ViewGroup mDialogView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_phone_switch, null);
            final EditText edtPhoneNum = ButterKnife.findById(mDialogView, R.id.etPhoneNum);
            edtPhoneNum.setFocusable(true);
            User me = SPUtil.getUser(mContext);
            String username = me.getUsername();
            if (!TextUtils.isEmpty(username)) {
                edtPhoneNum.setText(username);
                edtPhoneNum.setSelection(username.length());
            }

            ButterKnife.findById(mDialogView, R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mobile = edtPhoneNum.getText().toString();

                    LogUtils.e("gtt", "............."+phoneNum+mobile);
                    // Empty input keeps the dialog open with a prompt; only a non-empty number is
                    // sent, and sending closes the dialog.
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtils.show(mContext, "请输入您的手机号哦~");
                    } else {
                        presenter.freePhone(mobile, "" + store.getId(), phoneNum);
                        mDialog.dismiss();
                    }
                }
            });
            mDialog.showCenter(mDialogView);
        }
    }

    @OnClick(R.id.ll_title_right)
    public void share() {
        // Sharing needs both the coupon and the store, so taps before a successful fetch are
        // ignored.
        if (coupon == null || store == null) {
            return;
        }
        if (mShareDialog == null) {
            mShareDialog = new PickerDialog(mContext);
        }
        // The menu view is inflated once, and each of its buttons routes to this activity's
        // onClick, which dispatches on the view ID.
        if (mShareDialogView == null) {
            mShareDialogView = mLayoutInflater.inflate(R.layout.dialog_share_menu, null);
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

    /**
     * Event type carrying a fixed login-success message; receiving it sends this screen on to the
     * order screen.
     */
    public static class Login2Jump extends BusEvent {
        @Override
        public String getClientSuccMsg() {
            return "登录成功";
        }
    }

    /**
     * Repeats the buy button's navigation when a Login2Jump is posted; it reads coupon, so it
     * expects a completed fetch.
     */
    public void onEvent(Login2Jump event) {
        Intent intent = new Intent(VoucherDetailActivity.this, SubVoucherOrderAcitvity.class);
        intent.putExtra("CouponId", "" + coupon.getId());
        intent.putExtra("storeId", storeId);
        if (coupon.getCategory() == 7) {
            intent.putExtra("tag", "券");
        } else {
            intent.putExtra("tag", "团");
        }
        NavUtils.toActivity(VoucherDetailActivity.this, intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; without it EventBus keeps a reference to the
        // finished activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The menu closes before any share starts.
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
        }
    }

    /**
     * The SMS text is the store name in brackets followed by the coupon title, with the coupon's
     * H5 link as target.
     */
    private void shareSMS() {
        new ShareAction((Activity) mContext)
                .setPlatform(SHARE_MEDIA.SMS)
                .setCallback(umShareListener)
                .withText("[" + store.getStoreName() + "]" + coupon.getTitle())
                .withTargetUrl(coupon.getH5url()).share();
    }

    /**
     * QQ, QZone and both WeChat targets use one shape: store name as title, coupon title as text,
     * store cover as image and the coupon's H5 link as target.
     */
    private void shareQQRoom() {
        UMImage image = new UMImage(mContext, store.getCoverUrl());
        new ShareAction((Activity) mContext)
                .setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .withTitle(store.getStoreName())
                .withText(coupon.getTitle())
                .withMedia(image)
                .withTargetUrl(coupon.getH5url())
                .share();
    }

    private void shareQQFriend() {
        UMImage image = new UMImage(mContext, store.getCoverUrl());
        new ShareAction((Activity) mContext)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .withTitle(store.getStoreName())
                .withText(coupon.getTitle())
                .withMedia(image)
                .withTargetUrl(coupon.getH5url())
                .share();
    }

    /**
     * Weibo gets the link inside the text. If text plus link is longer than 130 characters, the
     * text is cut to its first 100: a 120-character text becomes 100, while a 90-character text
     * with a 50-character link is left as is.
     */
    private void shareWithCustomEditor(String type) {
        String content = "#" + coupon.getTitle() + "@童学部落";
        UMImage image = new UMImage(mContext, store.getCoverUrl());
        if ((content + coupon.getH5url()).length() > 130) {
            content = content.substring(0, Math.min(content.length(), 100));
        }
        new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener)
                .withText(content + coupon.getH5url())
                .withMedia(image)
                .share();
    }

    private void shareSinaWeibo() {
        shareWithCustomEditor("sina_weibo");
    }

    private void shareWeixinFriend() {
        UMImage image = new UMImage(mContext, store.getCoverUrl());
        new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withTitle(store.getStoreName())
                .withText(coupon.getTitle())
                .withMedia(image)
                .withTargetUrl(coupon.getH5url())
                .share();
    }

    private void shareWeixinFriendArea() {
        UMImage image = new UMImage(mContext, store.getCoverUrl());
        new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withTitle(store.getStoreName())
                .withText(coupon.getTitle())
                .withMedia(image)
                .withTargetUrl(coupon.getH5url())
                .share();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results of screens opened by the share SDK back to UMShareAPI so it can finish
        // shares that went through another app and report them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

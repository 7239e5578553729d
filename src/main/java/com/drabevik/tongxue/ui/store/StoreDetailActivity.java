/*
 * Shows one store's detail page in two passes. onCreate fills the header from the Store in the
 * launching intent and asks the presenter for the full detail. fetchStoreDetailSucc then builds
 * the image pager, coupons, courses, events, review, staff, facilities and info rows from the
 * response, and rewrites the header from the fetched store. The click handlers share mStoreDetail
 * and store, and several read mStoreDetail, so they assume the detail has arrived. Collect and
 * phone-transfer results return through the StoreDetailView callbacks, which keep the detail's
 * collect flag in step with ivCollect; finish reads that icon to post a ChangeCollect event.
 */
package com.drabevik.tongxue.ui.store;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Coupon;
import com.drabevik.tongxue.model.entity.Course;
import com.drabevik.tongxue.model.entity.EnterpriseUser;
import com.drabevik.tongxue.model.entity.EventCat;
import com.drabevik.tongxue.model.entity.Facility;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.entity.StoreComment;
import com.drabevik.tongxue.model.entity.TxImage;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.StoreDetailResponse;
import com.drabevik.tongxue.presenter.store.StoreDetailPresenter;
import com.drabevik.tongxue.presenter.store.StoreDetailPresenterImpl;
import com.drabevik.tongxue.ui.appoint.SubmitAppointActivity;
import com.drabevik.tongxue.ui.appoint.ToHomeEvent;
import com.drabevik.tongxue.ui.appoint.ToMyAppointEvent;
import com.drabevik.tongxue.ui.base.FlowLayout;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.ImagesDisplayActivity;
import com.drabevik.tongxue.ui.base.LoginOnclickListener;
import com.drabevik.tongxue.ui.base.MapNavActivity;
import com.drabevik.tongxue.ui.message.OpenimChatActivity;
import com.drabevik.tongxue.ui.user.ChangeCollect;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.ui.user.ShareEditorActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.StoreDetailView;
import com.drabevik.umeng.share.SocialShareHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;
import com.tubb.picker.library.PickerDialog;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the view half of the Mosby MVP pair: the presenter returned by createPresenter does the
 * requests, and this class renders results. It also handles the share menu's button clicks through
 * its own onClick.
 */
public class StoreDetailActivity extends MvpActivity<StoreDetailView, StoreDetailPresenter>
        implements StoreDetailView, View.OnClickListener {
    /**
     * Null until fetchStoreDetailSucc runs. The collect toggle in onCreate and the collect
     * callbacks check for null, but the comment, about and cancel-collect paths read it directly.
     */
    private StoreDetailResponse mStoreDetail;
    /**
     * Starts as the Parcelable from the intent and is replaced by the fetched store in
     * fetchStoreDetailSucc. The navigation and share methods read whichever of the two is current.
     */
    private Store store;
    @Bind(R.id.tvStoreImgCount)
    TextView tvStoreImgCount;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvVip)
    TextView tvVip;
    @Bind(R.id.tvAppointCount)
    TextView tvAppointCount;
    @Bind(R.id.tvAgeGroupName)
    TextView tvAgeGroupName;
    @Bind(R.id.flCategory)
    FlowLayout flCategory;
    @Bind(R.id.llCourseContainer)
    LinearLayout llCourseContainer;
    @Bind(R.id.tvCourseCount)
    TextView tvCourseCount;
    @Bind(R.id.llCourse)
    LinearLayout llCourse;
    @Bind(R.id.rbComment)
    RatingBar rbComment;
    @Bind(R.id.tvTotalRb)
    TextView tvTotalRb;
    @Bind(R.id.tvCommentCount)
    TextView tvCommentCount;
    @Bind(R.id.llComment)
    LinearLayout llComment;
    @Bind(R.id.tvComment)
    TextView tvComment;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.ivAddress)
    ImageView ivAddress;
    @Bind(R.id.llContact)
    LinearLayout llContact;
    @Bind(R.id.llUser)
    View llUser;
    @Bind(R.id.llUserContainer)
    ViewGroup llUserContainer;
    @Bind(R.id.ivCollect)
    View ivCollect;
    @Bind(R.id.flCollect)
    View flCollect;
    @Bind(R.id.couponsContainer)
    GridView couponsContainer;
    @Bind(R.id.llCoupons)
    LinearLayout llCoupons;

    @Bind(R.id.llGardenerSaid)
    ViewGroup llGardenerSaid;
    @Bind(R.id.ivGardener)
    ImageView ivGardener;
    @Bind(R.id.tvGardenerSaid)
    TextView tvGardenerSaid;
    @Bind(R.id.llBrief)
    ViewGroup llBrief;
    @Bind(R.id.tvBrief)
    TextView tvBrief;
    @Bind(R.id.llFacility)
    ViewGroup llFacility;
    @Bind(R.id.llCouponBottom)
    ViewGroup llCouponBottom;
    @Bind(R.id.llOneLineCategory)
    ViewGroup llOneLineCategory;
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvCycle)
    View tvCycle;
    @Bind(R.id.tvAbout)
    TextView tvAbout;
    @Bind(R.id.llCreateTime)
    View llCreateTime;
    @Bind(R.id.tvCreateTime)
    TextView tvCreateTime;
    @Bind(R.id.llJobTime)
    View llJobTime;
    @Bind(R.id.tvJobTime)
    TextView tvJobTime;
    @Bind(R.id.llHolderArea)
    View llHolderArea;
    @Bind(R.id.tvHolderArea)
    TextView tvHolderArea;
    @Bind(R.id.llRoom)
    View llRoom;
    @Bind(R.id.tvRoom)
    TextView tvRoom;
    @Bind(R.id.vpImage)
    ViewPager vpImage;
    @Bind(R.id.llFacilityContainer)
    LinearLayout llFacilityContainer;


    @Bind(R.id.ll_activityContainer)
    LinearLayout ll_activityContainer;

    @Bind(R.id.ll_activity)
    LinearLayout ll_activity;
    @Bind(R.id.tv_activityCount)
    TextView tv_activityCount;
    /**
     * Screen width in pixels, read once in onCreate and reused to size the header pager and each
     * of its pages.
     */
    private int deviceWidth ;
    /**
     * Header height derived from the width; for a 1080 px wide screen, 1080 / 1.875 gives 576 px.
     */
    private int headerHeight ;
    private SocialShareHelper shareHelper;
    private PickerDialog mContactDialog;
    private ViewGroup mContactDialogView;
    private PickerDialog mShareDialog;

    private View mShareDialogView;
    /**
     * The VIP dialog and its view are created on the first tap and then reused, so later taps show
     * the same instance.
     */
    private PickerDialog mVipDialog;
    private View mVipDialogView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The width and height are computed before setContentView so they are ready when the pager
        // is resized a few lines below.
        deviceWidth = UIUtils.getDeviceWidth(this); //屏幕的宽度
        headerHeight = (int) (deviceWidth / 1.875); 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail);
        // Registers for ToMyAppointEvent and ToHomeEvent with priority 1; onDestroy unregisters,
        // and without that the bus would keep this activity reachable.
        EventBus.getDefault().register(this,1);
        // Binding must follow setContentView, because every view lookup searches the layout that
        // call inflated.
        ButterKnife.bind(this);
        // RelativeLayout.LayoutParams is used, so the pager is expected to sit directly inside a
        // RelativeLayout in this layout.
        vpImage.setLayoutParams(new RelativeLayout.LayoutParams(deviceWidth,
                headerHeight));
        setNavTitle("机构详情");
        // The launching intent must carry the store under the key "store". fillCommonData and the
        // fetch below both dereference it, so a missing extra fails here.
        store = getIntent().getParcelableExtra("store");
        // Fills the header from the passed Store so the page shows a name, address and map before
        // the network reply arrives.
        fillCommonData(store); //把传过来的对象数据添加进去
        // The reply arrives in fetchStoreDetailSucc, which sets mStoreDetail and replaces store.
        presenter.fetchStoreDetail(store.getId());  //服务器的请求 请求机构细节

        // The toggle runs inside logined. Without the detail it always collects; with it, the
        // detail's collect flag picks cancel when true and collect when false.
        flCollect.setOnClickListener(new LoginOnclickListener() {
            @Override
            public void logined(View view) {  //登陆后的点击事件

                if(mStoreDetail==null){  //没有到店细节，就需要收藏  
                    presenter.collect(store  //收藏
                            .getId());
                }  //先把是不是收藏这个取出来 做个判断
                else if (mStoreDetail.isIsCollect()) { //取消收藏
                    presenter.cancelCollect(store
                            .getId());
                } else {
                    presenter.collect(store
                            .getId());
                }
            }
        });
        // shareHelper is created last in onCreate; the share methods and onActivityResult both
        // depend on it.
        shareHelper = new SocialShareHelper(mContext);
    }

    /**
     * Renders the header fields that the list-level Store already carries. fetchStoreDetailSucc
     * repeats the same steps with the fetched store, overwriting these values.
     */
    private void fillCommonData(Store store) {
        tvAddress.setText(store.getAddress());
        tvName.setText(store.getStoreName());
        if (store.isVip()) {
            tvVip.setVisibility(View.VISIBLE);
        } else {
            tvVip.setVisibility(View.GONE);
        }
        tvAppointCount.setText(String.valueOf(store.getAppointCount()));
        tvAgeGroupName.setText(store.getAgeGroupNames());
        if (!TextUtils.isEmpty(store.getNeighbourhoodName())) {
            tvArea.setText(store.getNeighbourhoodName());
        } else {
            tvCycle.setVisibility(View.GONE);
        }
        // Category tags are built first and measured, then placed either in one fixed row or in
        // the wrapping FlowLayout depending on their total width. Empty names are skipped.
        String[] catnames = store.splitCatnames();
        int totalWidth = 0;
        List<View> views = new ArrayList<View>(catnames.length);
        for (String cat : catnames) {
            if (!TextUtils.isEmpty(cat)) {
                TextView tvCategory = (TextView) LayoutInflater.from(this).inflate(R.layout.view_stote_category, flCategory, false);
                tvCategory.setText(cat);
                // measure(0, 0) passes an UNSPECIFIED spec for both sides, so getMeasuredWidth
                // returns the tag's natural width for its text.
                tvCategory.measure(0, 0);
                totalWidth += tvCategory.getMeasuredWidth();
                views.add(tvCategory);
            }
        }
        flCategory.measure(0, 0);
        // Available width is the screen width minus 12 dp on each side; a 1080 px screen at 3x
        // density gives 1080 - 36 * 2 = 1008 px.
        int flWidth = UIUtils.getDeviceWidth(mContext) - UIUtils.convertDpToPixel(12, mContext) * 2;
        LogUtils.e("categoryWidth:" + totalWidth + " flWidth:" + flWidth);
        // With flWidth 1008 the cutoff is 968. Three 200 px tags total 600, so they go into the
        // single row; tags totalling 968 or more use the FlowLayout instead.
        if (totalWidth < flWidth - 40) {
            llOneLineCategory.setVisibility(View.VISIBLE);
            flCategory.setVisibility(View.GONE);
            for (View view : views) {
                llOneLineCategory.addView(view);
            }
        } else {
            flCategory.addViews(views);
        }
        // The map image spans the screen width at width / 2.2 height; 1080 px gives (int) 490.9 =
        // 490 px, and the same size is requested in the static map URL.
        int w = UIUtils.getDeviceWidth(mContext);
        int h = (int) (w / 2.2);  

        ivAddress.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        // FIT_XY stretches the loaded map to exactly the w by h box set just above.
        ivAddress.setScaleType(ImageView.ScaleType.FIT_XY);

        String url = ImageDisplayOptUtils.getAmapStaticImgUrl(store.getLongitude(), store.getLatitude(), w, h);
        LogUtils.e("url---" + url);
        ImageLoader.getInstance().displayImage(url, ivAddress, ImageDisplayOptUtils.getBannerImageDisplayOpt());
    }

    /**
     * MvpActivity uses this to obtain the presenter field that onCreate and the click handlers
     * call; it is handed this activity as its view.
     */
    @NonNull
    @Override
    public StoreDetailPresenter createPresenter() {  //到店细节
        return new StoreDetailPresenterImpl(this);
    }

    /**
     * Null until the detail arrives and never changed by the collect callbacks. onResume uses it
     * only to tell whether mStoreDetail has been loaded.
     */
    private Boolean isCollect;
    //取出数据显示出来
    @Override
    public void fetchStoreDetailSucc(StoreDetailResponse storeDetail) {  //取出数据显示出来
        mStoreDetail = storeDetail;
        store = mStoreDetail.getStore();
        isCollect = mStoreDetail.isIsCollect(); //获取取出来 拿值来判断
        ivCollect.setSelected(mStoreDetail.isIsCollect());//判断如果为TRUE 设为TRUE
        //头部的图片
        final List<TxImage> images = mStoreDetail.getImages();
        if (images != null && images.size() > 0) { //如果有图片头部的数量
            tvStoreImgCount.setVisibility(View.VISIBLE);
            // The counter starts at the first page; with 5 images it reads "1/5".
            tvStoreImgCount.setText(String.format(Locale.getDefault(), "1/%s", images.size()));
            vpImage.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return images.size();
                }

                @Override
                public View instantiateItem(ViewGroup container, final int position) {
                    ImageView img = (ImageView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_store_cover_img, container, false);
                    // Pages use the same header size that onCreate gave the pager, so each image
                    // fills it.
                    img.setLayoutParams(new ViewGroup.LayoutParams(deviceWidth,//设值来显示手机适配
                            headerHeight));
                    ImageLoader.getInstance().displayImage(images.get(position).getImgUrl(), img);//请求服务器加载图片
                    img.setOnClickListener(new View.OnClickListener() {// 点击事件 点击转定向到新的页面  
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(StoreDetailActivity.this, ImagesDisplayActivity.class);
                            intent.putExtra("position", position);
                            // The viewer gets the whole image list plus the tapped index, so it
                            // opens on the page that was shown.
                            intent.putParcelableArrayListExtra("photos", (ArrayList<? extends Parcelable>) mStoreDetail.getImages());
                            NavUtils.toActivity(StoreDetailActivity.this, intent);
                        }
                    });
                    container.addView(img);  //添加图片
                    return img;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    // The object returned by instantiateItem is the page view itself, so it can be
                    // removed directly, and isViewFromObject below compares by identity.
                    container.removeView((View) object);
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }
            });

            vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // position is zero-based, so selecting the third of 5 pages shows "3/5".
                    tvStoreImgCount.setText(String.format(Locale.getDefault(), "%s/%s", position + 1, images.size()));
                }
            });
        }
        final List<Coupon> coupons = mStoreDetail.getCoupons(); //优惠卡券
        if (coupons != null && coupons.size() > 0) {
            llCoupons.setVisibility(View.VISIBLE);
            // Drives the coupon grid. Each getView call inflates a new item and wires a tap that
            // opens that coupon in CouponWebActivity.
            BaseAdapter adapter = new BaseAdapter() {
                @Override
                public int getCount() {
                    return coupons.size();
                }

                @Override
                public Object getItem(int position) {
                    return coupons.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    final Coupon coupon = coupons.get(position);//遍历显示优惠券
                    View view = mLayoutInflater.inflate(R.layout.item_coupon, parent, false);
                    ImageView ivCoupon = (ImageView) ButterKnife.findById(view, R.id.ivCoupon);
                    TextView tvName = (TextView) ButterKnife.findById(view, R.id.tvName);
                    TextView tvDesc = (TextView) ButterKnife.findById(view, R.id.tvDesc);

                    ImageLoader.getInstance().displayImage(coupon.getIcon(), ivCoupon);
                    tvName.setText(coupon.getTitle());
                    tvDesc.setText(coupon.getSubheading());
                    view.setOnClickListener(new View.OnClickListener() {
                    	//跳转到优惠券页面
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, CouponWebActivity.class);
                            intent.putExtra("coupon", coupon);
                            NavUtils.toActivity(mContext, intent);
                        }
                    });
                    return view;
                }
            };
            couponsContainer.setAdapter(adapter);

            // The same coupons also get a summary row at the bottom. Categories 2 to 5 each set
            // their own label and colour; any other category inflates a row but never adds it.
            for (Coupon coupon : coupons) {
                View itemView = mLayoutInflater.inflate(R.layout.item_coupon_bottom, llCouponBottom, false);
                TextView tvTitleBottom = (TextView) ButterKnife.findById(itemView, R.id.tvTitleBottom);
                TextView tvDetailBottom = (TextView) ButterKnife.findById(itemView, R.id.tvDetailBottom);
                int category = coupon.getCategory();  //依据不同的卡券种类显示
                if (category == 2) {//到店礼
                    tvTitleBottom.setText("到店礼");
                    tvTitleBottom.setBackgroundColor(getResources().getColor(R.color.red_ff0000));
                    tvDetailBottom.setText(coupon.getDetail());
                    llCouponBottom.addView(itemView);
                } else if (category == 3) {//订单礼
                    tvTitleBottom.setText("订单礼");
                    tvTitleBottom.setBackgroundColor(getResources().getColor(R.color.color_0090ff));
                    tvDetailBottom.setText(coupon.getDetail());
                    llCouponBottom.addView(itemView);
                } else if (category == 4) {//优惠
                    tvTitleBottom.setText("优惠");
                    tvTitleBottom.setBackgroundColor(getResources().getColor(R.color.color_ffd300));
                    tvDetailBottom.setText(coupon.getDetail());
                    llCouponBottom.addView(itemView);
                } else if (category == 5) {//返利
                    tvTitleBottom.setText("返利");
                    tvTitleBottom.setBackgroundColor(getResources().getColor(R.color.color_2b8370));
                    tvDetailBottom.setText(coupon.getDetail());
                    llCouponBottom.addView(itemView);
                }
            }
        }

        // The gardener block is shown only when the fetched store has non-empty text; the avatar
        // is loaded alongside it.
        if (!TextUtils.isEmpty(mStoreDetail.getStore().getGardenerSaid())) {//园丁说
            llGardenerSaid.setVisibility(View.VISIBLE);
            tvGardenerSaid.setText(mStoreDetail.getStore().getGardenerSaid());
            ImageLoader.getInstance().displayImage(mStoreDetail.getStore().getGardenerAvatar(), ivGardener);//头像
        }
        final List<Course> courses = mStoreDetail.getCourses(); //课程
        if (courses != null && courses.size() > 0) {
            llCourse.setVisibility(View.VISIBLE);
            // The link text uses getTotalCourse from the response rather than courses.size().
            tvCourseCount.setText(String.format(Locale.getDefault(), "查看全部%d门课程", mStoreDetail.getTotalCourse()));
            for (final Course course : courses) {
                View courseItem = LayoutInflater.from(this).inflate(R.layout.item_course_in_store_detail, llCourseContainer, false);
                ImageView ivCourseHeader = (ImageView) ButterKnife.findById(courseItem, R.id.ivCourseHeader);//加载图片

                ImageLoader.getInstance().displayImage(course.getCoverUrl(), ivCourseHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());

                TextView tvCourseName = (TextView) ButterKnife.findById(courseItem, R.id.tvCourseName); //显示课程名字
                tvCourseName.setText(course.getCourseName());
                TextView tvPrice = (TextView) ButterKnife.findById(courseItem, R.id.tvPrice); //显示课程的价钱
                // An empty price shows a fixed fallback in gray; otherwise the price text is
                // parsed as HTML before display.
                if (TextUtils.isEmpty(course.getPriceDesc())) {
                    tvPrice.setText("到店询价");
                    tvPrice.setTextColor(Color.GRAY);
                } else {
                    tvPrice.setText(Html.fromHtml(course.getPriceDesc()));//用服务器传过来的price
                }

                TextView tvAgeGroupName = (TextView) ButterKnife.findById(courseItem, R.id.tvAgeGroupName); //年龄范围
                // Only null hides the age label; an empty string still shows, followed by the two
                // trailing spaces.
                if (course.getAgeGroupNames() != null) {
                    tvAgeGroupName.setText(course.getAgeGroupNames() + "  ");
                } else {
                    tvAgeGroupName.setVisibility(View.GONE);
                }

                TextView tv_category = (TextView) ButterKnife.findById(courseItem, R.id.tv_category);
                tv_category.setText(course.getSecondCatName());
                llCourseContainer.addView(courseItem);
                courseItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CourseDetailActivity.class);
                        // The course id is passed as a String by concatenating it onto an empty
                        // string.
                        intent.putExtra("courseId", "" + course.getId());
                        NavUtils.toActivity(mContext, intent);
                    }
                });
            }
        }
        final List<EventCat> eventCats = mStoreDetail.getEvents(); //活动
        if ((eventCats != null) && (eventCats.size() > 0)) {
            ll_activity.setVisibility(View.VISIBLE);
            tv_activityCount.setText("查看全部活动");
            for (final EventCat eventCat : eventCats) {
                // The parent passed to inflate is only used for layout parameters because
                // attachToRoot is false; the item is added to ll_activityContainer below.
                View eventCatItem = LayoutInflater.from(this).inflate(R.layout.item_event_in_store_detail, llCourseContainer, false);
                ImageView ivEventHeader = (ImageView) ButterKnife.findById(eventCatItem, R.id.ivEventHeader);
                ImageView ivEventCover = (ImageView) ButterKnife.findById(eventCatItem, R.id.ivEventCover);
                ImageLoader.getInstance().displayImage(eventCat.getCoverUrl() + "@200h_200w_1e_1c", ivEventHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
                TextView tvEventName = (TextView) ButterKnife.findById(eventCatItem, R.id.tvEventName); 
                tvEventName.setText(eventCat.getTitle());
                TextView tvAge = (TextView) ButterKnife.findById(eventCatItem, R.id.tvPrice);
                // Ages 3 and 6 give "3-6岁".
                tvAge.setText(eventCat.getAgeStart() + "-" + eventCat.getAgeEnd() + "岁");
                TextView timeDesc = (TextView) ButterKnife.findById(eventCatItem, R.id.tvTimeDESC);
                timeDesc.setText(eventCat.getTimeDesc());
                // Only "1", "2" and "3" get a status badge; any other value, null included, leaves
                // the cover without one.
                switch (String.valueOf(eventCat.getEventStatus())) {
                    case "1":
                        ivEventCover.setBackgroundResource(R.drawable.ic_event_prepare);
                        break;
                    case "2":
                        ivEventCover.setBackgroundResource(R.drawable.ic_event_ing);
                        break;
                    case "3":
                        ivEventCover.setBackgroundResource(R.drawable.ic_event_end);
                        break;
                    default:
                        break;
                }
                ll_activityContainer.addView(eventCatItem);
                eventCatItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, EventDetailActivity.class);
                        intent.putExtra("eventCat", "" + eventCat.getId());
                        // The store id comes from the fetched detail, not from the intent's store.
                        intent.putExtra("eventCatStoreId", "" + mStoreDetail.getStore().getId());
                        NavUtils.toActivity(mContext, intent);
                    }
                });
            }
        }


        StoreComment comment = mStoreDetail.getComment();  //评论
        // A null comment keeps the review block in its layout state. The rating is formatted
        // through UIUtils.formatFloat and followed by the score suffix, and the count comes from
        // getTotalComment.
        if (comment != null) {
            llComment.setVisibility(View.VISIBLE);
            rbComment.setRating(comment.getTotalRating());
            tvTotalRb.setText(String.format(Locale.getDefault(), "%s分", UIUtils.formatFloat(comment.getTotalRating())));
            tvComment.setText(comment.getContent());
            tvCommentCount.setText(String.format(Locale.getDefault(), "%d", mStoreDetail.getTotalComment()));
        }

        final List<EnterpriseUser> users = mStoreDetail.getEnterpriseUsers();  //机构人员
        // Each staff row offers chat and phone transfer. Chat is wired only when the user has an
        // Openim id and is otherwise greyed out; phone transfer needs a username.
        if (users != null && users.size() > 0) {
            llUser.setVisibility(View.VISIBLE);
            for (final EnterpriseUser user : users) {
                View userItem = LayoutInflater.from(this).inflate(
                        R.layout.item_enterprise_user_in_store_detail, llUserContainer, false);
                ImageView ivUserHeader = (ImageView) ButterKnife.findById(userItem, R.id.ivUserHeader);
                TextView tvUserName = (TextView) ButterKnife.findById(userItem, R.id.tvUserName);
                View tvPhone = ButterKnife.findById(userItem, R.id.tvPhone); // 电话
                TextView tvIM = (TextView) ButterKnife.findById(userItem, R.id.tvIM); // IM
                if (!TextUtils.isEmpty(user.getOpenimUserid())) {
                    tvIM.setOnClickListener(new LoginOnclickListener() {
                        @Override
                        public void logined(View view) {  //OPEN IM
                            LogUtils.e("chatting with " + user.getOpenimUserid());
                            // 跳转去聊天界面
                            Intent intent = new Intent(mContext, OpenimChatActivity.class);
                            intent.putExtra("USERID", user.getOpenimUserid());
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_chat_selected_gray);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvIM.setCompoundDrawables(drawable, null, null, null);
                    tvIM.setTextColor(0xFFBFBFBF);
                    tvIM.setBackgroundResource(R.drawable.text_store_category_selector);
                }
                if (TextUtils.isEmpty(user.getUsername())) {
                    // INVISIBLE hides the phone button but keeps its space, so the rows stay
                    // aligned.
                    tvPhone.setVisibility(View.INVISIBLE);
                } else {
                    tvPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {    //电话转接
                            // A new dialog and view are built for each tap, so the entered number
                            // is not kept between taps.
                            final PickerDialog mDialog = new PickerDialog(StoreDetailActivity.this.mContext);
                            final ViewGroup mDialogView = (ViewGroup) LayoutInflater.from(StoreDetailActivity.this.mContext).inflate(R.layout.dialog_phone_switch, null);

                            final EditText edtPhoneNum = (EditText) ButterKnife.findById(mDialogView, R.id.etPhoneNum);
                            edtPhoneNum.setFocusable(true);
                            // SPUtil.getUser must return a User here, since getUsername is called
                            // on it; a stored username pre-fills the field with the cursor at its
                            // end.
                            User me = SPUtil.getUser(mContext);
                            String username = me.getUsername();  //显示输入电话号码
                            if (!TextUtils.isEmpty(username)) {//如果登录过就输入
                                edtPhoneNum.setText(username);
                                edtPhoneNum.setSelection(username.length());
                            }
                            ButterKnife.findById(mDialogView, R.id.tvYes).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String mobile = edtPhoneNum.getText().toString();
                                    if (TextUtils.isEmpty(mobile)) {
                                        ToastUtils.show(StoreDetailActivity.this.mContext, "请输入您的手机号哦~");
                                        return;
                                    }
                                    // The staff member's username is passed as the third argument;
                                    // contactClick sends the store's phone in that position
                                    // instead.
                                    presenter.freePhone(mobile, "" + store.getId(), user.getUsername());
                                    mDialog.dismiss();
                                }
                            });
                            mDialog.showCenter(mDialogView);  //居中是输入手机号码
                        }
                    });
                }
                ImageLoader.getInstance().displayImage(user.getAvatar(), ivUserHeader, ImageDisplayOptUtils.getUserDisplayOpt()); //图片加载
                tvUserName.setText(user.getRealname()); //名字
                llUserContainer.addView(userItem);
            }
        }
        //关于机构
        if (!TextUtils.isEmpty(mStoreDetail.getStore().getBrief())) {
            llBrief.setVisibility(View.VISIBLE);
            tvAbout.setText("关于" + mStoreDetail.getStore().getStoreName());
            llBrief.setVisibility(View.VISIBLE);
            tvBrief.setText(mStoreDetail.getStore().getBrief());
        }

        List<Facility> facilities = mStoreDetail.getStore().getFacilitys();//设施
        if (facilities != null && facilities.size() > 0) {
            llFacility.setVisibility(View.VISIBLE);
            for (int i = 0; i < facilities.size(); i++) {
                // The condition is true for i = 0, 6, 12, so a new row starts every six
                // facilities; 8 facilities give rows of 6 and 2.
                if ((i + 1) % 6 == 1) {//每行6个
                    LinearLayout facilityLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.view_facility_layout, llFacilityContainer, false); //每六个一行
                    llFacilityContainer.addView(facilityLayout);
                }
                // Each facility goes into the last row added, which the condition above has just
                // created whenever a new row is needed.
                fillFacility(facilities.get(i), (ViewGroup) llFacilityContainer.getChildAt(llFacilityContainer.getChildCount() - 1)); //填充设施进入
            }

        }
        // 创建时间
        String createTime = mStoreDetail.getStore().getEstablishTime(); //获得创建时间
        // An empty establish time hides the whole row rather than showing a blank value.
        if (!TextUtils.isEmpty(createTime)) {
            tvCreateTime.setText(createTime); //显示在创建
        } else {
            llCreateTime.setVisibility(View.GONE);  //没有创建时间 隐藏
        }

        // 上课安排
        String jobTime = mStoreDetail.getStore().getBusinessTime(); //获得上课时间 营业时间
        if (!TextUtils.isEmpty(jobTime)) {
            // Business hours are parsed as HTML before display.
            tvJobTime.setText(Html.fromHtml(jobTime));//显示
        } else {
            llJobTime.setVisibility(View.GONE);
        }

        // 占地面积
        Integer holderArea = mStoreDetail.getStore().getFloorSpace();
        // A null floor space hides the row; 120 displays as "120 m²".
        if (holderArea != null) {
            tvHolderArea.setText(holderArea + " m²");
        } else {
            llHolderArea.setVisibility(View.GONE);
        }

        // 教室规模
        Integer room = mStoreDetail.getStore().getGalleryful();
        // A null room count hides the row in the same way.
        if (room != null) {
            tvRoom.setText(room + " 个");
        } else {
            llRoom.setVisibility(View.GONE);
        }
        //机构地址
        tvAddress.setText(mStoreDetail.getStore().getAddress());
        //机构名称
        tvName.setText(mStoreDetail.getStore().getStoreName());
        //显示会员 判断如果是会员
        if (mStoreDetail.getStore().isVip()) {
            // The header is refreshed from the fetched store, since it may differ from the Store
            // passed in the intent.
            tvVip.setVisibility(View.VISIBLE);
        } else {
            tvVip.setVisibility(View.GONE); //不是隐藏
        }
        //申约数量
        tvAppointCount.setText(String.valueOf(mStoreDetail.getStore().getAppointCount()));
        //适用人群
        this.tvAgeGroupName.setText(mStoreDetail.getStore().getAgeGroupNames());
        //显示商圈
        if (!TextUtils.isEmpty(mStoreDetail.getStore().getNeighbourhoodName())) {
            tvArea.setText(mStoreDetail.getStore().getNeighbourhoodName());
        } else {
            tvCycle.setVisibility(View.GONE); //不是隐藏
        }

        // The map is recomputed with the fetched coordinates, so it can change from the one
        // fillCommonData loaded.
        int w = UIUtils.getDeviceWidth(mContext);
        int h = (int) (w / 2.2);
        ivAddress.setLayoutParams(new LinearLayout.LayoutParams(w, h));
        ivAddress.setScaleType(ImageView.ScaleType.FIT_XY);
        String url = ImageDisplayOptUtils.getAmapStaticImgUrl(mStoreDetail.getStore().getLongitude(), mStoreDetail.getStore().getLatitude(),
                w, h);

        LogUtils.e("url---" + url);
        ImageLoader.getInstance().displayImage(url, ivAddress, ImageDisplayOptUtils.getBannerImageDisplayOpt()); //加载地址
    }

    /**
     * Adds one facility cell to the given row. Each cell is one sixth of the screen width, 180 px
     * on a 1080 px screen, which matches the six-per-row grouping.
     */
    public void fillFacility(Facility facility, ViewGroup container) {
        View convertView = mLayoutInflater.inflate(R.layout.item_facility, container
                , false);
        convertView.setLayoutParams(new ViewGroup.LayoutParams(UIUtils.getDeviceWidth(mContext) / 6, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        ImageView ivImg = (ImageView) convertView.findViewById(R.id.ivImg);
        tvName.setText(facility.getName());  //设施的名称和图片 加载
        ImageLoader.getInstance().displayImage(facility.getImage(), ivImg);
        container.addView(convertView);  //添加进布局
    }

    /**
     * The null check lets a collect succeed before the detail loads. Once loaded, the detail's
     * flag is kept in step with the icon, so the next tap chooses cancel.
     */
    @Override
    public void collectSucc() {
        // 详情未加载完时也可以收藏
        if (mStoreDetail != null) {
            mStoreDetail.setIsCollect(true);
        }
        ivCollect.setSelected(true);
        ToastUtils.show(mContext, "收藏成功");
    }

    /**
     * A failed collect returns both the flag and the icon to not collected.
     */
    @Override
    public void collectFail() {
        if (mStoreDetail != null) {
            mStoreDetail.setIsCollect(false);
        }
        ivCollect.setSelected(false);
        ToastUtils.show(mContext, "收藏失败");
    }

    /**
     * cancelCollect is requested only after mStoreDetail has been set, which is why this callback
     * reads it without a null check.
     */
    @Override  //取消收藏
    public void cancelCollectSucc() {
        mStoreDetail.setIsCollect(false);
        ivCollect.setSelected(false);
        ToastUtils.show(mContext, "取消收藏");
    }

    /**
     * A failed cancel puts both the flag and the icon back to collected.
     */
    @Override  //取消失败
    public void cancelCollectFail() {
        mStoreDetail.setIsCollect(true);
        ivCollect.setSelected(true);
        ToastUtils.show(mContext, "取消收藏失败");
    }

    @Override //转接成功
    public void phoneSwitchSucc() {
        ToastUtils.show(mContext, "转接成功，请留意一下来电哦");
    }

    @Override //转接失败
    public void phoneSwitchFail() {
        ToastUtils.show(mContext, "转接失败，请重试一次吧");
    }


    /**
     * The dialog and its view are created on the first tap and reused afterwards.
     */
    @OnClick(R.id.tvVip)
    public void vipClick() {  //点击是会员
        if (mVipDialog == null) {
            mVipDialog = new PickerDialog(mContext);
        }
        if (mVipDialogView == null) {
            mVipDialogView = mLayoutInflater.inflate(R.layout.dialog_vip, null);
        }
        mVipDialog.showCenter(mVipDialogView);
    }

    /**
     * Opens the image viewer without a position extra, unlike a tap on a pager page, and only when
     * the detail has at least one image.
     */
    @OnClick(R.id.rlHeaderImgs)  //机构图片
    public void headerImgsClick() {
        if (mStoreDetail != null && mStoreDetail.getImages() != null && mStoreDetail.getImages().size() > 0) {
            Intent intent = new Intent(this, ImagesDisplayActivity.class);
            intent.putParcelableArrayListExtra("photos", (ArrayList<? extends Parcelable>) mStoreDetail.getImages());
            NavUtils.toActivity(this, intent);
        }
    }
    /**
     * Users who are not logged in go to the login screen instead; otherwise the appointment screen
     * receives the store id as a String.
     */
    @OnClick(R.id.flListener)  //点击申约
    public void listenClick() {
    	if (!User.isLogined(mContext)) { //未登录先登陆
            NavUtils.toActivity(mContext, LoginActivity.class);
        } else {
            Intent intent = new Intent(this, SubmitAppointActivity.class);
            intent.putExtra("storeId", String.valueOf(store.getId()));
            NavUtils.toActivity(this, intent);
        }
    }

    /**
     * Uses store.getId(), so it works before the detail arrives.
     */
    @OnClick(R.id.llAllCourse)
    public void allCourseClick() {  //查看全部
        Intent intent = new Intent(mContext, CourseOfStoreListActivity.class);
        intent.putExtra("storeId", "" + store.getId());
        NavUtils.toActivity(mContext, intent);  //定向到课程列表
    }

    @OnClick(R.id.ll_all_activity)
    public void allActivity() {  //查看全部
        Intent intent = new Intent(mContext, ActivityOfStoreListActivity.class);
        intent.putExtra("storeId", "" + store.getId());
        NavUtils.toActivity(mContext, intent);  //定向到活动列表
    }

    /**
     * Reads the comment count and total score from mStoreDetail, so it relies on the detail having
     * loaded. The score is narrowed to float for the extra.
     */
    @OnClick(R.id.llAllComment)
    public void allCommentClick() {  //全部评论
        Intent intent = new Intent(mContext, CommentOfStoreListActivity.class);
        intent.putExtra("storeId", "" + store.getId());
        intent.putExtra("commentCount", mStoreDetail.getTotalComment());
        intent.putExtra("totalRb",(float) mStoreDetail.getTotalScore());
        NavUtils.toActivity(mContext, intent);  //定向到全部评论
    }

    /**
     * Passes coordinates, address and name from store, which is either the intent's Store or the
     * fetched one.
     */
    @OnClick(R.id.ivAddress)
    public void mapClick() {
        Intent intent = new Intent(mContext, MapNavActivity.class);  //定向到 地图
        intent.putExtra("longitude", store.getLongitude());  //传值过去
        intent.putExtra("latitude", store.getLatitude());
        intent.putExtra("address", store.getAddress());
        intent.putExtra("title", store.getStoreName());
        NavUtils.toActivity(mContext, intent);
    }

    /**
     * Builds the same phone-transfer dialog as a staff row, but asks for a transfer to the store's
     * own phone number.
     */
    @OnClick(R.id.llContact)
    public void contactClick() {// 联系机构
        final PickerDialog mDialog = new PickerDialog(mContext);
        final ViewGroup mDialogView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_phone_switch, null);  //联系电话
        final EditText edtPhoneNum = (EditText) ButterKnife.findById(mDialogView, R.id.etPhoneNum);
        edtPhoneNum.setFocusable(true);
        User me = SPUtil.getUser(mContext);
        String username = me.getUsername(); //用户名 查看是否登录    
        if (!TextUtils.isEmpty(username)) {
            edtPhoneNum.setText(username); //登陆后就填上
            edtPhoneNum.setSelection(username.length());
        }
        ButterKnife.findById(mDialogView, R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = edtPhoneNum.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(mContext, "请输入您的手机号哦~");
                    return;
                }
                presenter.freePhone(mobile, "" + store.getId(), store.getPhone());
                mDialog.dismiss();
            }
        });
        mDialog.showCenter(mDialogView);
    }

    /**
     * The menu is built on first use, registering this activity as the listener for each button,
     * so its onClick handles them.
     */
    @OnClick(R.id.flShare)
    public void shareClick() {//点击分享有不同的方式 一系列的 点击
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
            mShareDialogView.findViewById(R.id.ibNote).setOnClickListener(this); //短信就是发送短信

            mShareDialogView.findViewById(R.id.tv_dissmiss).setOnClickListener(this);
        }

        mShareDialog.showBottom(mShareDialogView);  //显示出来
    }
    /**
     * Shows the store name and full brief in a full-screen translucent dialog. The decor view is
     * passed only for layout parameters and is not attached, and the dialog reads mStoreDetail.
     */
    @OnClick(R.id.tvAllAbout)//点击关于 全部
    public void storeAboutClick() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = mLayoutInflater.inflate(R.layout.activity_store_about, (ViewGroup) getWindow().getDecorView().getRootView(), false);

        TextView tvStoreName = ButterKnife.findById(view, R.id.tvStoreName);
        TextView tvStoreAbout = ButterKnife.findById(view, R.id.tvStoreAbout);
        tvStoreName.setText(mStoreDetail.getStore().getStoreName()); //设置名字
        tvStoreAbout.setText(mStoreDetail.getStore().getBrief());//设置关于
        ButterKnife.findById(view, R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * Only the share menu's buttons register this activity as their listener; tv_dissmiss closes
     * the menu without sharing.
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
            default:
                break;
        }
    }

    /**
     * The same text is used for both title and content. Success shows nothing and failure shows a
     * toast.
     */
    private void shareSMS() {//分享短信
        shareHelper.shareSMS("[" + store.getStoreName() + "]地址：" + store.getAddress(),
                "[" + store.getStoreName() + "]地址：" + store.getAddress(),
                store.getCoverUrl(),
                store.getH5url(), new SocialShareHelper.ShareCallback() {
                    @Override
                    public void shareSucc() {
                        //不提示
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

    private void shareQQRoom() {  //分享qq空间
        shareHelper.shareQQRoom(store.getStoreName(), "地址：" + store.getAddress(),
                store.getH5url(),
                store.getH5url(), new SocialShareHelper.ShareCallback() {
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

    private void shareQQFriend() {  //点击分享到qq朋友
        shareHelper.shareQQFriend(store.getStoreName(), "地址：" + store.getAddress(),
                store.getH5url(),
                store.getH5url(), new SocialShareHelper.ShareCallback() {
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
     * Used only for the weibo target: opens ShareEditorActivity with the title, a prepared content
     * string, the cover image and the H5 link. The content wraps the name in # marks, then adds
     * the address and a fixed @ tag.
     */
    private void shareWithCustomEditor(String type) {
        String title = store.getStoreName();
        String content = "#" + store.getStoreName() + "#地址：" + store.getAddress() + "@童学部落";
        String url = store.getCoverUrl();
        String shareUrl = store.getH5url();
        
        Intent intent = new Intent(mContext, ShareEditorActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("imageUrl", url);
        intent.putExtra("shareUrl", shareUrl);
        startActivity(intent);
    }

    private void shareSinaWeibo() {  //分享到微博
        shareWithCustomEditor("sina_weibo");
    }

    private void shareWeixinFriend() {  //分享到微信
        shareHelper.shareWeixinFriend(store.getStoreName(), "地址：" + store.getAddress(),
                store.getCoverUrl(), store.getH5url(), new SocialShareHelper.ShareCallback() {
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

    private void shareWeixinFriendArea() {  //分享到微信朋友圈
        // Unlike the chat-friend share, the title here carries an extra @ suffix after the store
        // name.
        shareHelper.shareWeixinFriendArea(store.getStoreName() + " @童学",
                "地址：" + store.getAddress(),
                store.getCoverUrl(), store.getH5url(),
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
     * Forwards the result to the social SDK's SSO handler for that request code, if one exists, so
     * sign-in during sharing can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMSsoHandler ssoHandler = shareHelper.getmController().getConfig().
                getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Either event closes this screen; both go through the overridden finish below.
     */
    public void onEvent(ToMyAppointEvent event) {
        finish();
    }

    public void onEvent(ToHomeEvent event) {
        finish();
    }

    /**
     * The event fires only while the icon is not selected, so screens that listen for
     * ChangeCollect with type 0 hear of stores left uncollected.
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

    /**
     * Re-applies the current collect flag to the icon each time the screen returns to the
     * foreground. Before the detail arrives, the icon is left untouched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isCollect != null) {
            ivCollect.setSelected(mStoreDetail.isIsCollect());
        }

    }
}

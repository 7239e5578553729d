/*
 * Shows one course and its store on a load-content-error MVP screen. onCreate reads the course id
 * from the intent and asks the presenter to fetch it, and the presenter returns a CourseStore
 * through setData, which fills the views, hides empty rows and keeps the object in course. Later
 * actions read that stored course: booking, opening the store, calling it through a phone-number
 * dialog that ends in presenter.freePhone, toggling the favourite through the presenter's success
 * and failure callbacks, and sharing. The activity is registered with EventBus from onCreate to
 * onDestroy. Two events close it, and finish can post a ChangeCollect event back to other screens.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Course;
import com.drabevik.tongxue.model.entity.CourseStore;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.store.CourseDetailPresenter;
import com.drabevik.tongxue.presenter.store.CourseDetailPresenterImpl;
import com.drabevik.tongxue.ui.appoint.SubmitAppointActivity;
import com.drabevik.tongxue.ui.appoint.ToHomeEvent;
import com.drabevik.tongxue.ui.appoint.ToMyAppointEvent;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoginOnclickListener;
import com.drabevik.tongxue.ui.user.ChangeCollect;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.ui.user.ShareEditorActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.CourseDetailView;
import com.drabevik.umeng.share.SocialShareHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;

/**
 * The generic arguments give the content view type (ViewGroup), the loaded model (CourseStore),
 * the view interface and the presenter. View.OnClickListener is implemented so that the buttons of
 * the share dialog can all report to onClick.
 */
public class CourseDetailActivity extends MvpLceActivity<ViewGroup, CourseStore, CourseDetailView, CourseDetailPresenter> implements CourseDetailView, View.OnClickListener {


    @Bind(R.id.ivCourseHeader)
    ImageView ivCourseHeader;
    @Bind(R.id.tvCourseName)
    TextView tvCourseName;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.rbComment)
    RatingBar rbComment;
    @Bind(R.id.tvStoreAddress)
    TextView tvStoreAddress;
    @Bind(R.id.tvJobTime)
    TextView tvJobTime;
    @Bind(R.id.wvIntro)
    WebView wvIntro;
    @Bind(R.id.tvClassify)
    TextView tvClassify;
    @Bind(R.id.tvAbility)
    TextView tvAbility;
    @Bind(R.id.tvAge)
    TextView tvAge;
    @Bind(R.id.tvPreTime)
    TextView tvPreTime;
    @Bind(R.id.tvCoursePrice)
    TextView tvCoursePrice;
    @Bind(R.id.tvCourseTime)
    TextView tvCourseTime;
    @Bind(R.id.ll_baseInformtion)
    LinearLayout ll_baseInformtion;
    /**
     * The selected state of this view mirrors the course's favourite flag. setData and the collect
     * callbacks set it, and finish reads it.
     */
    @Bind(R.id.ivCollect)
    View ivCollect;
    @Bind(R.id.flCollect)
    View flCollect;
    @Bind(R.id.llAbility)
    View llAbility;
    @Bind(R.id.llAge)
    View llAge;
    @Bind(R.id.llPreTime)
    View llPreTime;
    @Bind(R.id.llCoursePrice)
    View llCoursePrice;
    @Bind(R.id.llCourseTime)
    View llCourseTime;
    @Bind(R.id.llClassify)
    View llClassify;
    /**
     * Set by setData. It is null until then, and listenerClick and shareClick are the only click
     * handlers that check for that.
     */
    Course course;

    /**
     * Taken from the "courseId" intent extra. It is passed to the fetch in loadData and forwarded
     * to the booking screen.
     */
    String courseId;
    /**
     * Holds the "from" intent extra. It is non-null only when the caller supplied that extra, and
     * finish checks it.
     */
    String form;
    /**
     * The share dialog and its view are created on the first shareClick and then reused, so their
     * button listeners are set only once.
     */
    private PickerDialog mShareDialog;
    private SocialShareHelper shareHelper;
    private View mShareDialogView;
    @Bind(R.id.ivVip)
    ImageView ivVip;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        // loadData uses presenter, so it has to run after super.onCreate and after the layout has
        // been set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        // Paired with unregister in onDestroy; while registered, the two onEvent methods can close
        // this screen.
        EventBus.getDefault().register(this);
        setNavTitle("课程详情");
        courseId = getIntent().getStringExtra("courseId");
        form=getIntent().getStringExtra("from");
        // false means a first load, not a pull-to-refresh.
        loadData(false);
        shareHelper = new SocialShareHelper(mContext);
    }

    @OnClick(R.id.flListener)
    public void listenerClick() {
        // A user who is not logged in goes to the login screen. A logged-in tap before setData has
        // stored a course does nothing.
        if (!User.isLogined(mContext)) {
            NavUtils.toActivity(mContext, LoginActivity.class);
        } else {
            if (course != null) {
                Intent intent = new Intent(mContext, SubmitAppointActivity.class);
                intent.putExtra("courseId", courseId);
                // The store id is turned into a string by concatenation, so the booking screen
                // receives a String extra for both ids.
                intent.putExtra("storeId", "" + course.getStore().getId());
                NavUtils.toActivity(mContext, intent);
            }
        }
    }

    @OnClick(R.id.llComment)
    public void llComment() {
        Intent intent = new Intent(mContext, StoreDetailActivity.class);
        // The whole store entity is passed as the "store" extra, so the store screen can show it
        // without fetching it again.
        intent.putExtra("store", course.getStore());
        NavUtils.toActivity(mContext, intent);
    }

    /**
     * Built on the first tap when the store has more than one number and reused after that. The
     * rows of numbers are added only on that first build.
     */
    private PickerDialog pickerDialog;
    private View selectView;

    @OnClick(R.id.tv_phone)
    public void phone() {

        // The phone field is split on commas. For example "111,222" gives two entries and opens
        // the picker, while "111" gives one entry and goes straight to the number dialog. A string
        // with no comma, including an empty one, gives a single element.
        final String[] phonesArray = course.getStore().getPhone().split(",");
        if (phonesArray.length > 1) {
            if (pickerDialog == null) {
                pickerDialog = new PickerDialog(mContext);
            }

            if (selectView == null) {
                selectView = LayoutInflater.from(mContext).inflate(R.layout.pop_appointdetails, null);
                Button item_pop_cancel = (Button) selectView.findViewById(R.id.item_pop_cancel);
                LinearLayout ll_popup = (LinearLayout) selectView.findViewById(R.id.ll_popup);
                for (int i = 0; i < phonesArray.length; i++) {
                    View itemView = View.inflate(mContext, R.layout.pop_appointdetails_add, null);
                    ll_popup.addView(itemView);
                    // The index is copied into a final local so that each anonymous listener keeps
                    // its own row's number.
                    final int index = i;
                    TextView tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
                    tv_phone.setText(phonesArray[index]);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Picking a row opens the caller-number dialog for that number and
                            // then closes the picker.
                            phone(course.getStore().getId(), phonesArray[index]);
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
            phone(course.getStore().getId(), phonesArray[0]);
        }


    }

    /**
     * Builds a new dialog on every call, so nothing carries over between calls. The input is
     * prefilled with the stored user's username. Confirming sends the entered mobile, the store id
     * as a string, and the chosen store number to presenter.freePhone.
     */
    public void phone(final int storeId, final String phones) {
        final PickerDialog mDialog = new PickerDialog(mContext);
        final ViewGroup mDialogView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_phone_switch, null);
        final EditText edtPhoneNum = ButterKnife.findById(mDialogView, R.id.etPhoneNum);
        edtPhoneNum.setFocusable(true);
        User user = SPUtil.getUser(mContext);
        String username = user.getUsername();
        if (!TextUtils.isEmpty(username)) {
            edtPhoneNum.setText(username);
            // Places the cursor at the end of the prefilled text.
            edtPhoneNum.setSelection(username.length());
        }
        ButterKnife.findById(mDialogView, R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = edtPhoneNum.getText().toString();
                // TextUtils.isEmpty is true only for null or a zero-length string, so input made
                // only of spaces passes this check. An empty field shows a toast and leaves the
                // dialog open.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(mContext, "请输入您的手机号哦~");
                    return;
                } else {
                    presenter.freePhone(mobile, storeId + "", phones);
                    mDialog.dismiss();
                }
            }
        });
        mDialog.showCenter(mDialogView);
    }

    @NonNull
    @Override
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenterImpl(this);
    }


    @Override
    public void setData(CourseStore course) {

        this.course = course;
        ImageLoader.getInstance().displayImage(
                course.getCoverUrl(), ivCourseHeader,
                ImageDisplayOptUtils.getBannerImageDisplayOpt());
        tvStoreName.setText(course.getStore().getStoreName());
        // Only level "3" makes the badge visible. Any other level leaves its visibility as the
        // layout set it.
        if(course.getStore().getLevel().equals("3")) {
            ivVip.setVisibility(View.VISIBLE);
        }
        rbComment.setRating(course.getStore().getTotalRating());
        tvStoreAddress.setText(course.getStore().getAddress());
        tvJobTime.setText(course.getStore().getBusinessTime());
        ivCollect.setSelected(course.isCollect());
        tvCourseName.setText(course.getCourseName());
        tvPrice.setText(course.getPrice());
        Boolean isHide = true;


        if (!TextUtils.isEmpty(course.getAbilitynames()) && !"null".equals(course.getAbilitynames())) {
            isHide = false;
            tvAbility.setText(course.getAbilitynames());
        } else {
            llAbility.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(course.getAgeGroupNames()) && !"null".equals(course.getAgeGroupNames())) {
            isHide = false;
            tvAge.setText(course.getAgeGroupNames());
        } else {
            llAge.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(course.getTimePreClass()) && !"null".equals(course.getTimePreClass())) {
            isHide = false;
            // A unit suffix is added after the per-class time, so "45" is shown with the suffix
            // after 45.
            tvPreTime.setText(course.getTimePreClass() + "分钟");
        } else {
            llPreTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(course.getPriceDesc()) && !"null".equals(course.getPriceDesc())) {
            isHide = false;
            // The price description is parsed as HTML, so its tags are rendered instead of shown
            // as text.
            tvCoursePrice.setText(Html.fromHtml(course.getPriceDesc()));
        } else {
            llCoursePrice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(course.getClasstime()) && !"null".equals(course.getClasstime())) {
            isHide = false;
            tvCourseTime.setText(course.getClasstime());
        } else {
            llCourseTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(course.getSecondCatName()) && !"null".equals(course.getSecondCatName())) {
            isHide = false;
            tvClassify.setText(course.getSecondCatName());
        } else {
            llClassify.setVisibility(View.GONE);
        }

        if (isHide == true) {
            ll_baseInformtion.setVisibility(View.GONE);
        }

        // The intro is treated as an HTML string with no base URL, so any relative links in it
        // have nothing to resolve against.
        wvIntro.loadDataWithBaseURL(null, course.getIntro(), "text/html", "UTF-8", null);

        // Set again on every setData call, which replaces the previous listener. It reads
        // course.isCollect at click time, and the presenter callbacks below keep that flag
        // current.
        flCollect.setOnClickListener(new LoginOnclickListener() {
            @Override
            public void logined(View view) {
                if (course.isCollect()) {
                    presenter.cancelCollect(course.getId());
                } else {
                    presenter.collect(course.getId());
                }
            }
        });
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchCourseDetail(courseId, pullToRefresh);
    }

    @Override
    public void collectSucc() {
        course.setIsCollect(true);
        ivCollect.setSelected(true);
        ToastUtils.show(mContext, "收藏成功");
    }

    @Override
    public void collectFail() {
        course.setIsCollect(false);
        ivCollect.setSelected(false);
        ToastUtils.show(mContext, "收藏失败");
    }

    @Override
    public void cancelCollectSucc() {
        course.setIsCollect(false);
        ivCollect.setSelected(false);
        ToastUtils.show(mContext, "取消收藏");
    }

    @Override
    public void cancelCollectFail() {
        course.setIsCollect(true);
        ivCollect.setSelected(true);
        ToastUtils.show(mContext, "取消收藏失败");
    }

    @OnClick(R.id.flShare)
    public void shareClick() {
        // Sharing needs the loaded course for its text, image and link, so taps before setData are
        // ignored.
        if (course == null) {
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

        }
        mShareDialog.showBottom(mShareDialogView);
    }

    @Override
    public void onClick(View v) {
        // Each button in the share dialog reaches this method, and its id selects the share
        // target.
        switch (v.getId()) {
            case R.id.ibWeixinFriend: {
                shareWeixinFriend();
            }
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
        }
    }

    private void shareSMS() {
        // The same text is passed both as the title and as the content.
        shareHelper.shareSMS("[" + course.getCourseName() + "]地址：" + course.getStore().getAddress(),
                "[" + course.getCourseName() + "]地址：" + course.getStore().getAddress(),
                course.getCoverUrl(),
                course.getH5url(),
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

    private void shareQQRoom() {
        shareHelper.shareQQRoom(
                course.getCourseName() + " @童学",
                course.getStore().getStoreName() + " 地址：" + course.getStore().getAddress(),
                course.getCoverUrl(),
                course.getH5url(),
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
        shareHelper.shareQQFriend(
                course.getCourseName(),
                course.getStore().getStoreName() + " 地址：" + course.getStore().getAddress(),
                course.getCoverUrl(),
                course.getH5url(),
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

    private void shareWithCustomEditor(String type) {
        // Builds the prefilled message with the course name set between hash marks, followed by
        // the address. The editor screen receives the title, image and link as separate extras.
        String content = "#" + course.getCourseName() + "#地址：" + course.getStore().getAddress() + "@童学";
        Intent intent = new Intent(mContext, ShareEditorActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", course.getCourseName());
        intent.putExtra("content", content);
        intent.putExtra("imageUrl", course.getCoverUrl());
        intent.putExtra("shareUrl", course.getH5url());
        startActivity(intent);
    }

    private void shareSinaWeibo() {
        shareWithCustomEditor("sina_weibo");
    }

    private void shareWeixinFriend() {
        shareHelper.shareWeixinFriend(course.getCourseName(),
                course.getStore().getStoreName() + " 地址：" + course.getStore().getAddress(),
                course.getCoverUrl(),
                course.getH5url(),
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
        shareHelper.shareWeixinFriendArea(
                course.getCourseName() + " @童学",
                course.getStore().getStoreName() + " 地址：" + course.getStore().getAddress(),
                course.getCoverUrl(),
                course.getH5url(),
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from authorization screens started during sharing are passed to the handler
        // registered for that request code. A null handler means the result belongs to some other
        // request.
        UMSsoHandler ssoHandler = shareHelper.getmController().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery, so the onEvent methods cannot call finish on a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus selects these handlers by the name onEvent and the parameter type. Both events just
     * close the screen.
     */
    public void onEvent(ToMyAppointEvent toMyAppointEvent) {
        finish();
    }

    public void onEvent(ToHomeEvent toHomeEvent) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // The event is posted after the screen has started closing, and only when the activity was
        // started with a "from" extra and the favourite icon is not selected. This also covers a
        // close triggered by the events above.
        if (form != null&&!ivCollect.isSelected()) {
            Log.e("gtt","123");
            ChangeCollect changeCollect = new ChangeCollect();
            changeCollect.setType(1);
            EventBus.getDefault().post(changeCollect);
        }
    }
}

/*
 * Shows the signed-in user's profile summary and the entry points from the "me" tab to the
 * user-related screens, plus an app-sharing dialog. On each resume it picks the logged-in or
 * logged-out header, shows the stored user at once and asks MePresenter to fetch fresh data. New
 * data comes back through fillUserInfo and through EventBus User events, and both paths render via
 * fillUserData. Share targets either call SocialShareHelper directly or open ShareEditorActivity.
 * onActivityResult forwards results to the share SDK's single sign-on handler.
 */
package com.drabevik.tongxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.MePresenter;
import com.drabevik.tongxue.presenter.MePresenterImpl;
import com.drabevik.tongxue.ui.base.IMManager;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoginOnclickListener;
import com.drabevik.tongxue.ui.user.AddressListActivity;
import com.drabevik.tongxue.ui.user.AppointActivity;
import com.drabevik.tongxue.ui.user.CallLogListActivity;
import com.drabevik.tongxue.ui.user.CollectActivity;
import com.drabevik.tongxue.ui.user.CourseMeListActivity;
import com.drabevik.tongxue.ui.user.EventActivity;
import com.drabevik.tongxue.ui.user.GrowthMainAcitvity;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.ui.user.SetingActivity;
import com.drabevik.tongxue.ui.user.ShareEditorActivity;
import com.drabevik.tongxue.ui.user.UserInfoEditorActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.MeView;
import com.drabevik.umeng.share.SocialShareHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;
import com.tubb.picker.library.PickerDialog;
import com.umeng.socialize.sso.UMSsoHandler;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment extends MvpFragment<MeView,MePresenter> implements MeView {

    /**
     * Created in onViewCreated, so the share methods and onActivityResult depend on the view
     * having been created first. onActivityResult checks it for null for that reason.
     */
    private SocialShareHelper shareHelper;

    @Bind(R.id.tvLogin)
    TextView tvLogin;
    @Bind(R.id.ivUserHeader)
    CircleImageView ivHeader;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvChildAge)
    TextView tvChildAge;
    @Bind(R.id.llLogined)
    LinearLayout llLogined;

    @Bind(R.id.tvCollectCount)
    TextView tvCollectCount;
    @Bind(R.id.tvEventCount)
    TextView tvEventCount;

    @Bind(R.id.llCourses)
    View llCourses;
    @Bind(R.id.rlServiceOnline)
    View rlServiceOnline;
    @Bind(R.id.llGrowth)
    View llGrowth;

    @Bind(R.id.rlAddress)
    View rlAddress;
    @Bind(R.id.rlCollect)
    View rlCollect;
    @Bind(R.id.rlAppoint)
    View rlAppoint;
    @Bind(R.id.rlEvent)
    View rlEvent;
    @Bind(R.id.rlPhone)
    View rlPhone;
    @Bind(R.id.tvAppointCount)
    TextView tvAppointCount;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavTitle("我的");
        shareHelper = new SocialShareHelper(getActivity());
        // These rows use LoginOnclickListener and put their navigation in its logined callback,
        // unlike rlEvent below.
        rlAppoint.setOnClickListener(new LoginOnclickListener() {
            @Override
            public void logined(View view) {
                NavUtils.toActivity(getActivity(), AppointActivity.class);
            }
        });
        rlPhone.setOnClickListener(new LoginOnclickListener() {
            @Override
            public void logined(View view) {
                NavUtils.toActivity(getActivity(), CallLogListActivity.class);
            }
        });
        llCourses.setOnClickListener(new LoginOnclickListener() {
            @Override
            public void logined(View view) {
                NavUtils.toActivity(getActivity(), CourseMeListActivity.class);
            }
        });
        rlServiceOnline.setOnClickListener(new LoginOnclickListener() {
            @Override
            public void logined(View view) {
                // The chat target id comes from the wx_service_id string resource.
                IMManager.startServiceChatting(getActivity(),getResources().getString(R.string.wx_service_id));
            }
        });
        llGrowth.setOnClickListener(new LoginOnclickListener() {
            @Override
            public void logined(View view) {
                NavUtils.toActivity(getActivity(), GrowthMainAcitvity.class);
            }
        });
        rlAddress.setOnClickListener(new LoginOnclickListener() {
            @Override
            public void logined(View view) {
                NavUtils.toActivity(getActivity(), AddressListActivity.class);
            }
        });
        rlCollect.setOnClickListener(new LoginOnclickListener() {
            @Override
            public void logined(View view) {
                NavUtils.toActivity(getActivity(), CollectActivity.class);
            }
        });
        // The event list is the only row here that uses a plain OnClickListener, so its click goes
        // straight to EventActivity.
        rlEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavUtils.toActivity(getActivity(), EventActivity.class);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, not once, so returning from LoginActivity or settings
        // updates which header is visible.
        if (User.isLogined(getActivity())) {
            llLogined.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            // The stored user is drawn right away so the header is never blank. The presenter's
            // fetch then refreshes it with the id turned into a string, for example 42 becomes
            // "42".
            User user = SPUtil.getUser(getActivity());
            fillUserData(user);
            presenter.fetchUserInfo(user.getId() + "");
        } else {
            llLogined.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared renderer for all three update paths (onResume, the EventBus event and the presenter
     * callback). The counts are turned into text with + "" so setText gets a String rather than
     * being read as a resource id.
     */
    private void fillUserData(User user) {
        ImageLoader.getInstance().displayImage(user.getAvatar(), ivHeader, ImageDisplayOptUtils.getUserDisplayOpt());
        tvName.setText(user.getNickname());
        // Mask the middle digits of the phone number
        StringBuilder sbPhone = new StringBuilder(user.getUsername());
        // Replaces characters 3 to 6 of the username, so "13812345678" becomes "138****5678". The
        // username needs at least three characters; if it is shorter than seven, the end is
        // clamped to its length.
        sbPhone.replace(3, 7, "****");
        tvChildAge.setText(sbPhone.toString());
        tvCollectCount.setText(user.getCollectCount() + "");
        tvAppointCount.setText(user.getAppointCount() + "");
        tvEventCount.setText(user.getEventCount() + "");

        user.getAddresses();
    }

    @OnClick(R.id.tvLogin)
    public void loginClick() {
        NavUtils.toActivity(getActivity(), LoginActivity.class);
    }

    @OnClick(R.id.llLogined)
    public void userClick() {
        NavUtils.toActivity(getActivity(), UserInfoEditorActivity.class);
    }

    @OnClick(R.id.tvSetting)
    public void setingClick() {
        NavUtils.toActivity(getActivity(), SetingActivity.class);
    }

    @OnClick(R.id.rlContact)
    public void contactClick() {
        // Dials the number held in the contact string resource.
        UIUtils.dialCallPhone(getActivity(), getResources().getString(R.string.contact));
    }

    @OnClick(R.id.rlGrade)
    public void gradeClick() {
        UIUtils.showGradeIntent(getActivity());
    }

    @OnClick(R.id.rlTellFriend)
    public void tellFriendClick() {
       clickShare();
    }

    @NonNull
    @Override
    public MePresenter createPresenter() {
        // The presenter gets the hosting activity as its context. onResume then uses it through
        // the inherited presenter field.
        return new MePresenterImpl(getActivity());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_me;
    }

    /**
     * EventBus calls this method by its name for every User posted while the fragment is
     * registered, and switches the header to the logged-in layout without reading the stored
     * preferences.
     */
    public void onEvent(User user) {
        llLogined.setVisibility(View.VISIBLE);
        tvLogin.setVisibility(View.GONE);
        fillUserData(user);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration runs from onCreate to onDestroy, so it spans several view creations and
        // covers more than the visible period.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void fillUserInfo(User user) {
        fillUserData(user);
    }


    /**
     * 分享dialog
     */
    PickerDialog mShareDialog;
    /**
     * Replaced on every clickShare call, while mShareDialog is created once and then reused.
     */
    View mShareDialogView;

    /**
     * The dialog object is created lazily on the first share. The menu layout is inflated again
     * each time, so every showing gets new buttons wired to the current listeners.
     */
    public void clickShare() {
        if (mShareDialog == null) {
            mShareDialog = new PickerDialog(getActivity());
        }
        mShareDialogView = View
                .inflate(getActivity(), R.layout.dialog_share_menu, null);
        mShareDialogView.findViewById(R.id.ibWeixinFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWeixinFriend();
            }
        });
        mShareDialogView.findViewById(R.id.ibWeixinFriendArea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWeixinFriendArea();
            }
        });
        mShareDialogView.findViewById(R.id.ibSinaWeibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareSinaWeibo();
            }
        });
        mShareDialogView.findViewById(R.id.ibQQFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareQQFriend();
            }
        });
        mShareDialogView.findViewById(R.id.ibQQRoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareQQRoom();
            }
        });
        mShareDialogView.findViewById(R.id.ibNote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareSMS();
            }
        });
        // Only this button dismisses the dialog. The share buttons start a share without closing
        // it.
        mShareDialogView.findViewById(R.id.tv_dissmiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShareDialog.dismiss();
            }
        });
        mShareDialog.showBottom(mShareDialogView);
    }

    /**
     * The download link passed as the target URL by every share method below.
     */
    private String url = "http://app.kidsapp.example/download.php";

    private void shareSMS() {
        // The SMS text embeds the same download link. This callback only reports failure; starting
        // and success are silent.
        shareHelper.shareSMS("童学app :http://app.kidsapp.example/download.php", "童学app :http://app.kidsapp.example/download.php", "", url, new SocialShareHelper.ShareCallback() {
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

    private void shareQQRoom() {
        // The QQ, WeChat friend and WeChat moments methods share one pattern: a title, a
        // description, the launcher icon, the download URL, and toasts for success and failure.
        shareHelper.shareQQRoom("童学", "为你的孩子找到合适的托班、早教中心、兴趣班，给孩子一个快乐成长的童年。", R.mipmap.ic_launcher_2, url, new SocialShareHelper.ShareCallback() {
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

    private void shareQQFriend() {
        shareHelper.shareQQFriend("童学", "为你的孩子找到合适的托班、早教中心、兴趣班，给孩子一个快乐成长的童年。", R.mipmap.ic_launcher_2, url, new SocialShareHelper.ShareCallback() {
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


    /**
     * Unlike the other targets, this path hands the text to ShareEditorActivity. The "recommend"
     * flag, the platform type and the URL travel as extras, and the title and content extras carry
     * the same sentence.
     */
    private void shareWithCustomEditor(String type) {
        String content = "最近在用童学APP,为你的孩子找到合适的托班、早教中心、兴趣班，给孩子一个快乐成长的童年。。扫描二维码下载吧";
        Intent intent = new Intent(getActivity(), ShareEditorActivity.class);
        intent.putExtra("recommend", true);
        intent.putExtra("type", type);
        intent.putExtra("title", "最近在用童学APP,为你的孩子找到合适的托班、早教中心、兴趣班，给孩子一个快乐成长的童年。。扫描二维码下载吧");
        intent.putExtra("content", content);
        intent.putExtra("shareUrl", url);
        startActivity(intent);
    }

    private void shareSinaWeibo() {
        // Sina Weibo is the only target routed through the custom editor.
        shareWithCustomEditor("sina_weibo");
    }


    private void shareWeixinFriend() {
        shareHelper.shareWeixinFriend("童学 ", "为你的孩子找到合适的托班、早教中心、兴趣班，给孩子一个快乐成长的童年。", R.mipmap.ic_launcher_2, url, new SocialShareHelper.ShareCallback() {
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

    private void shareWeixinFriendArea() {
        // Moments gets the same sentence as both title and description, each ending in a trailing
        // space.
        shareHelper.shareWeixinFriendArea("为你的孩子找到合适的托班、早教中心、兴趣班，给孩子一个快乐成长的童年。 ", "为你的孩子找到合适的托班、早教中心、兴趣班，给孩子一个快乐成长的童年。 ", R.mipmap.ic_launcher_2, url,new SocialShareHelper.ShareCallback(){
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If shareHelper is null, onViewCreated has not run yet, so there is no share session to
        // notify.
        if(shareHelper!=null){
            // The share SDK looks up a single sign-on handler by request code. Results that belong
            // to no handler come back null and are ignored, so other activity results pass through
            // untouched.
            UMSsoHandler ssoHandler = shareHelper.getmController().getConfig().getSsoHandler(requestCode);
            if (ssoHandler != null){
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }
}

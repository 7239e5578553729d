/*
 * Shows one circle's details. onCreate reads the circle id from the "Circle" extra and asks the
 * presenter to fetch it. fetchCircleDetailSucc then fills the name, description and member grid,
 * shows the exit row only for joined circles, and keeps the response that sharing depends on. Each
 * share-menu button checks login, then sends a Umeng ShareAction to one platform with the circle's
 * cover, name, description and user-tagged H5 link. Exiting goes through the presenter, and
 * exitSucc hides the exit row.
 */
package com.drabevik.tongxue.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.circle.CircleDetailResponse;
import com.drabevik.tongxue.model.entity.PostPraise;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.circle.CircleDetailsPresenter;
import com.drabevik.tongxue.presenter.circle.CircleDetailsPresenterImpl;
import com.drabevik.tongxue.ui.adapter.PicGridCircleAdapter;
import com.drabevik.tongxue.ui.base.NoScrollGridView;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.circle.CircleDetailsView;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class CircleDetailsActivity extends MvpActivity<CircleDetailsView, CircleDetailsPresenter> implements CircleDetailsView {

    @Bind(R.id.tv_circle_name)
    TextView tv_circle_name;
    @Bind(R.id.tv_circle_dis)
    TextView tv_circle_dis;
    @Bind(R.id.ng_member)
    NoScrollGridView ng_member;
    @Bind(R.id.rl_exit)
    RelativeLayout rl_exit;
    @Bind(R.id.rl_share)
    RelativeLayout rl_share;

    /**
     * Circle id from the launching intent; it is 0 when the extra is missing, and that 0 is still
     * passed to the presenter.
     */
    private long circleId;
    /**
     * Share bottom sheet and its inflated content; both are replaced on every share tap.
     */
    private PickerDialog mShareDialog;
    private View mShareDialogView;
    /**
     * Last fetched details; null until fetchCircleDetailSucc runs, which makes rl_share a no-op
     * before loading finishes.
     */
    private CircleDetailResponse circleDetailResponse;
    /**
     * Built once in onCreate and passed to every ShareAction, so all six platforms toast the same
     * success, failure or cancel text prefixed with the platform name.
     */
    private UMShareListener umShareListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        setNavTitle("圈子详情");
        circleId = this.getIntent().getLongExtra("Circle", 0);
        // The result arrives through fetchCircleDetailSucc, one of the two callbacks this view
        // implements.
        presenter.fetchCircleDetail(circleId);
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

    @OnClick(R.id.rl_share)
    public void rl_share() {
        // Guards every share helper below, since each one dereferences
        // circleDetailResponse.getCircle() without a check.
        if (circleDetailResponse == null) {
            return;
        }
        // A fresh dialog and layout are inflated on each tap, replacing the previous references.
        mShareDialog = new PickerDialog(mContext);
        mShareDialogView = View.inflate(mContext, R.layout.dialog_share_menu, null);
        // Every platform button follows this pattern: a logged-in user shares at once, others are
        // sent to LoginActivity and must tap the button again afterwards.
        mShareDialogView.findViewById(R.id.ibWeixinFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogined(mContext)) {
                    shareWeixinFriend();
                } else {
                    NavUtils.toActivity(mContext, LoginActivity.class);
                }
            }
        });
        mShareDialogView.findViewById(R.id.ibWeixinFriendArea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogined(mContext)) {
                    shareWeixinFriendArea();
                } else {
                    NavUtils.toActivity(mContext, LoginActivity.class);
                }
            }
        });
        // The Sina Weibo button calls shareWithCustomEditor, which sends the same payload as the
        // other helpers to SHARE_MEDIA.SINA.
        mShareDialogView.findViewById(R.id.ibSinaWeibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogined(mContext)) {
                    shareWithCustomEditor();
                } else {
                    NavUtils.toActivity(mContext, LoginActivity.class);
                }
            }
        });
        mShareDialogView.findViewById(R.id.ibQQFriend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogined(mContext)) {
                    shareQQFriend();
                } else {
                    NavUtils.toActivity(mContext, LoginActivity.class);
                }
            }
        });
        mShareDialogView.findViewById(R.id.ibQQRoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogined(mContext)) {
                    shareQQRoom();
                } else {
                    NavUtils.toActivity(mContext, LoginActivity.class);
                }
            }
        });
        mShareDialogView.findViewById(R.id.ibNote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isLogined(mContext)) {
                    shareSMS();
                } else {
                    NavUtils.toActivity(mContext, LoginActivity.class);
                }
            }
        });
        // The platform handlers above do not dismiss the sheet; this cancel text does.
        mShareDialogView.findViewById(R.id.tv_dissmiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
            }
        });
        mShareDialog.showBottom(mShareDialogView);
    }

    /**
     * Shares to WeChat friends. The target URL is the H5 link with "&userId=" and the stored
     * user's id appended; for example, a link ending "?id=5" and user id 42 give
     * "...?id=5&userId=42". SPUtil.getUser is reached only after User.isLogined passed in the
     * click handler.
     */
    private void shareWeixinFriend() {
        UMImage image = new UMImage(mContext,circleDetailResponse.getCircle().getCoverUrl());
        new ShareAction(((Activity) mContext)).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withTitle(circleDetailResponse.getCircle().getName())
                .withText(circleDetailResponse.getCircle().getDescription())
                .withMedia(image)
                .withTargetUrl(circleDetailResponse.getCircle().getH5url() + "&userId=" + SPUtil.getUser(mContext).getId())
                .share();
    }

    /**
     * Same payload as shareWeixinFriend, sent to WeChat Moments.
     */
    private void shareWeixinFriendArea() {
        UMImage image = new UMImage(mContext,circleDetailResponse.getCircle().getCoverUrl());
        new ShareAction(((Activity) mContext)).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withTitle(circleDetailResponse.getCircle().getName())
                .withText(circleDetailResponse.getCircle().getDescription())
                .withMedia(image)
                .withTargetUrl(circleDetailResponse.getCircle().getH5url() + "&userId=" + SPUtil.getUser(mContext).getId())
                .share();
    }

    /**
     * Same payload, sent to Sina Weibo.
     */
    private void shareWithCustomEditor() {
        UMImage image = new UMImage(mContext,circleDetailResponse.getCircle().getCoverUrl());
        new ShareAction(((Activity) mContext)).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(umShareListener)
                .withTitle(circleDetailResponse.getCircle().getName())
                .withText(circleDetailResponse.getCircle().getDescription())
                .withMedia(image)
                .withTargetUrl(circleDetailResponse.getCircle().getH5url() + "&userId=" + SPUtil.getUser(mContext).getId())
                .share();
    }

    /**
     * Same payload, sent to a QQ friend.
     */
    private void shareQQFriend() {
        UMImage image = new UMImage(mContext,circleDetailResponse.getCircle().getCoverUrl());
        new ShareAction(((Activity) mContext)).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .withTitle(circleDetailResponse.getCircle().getName())
                .withText(circleDetailResponse.getCircle().getDescription())
                .withMedia(image)
                .withTargetUrl(circleDetailResponse.getCircle().getH5url() + "&userId=" + SPUtil.getUser(mContext).getId())
                .share();
    }

    /**
     * Same payload, sent to Qzone.
     */
    private void shareQQRoom() {
        UMImage image = new UMImage(mContext,circleDetailResponse.getCircle().getCoverUrl());
        new ShareAction(((Activity) mContext)).setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .withTitle(circleDetailResponse.getCircle().getName())
                .withText(circleDetailResponse.getCircle().getDescription())
                .withMedia(image)
                .withTargetUrl(circleDetailResponse.getCircle().getH5url() + "&userId=" + SPUtil.getUser(mContext).getId())
                .share();
    }

    /**
     * Same payload, sent through SMS.
     */
    private void shareSMS() {
        UMImage image = new UMImage(mContext,circleDetailResponse.getCircle().getCoverUrl());
        new ShareAction(((Activity) mContext)).setPlatform(SHARE_MEDIA.SMS)
                .setCallback(umShareListener)
                .withTitle(circleDetailResponse.getCircle().getName())
                .withText(circleDetailResponse.getCircle().getDescription())
                .withMedia(image)
                .withTargetUrl(circleDetailResponse.getCircle().getH5url() + "&userId=" + SPUtil.getUser(mContext).getId())
                .share();
    }

    @OnClick(R.id.rl_exit)
    public void rl_exit() {
        // Sends the id from the intent, not the fetched circle's id, so this call does not depend
        // on the details having loaded.
        presenter.exit(circleId);
    }

    @NonNull
    @Override
    public CircleDetailsPresenter createPresenter() {
        // Mosby calls this to obtain the presenter; it receives mContext, the same context used
        // for toasts and navigation.
        return new CircleDetailsPresenterImpl(mContext);
    }

    @Override
    public void fetchCircleDetailSucc(CircleDetailResponse circleDetailResponse) {
        // Stored so the share menu can use it; the grid's click handler below reads the parameter
        // it captured.
        this.circleDetailResponse = circleDetailResponse;
        tv_circle_name.setText(circleDetailResponse.getCircle().getName());
        tv_circle_dis.setText(circleDetailResponse.getCircle().getDescription());
        ng_member.setAdapter(new PicGridCircleAdapter(mContext, circleDetailResponse.getMembers()));
        ng_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 6 or later opens the full member list only when more than 7 members
                // came back, so the seventh cell acts as an entry to all members. For example,
                // with 10 members a tap on position 6 opens CircleMemberActivity, while with 7
                // members it opens that member's page.
                if (position >= 6&&circleDetailResponse.getMembers().size()>7) {
                    Intent intent = new Intent(mContext, CircleMemberActivity.class);
                    intent.putExtra("circleId", circleDetailResponse.getCircle().getId());
                    NavUtils.toActivity(mContext, intent);
                } else {
                    // Any other tap opens the member's page, passing id, nickname and avatar under
                    // "userId", "userName" and "avatar".
                    Intent intent = new Intent(mContext, CircleCenterActivty.class);
                    intent.putExtra("userId", circleDetailResponse.getMembers().get(position).getId());
                    intent.putExtra("userName", circleDetailResponse.getMembers().get(position).getNickname());
                    intent.putExtra("avatar", circleDetailResponse.getMembers().get(position).getAvatar());
                    NavUtils.toActivity(mContext, intent);
                }

            }
        });

        // Only 1 counts as joined; any other value hides the exit row.
        if (circleDetailResponse.getCircle().getIsJoin() == 1) {
            rl_exit.setVisibility(View.VISIBLE);
        } else {
            rl_exit.setVisibility(View.GONE);
        }
    }

    @Override
    public void exitSucc() {
        ToastUtils.show(mContext, "退出圈子成功");
        // Hides the exit row at once; the stored response is not refetched.
        rl_exit.setVisibility(View.GONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls super first so the activity's normal result handling still runs before Umeng gets
        // the same result.
        super.onActivityResult(requestCode, resultCode, data);
        // Forward the result to the Umeng share SDK
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

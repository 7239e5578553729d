/*
 * Wraps Umeng's ShareAction. Each public method picks a SHARE_MEDIA platform and an image source,
 * then goes through share(), which calls onStart and maps Umeng's result, error and cancel
 * callbacks onto the ShareCallback. The Activity given at construction is used both for UMImage
 * and for ShareAction. Controller and Config expose a map of sign-in handlers keyed by request
 * code, which stays empty.
 */
package com.drabevik.umeng.share;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Shares a title, text, image and link to one platform through Umeng and reports the outcome to
 * a ShareCallback on the main thread.
 */
public class SocialShareHelper {

    /**
     * Per share, onStart comes first, then shareSucc or shareFail for each outcome Umeng reports;
     * a cancel counts as a failure.
     */
    public interface ShareCallback {
        void onStart();

        void shareSucc();

        void shareFail();
    }

    private final Activity mActivity;
    private final Controller mController = new Controller();

    public SocialShareHelper(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    public Controller getmController() {
        return mController;
    }

    /**
     * The int overloads wrap a drawable resource id as the image; the String overloads go through
     * image(), so a null or empty url shares with no image.
     */
    public void shareWeixinFriend(String title, String content, int imageRes, String url, ShareCallback callback) {
        share(SHARE_MEDIA.WEIXIN, title, content, new UMImage(mActivity, imageRes), url, callback);
    }

    public void shareWeixinFriend(String title, String content, String imageUrl, String url, ShareCallback callback) {
        share(SHARE_MEDIA.WEIXIN, title, content, image(imageUrl), url, callback);
    }

    /**
     * Same pair as the WeChat friend methods, sent to WEIXIN_CIRCLE.
     */
    public void shareWeixinFriendArea(String title, String content, int imageRes, String url, ShareCallback callback) {
        share(SHARE_MEDIA.WEIXIN_CIRCLE, title, content, new UMImage(mActivity, imageRes), url, callback);
    }

    public void shareWeixinFriendArea(String title, String content, String imageUrl, String url, ShareCallback callback) {
        share(SHARE_MEDIA.WEIXIN_CIRCLE, title, content, image(imageUrl), url, callback);
    }

    /**
     * Same pair again for QQ; the QQRoom pair below targets QZONE.
     */
    public void shareQQFriend(String title, String content, int imageRes, String url, ShareCallback callback) {
        share(SHARE_MEDIA.QQ, title, content, new UMImage(mActivity, imageRes), url, callback);
    }

    public void shareQQFriend(String title, String content, String imageUrl, String url, ShareCallback callback) {
        share(SHARE_MEDIA.QQ, title, content, image(imageUrl), url, callback);
    }

    public void shareQQRoom(String title, String content, int imageRes, String url, ShareCallback callback) {
        share(SHARE_MEDIA.QZONE, title, content, new UMImage(mActivity, imageRes), url, callback);
    }

    public void shareQQRoom(String title, String content, String imageUrl, String url, ShareCallback callback) {
        share(SHARE_MEDIA.QZONE, title, content, image(imageUrl), url, callback);
    }

    /** The SMS carries the text and the url, once; title and image are not sent. */
    public void shareSMS(String title, String content, String imageUrl, String url, ShareCallback callback) {
        // The title goes in as the text. The url is dropped when the title already contains it;
        // for example, title "Look: U" with url U sends only "Look: U", while title "Look" with
        // url U sends both.
        share(SHARE_MEDIA.SMS, null, title, null, url != null && title.contains(url) ? null : url, callback);
    }

    /** Sina Weibo, used by the share editor. */
    public void shareSina(String content, int imageRes, String url, ShareCallback callback) {
        // No title is passed to Sina; only the text, image and link.
        share(SHARE_MEDIA.SINA, null, content, new UMImage(mActivity, imageRes), url, callback);
    }

    public void shareSina(String content, String imageUrl, String url, ShareCallback callback) {
        share(SHARE_MEDIA.SINA, null, content, image(imageUrl), url, callback);
    }

    private UMImage image(String imageUrl) {
        // A null or empty url gives null media rather than a UMImage.
        return imageUrl == null || imageUrl.isEmpty() ? null : new UMImage(mActivity, imageUrl);
    }

    private void share(SHARE_MEDIA platform, String title, String content, UMImage image, String url, final ShareCallback callback) {
        // onStart runs before the ShareAction is built or sent, so the caller can show progress
        // even if the share fails at once.
        callback.onStart();
        new ShareAction(mActivity).setPlatform(platform).withTitle(title).withText(content).withMedia(image)
                .withTargetUrl(url).setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        callback.shareSucc();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // Both an error and a user cancel report shareFail; the Throwable is not
                        // passed on.
                        callback.shareFail();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        callback.shareFail();
                    }
                }).share();
    }

    /** Holds the sign-in handlers by request code; the Umeng stand-in signs in nowhere, so none is registered. */
    public static class Controller {
        /**
         * A single Config per Controller, created with it and never replaced.
         */
        private final Config mConfig = new Config();

        public Config getConfig() {
            return mConfig;
        }
    }

    public static class Config {
        private final SparseArray<UMSsoHandler> mHandlers = new SparseArray<>();

        /**
         * SparseArray.get returns null for a code that has no handler.
         */
        public UMSsoHandler getSsoHandler(int requestCode) {
            return mHandlers.get(requestCode);
        }
    }
}

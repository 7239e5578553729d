// Stand-in for Umeng ShareAction: hands the text and link to the platform's app through an Intent (SMS: the SMS composer); without that app it reports an error. No network.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String title = "", text = "", targetUrl = "";
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title == null ? "" : title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        this.targetUrl = url == null ? "" : url;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public void share() {
        final SHARE_MEDIA p = platform;
        String body = (title.isEmpty() ? "" : title + "\n") + text + (targetUrl.isEmpty() ? "" : " " + targetUrl);
        Throwable error = null;
        try {
            Intent intent;
            if (p == SHARE_MEDIA.SMS) {
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", body);
            } else {
                activity.getPackageManager().getPackageInfo(p.appPackage, 0);
                intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(p.appPackage)
                        .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, body);
                if (media != null && media.url != null) intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(media.url));
            }
            activity.startActivity(intent);
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            error = new IllegalStateException(p + " is not installed", e);
        }
        final Throwable failure = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                // Success here only means the app's screen was opened, and onCancel is never
                // called, whereas Umeng reports the platform's own outcome, including a cancel,
                // after the user comes back.
                if (failure == null) listener.onResult(p);
                else listener.onError(p, failure);
            }
        });
    }
}

/*
 * Shows the coupon passed as the serialized "coupon" extra in a WebView. When the coupon has an
 * h5url, that page is opened; otherwise a small HTML page is built from its fields. Back steps
 * through the WebView history before leaving the screen.
 */
package com.drabevik.tongxue.ui.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Coupon;
import com.tubb.common.BaseActivity;

/**
 * 优惠详情网页：有 h5url 时打开它，否则显示优惠的详情和须知
 */
public class CouponWebActivity extends BaseActivity {

    WebView wvCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_web);
        Coupon coupon = (Coupon) getIntent().getSerializableExtra("coupon");
        setNavTitle(coupon.getTitle());
        wvCoupon = (WebView) findViewById(R.id.wvCoupon);
        wvCoupon.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to
        // another app.
        wvCoupon.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(coupon.getH5url())) {
            wvCoupon.loadUrl(coupon.getH5url());
        } else {
            // Title and subheading are HTML-escaped, while the dates, detail and notice are
            // inserted as they are, so markup in detail and notice is rendered. Each optional
            // section is left out when its field is empty, and the validity line depends only on
            // the start time.
            String html = "<h3>" + TextUtils.htmlEncode(coupon.getTitle()) + "</h3>"
                    + (TextUtils.isEmpty(coupon.getSubheading()) ? "" : "<p>" + TextUtils.htmlEncode(coupon.getSubheading()) + "</p>")
                    + (TextUtils.isEmpty(coupon.getStartTime()) ? "" : "<p>有效期：" + coupon.getStartTime() + " 至 " + coupon.getEndTime() + "</p>")
                    + (TextUtils.isEmpty(coupon.getDetail()) ? "" : "<h4>优惠详情</h4>" + coupon.getDetail())
                    + (TextUtils.isEmpty(coupon.getNotice()) ? "" : "<h4>使用须知</h4>" + coupon.getNotice());
            wvCoupon.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        if (wvCoupon.canGoBack()) {
            wvCoupon.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

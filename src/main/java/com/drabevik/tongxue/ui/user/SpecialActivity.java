/*
 * Shows the page named by the url extra in a WebView with JavaScript enabled, titled by the title
 * extra. Back walks the page history before leaving.
 */
package com.drabevik.tongxue.ui.user;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drabevik.tongxue.R;
import com.tubb.common.BaseActivity;

/**
 * Web page of a campaign banner or an explanation link: extras "url" and "title".
 */
public class SpecialActivity extends BaseActivity {

    WebView wvSpecial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        setNavTitle(getIntent().getStringExtra("title"));
        wvSpecial = (WebView) findViewById(R.id.wvSpecial);
        wvSpecial.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        wvSpecial.setWebViewClient(new WebViewClient());
        wvSpecial.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited in this view, and closes the activity only
        // from the first page.
        if (wvSpecial.canGoBack()) {
            wvSpecial.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

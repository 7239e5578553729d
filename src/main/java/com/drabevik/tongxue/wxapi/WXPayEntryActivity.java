/*
 * Works in two modes. Started with prepay info in its intent, it registers the app id and sends a
 * PayReq. Started without that info, or handed a new intent, it passes the intent to the SDK,
 * which calls onResp or onReq. Every path that reaches onResp ends in the broadcast and finish.
 */
package com.drabevik.tongxue.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drabevik.tongxue.model.store.WxpayPreResponse;
import com.drabevik.tongxue.ui.pay.PayDialog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Sends the WeChat pay request built from the prepay answer and broadcasts WeChat's answer
 * (PayDialog.ACTION_WECHAT_PAY with its error code) to the order screen, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate on both paths, so onNewIntent can use it.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxpayPreResponse info = (WxpayPreResponse) getIntent().getSerializableExtra(PayDialog.EXTRA_KEY_WECHAT_PAY_INFO);
        // With no info the app id is null; the api is still needed to hand the intent to the SDK.
        api = WXAPIFactory.createWXAPI(this, info == null ? null : info.getAppid());
        // An intent without pay info only goes to the SDK, which dispatches whatever answer it
        // carries to this handler.
        if (info == null) {
            api.handleIntent(getIntent(), this);
            return;
        }
        api.registerApp(info.getAppid());
        PayReq req = new PayReq();
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayid();
        req.nonceStr = info.getNoncestr();
        req.timeStamp = info.getTimestamp();
        req.packageValue = "Sign=WXPay";
        req.sign = info.getSign();
        // The orderNo extra becomes the request's transaction; it is null when the caller did not
        // put one.
        req.transaction = getIntent().getStringExtra("orderNo");
        // If WeChat is missing, sendReq is never tried. Either way a made-up ERR_COMM answer goes
        // through onResp, so the pay screen still hears a failure and this screen closes.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            BaseResp resp = new BaseResp();
            resp.errCode = BaseResp.ERR_COMM;
            resp.errStr = "微信不可用";
            onResp(resp);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest intent for later reads.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The receiver reads the outcome only from the error code extra.
        Intent intent = new Intent(PayDialog.ACTION_WECHAT_PAY);
        intent.putExtra(PayDialog.EXTRA_KEY_WECHAT_PAY_CODE, resp.errCode);
        sendBroadcast(intent);
        finish();
    }
}

/*
 * Shows an order's name and amount due, lets the user pick Alipay or WeChat, and on pay asks the
 * presenter to prepare the order through the chosen channel. The choice is held only in the
 * selected state of the two icons, which btPay reads. Success can arrive in two ways: as a WeChat
 * broadcast caught by the receiver registered in onCreate and unregistered in onDestroy, or
 * through the presenter calling succ. Both paths use the "tag" extra to decide which success
 * screen to open.
 */
package com.drabevik.tongxue.ui.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.model.store.AlipayPreResponse;
import com.drabevik.tongxue.model.store.WxpayPreResponse;
import com.drabevik.tongxue.presenter.store.OrederCommitPresenter;
import com.drabevik.tongxue.presenter.store.OrederCommitPresenterImpl;
import com.drabevik.tongxue.ui.pay.PayBalanceSuccActivity;
import com.drabevik.tongxue.ui.pay.PayDepositSuccActivity;
import com.drabevik.tongxue.ui.pay.PayDialog;
import com.drabevik.tongxue.ui.pay.PayEventSuccActivity;
import com.drabevik.tongxue.ui.pay.PayVoucherSuccActivity;
import com.drabevik.tongxue.view.store.OrederCommitView;
import com.drabevik.tongxue.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;

public class OrederCommitAcitvity extends MvpActivity<OrederCommitView, OrederCommitPresenter> implements OrederCommitView, PayDialog.PayDialogInter {

    @Bind(R.id.iv_ali_pay)
    ImageView iv_ali_pay;
    @Bind(R.id.iv_wechat_pay)
    ImageView iv_wechat_pay;

    @Bind(R.id.errorView)
    TextView errorView;
    @Bind(R.id.loadingView)
    TextView loadingView;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_course_name)
    TextView tv_course_name;
    @Bind(R.id.vv_earnest_line)
    View vv_earnest_line;


    private IWXAPI api;
    /**
     * Copied from the order in onCreate; it is passed on only when opening the deposit success
     * screen.
     */
    private String qrcode;
    private OrderCourse orderCourse;
    private String orderNo;
    // Receives the WeChat pay result and opens the matching success screen
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action must match the one added to the filter in onCreate, or the receiver never
            // sees the result.
            if (intent.getAction().equals("com.zhiyi.android.community.pay.WechatPay")) {
                // A broadcast without this extra reads as 0 and so takes the success branch.
                int errorCode = intent.getIntExtra("WECHAT_PAY_CODE", 0);
                if (errorCode == 0) {
                    ToastUtils.show(context, "支付成功");
                    // Destination by tag: "Voucher" opens the voucher screen, "Balance" and "all"
                    // both open the balance screen with different titles, "Event" opens the event
                    // screen, and any other value, including null, opens the deposit screen with
                    // the QR code.
                    if ("Voucher".equals(tag)) {
                        Intent i = new Intent(OrederCommitAcitvity.this, PayVoucherSuccActivity.class);
                        i.putExtra("orderNo", orderNo);
                        startActivity(i);
                    } else if ("Balance".equals(tag)) {
                        Intent i = new Intent(mContext, PayBalanceSuccActivity.class);
                        i.putExtra("orderNo", orderNo);
                        i.putExtra("title","余款支付成功");
                        NavUtils.toActivity(mContext, i);
                    } else if ("all".equals(tag)) {
                        Intent i = new Intent(mContext, PayBalanceSuccActivity.class);
                        i.putExtra("orderNo", orderNo);
                        i.putExtra("title","支付成功");
                        NavUtils.toActivity(mContext, i);
                    } else if ("Event".equals(tag)) {
                        Intent i = new Intent(mContext, PayEventSuccActivity.class);
                        i.putExtra("orderNo", orderNo);
                        NavUtils.toActivity(mContext, i);
                    } else {
                        Intent i = new Intent(OrederCommitAcitvity.this, PayDepositSuccActivity.class);
                        i.putExtra("qrcode", qrcode);
                        i.putExtra("orderNo", orderNo);
                        startActivity(i);
                    }
                } else if (-2 == errorCode) {
                    ToastUtils.show(context, "取消支付");
                    LogUtils.e("errorCode:" + errorCode);
                } else {
                    ToastUtils.show(context, "支付失败");
                    LogUtils.e("errorCode:" + errorCode);
                }
            }
        }
    };
    /**
     * Read from the "tag" extra in onCreate; null when the extra is absent, which selects the
     * deposit screen on success.
     */
    private String tag;
    /**
     * Defaults to true when the caller passes no "isPartPay" extra, so the earnest amount is
     * shown.
     */
    private Boolean ISPARTPAY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oredercommit);
        setNavTitle("支付订单");
        errorView.setVisibility(View.GONE);
        // Despite its key, this extra carries the whole OrderCourse; it must be present, since its
        // order number, amounts, name and QR code are read right below.
        orderCourse = (OrderCourse) getIntent().getSerializableExtra("orderNo");
        ISPARTPAY = getIntent().getBooleanExtra("isPartPay", true);
        tag = getIntent().getStringExtra("tag");

        LogUtils.e("tag:" + tag + "ISPARTPAY:" + ISPARTPAY);

        orderNo = orderCourse.getOrderNo();
        // For example, a part payment with earnest "200.0" shows "￥200", while a full payment
        // shows the actual amount instead.
        if (ISPARTPAY) {
            tv_amount.setText("￥" + ExcludeZero(orderCourse.getEarnest()));
        } else {
            tv_amount.setText("￥" + ExcludeZero(orderCourse.getActualAmount()));
        }
        tv_course_name.setText(orderCourse.getOrderName());
        qrcode = orderCourse.getQrcode();

        // Alipay starts selected, so btPay uses Alipay unless the user taps the WeChat row.
        iv_ali_pay.setSelected(true);
        iv_wechat_pay.setSelected(false);

        // Registered here and released in onDestroy, so WeChat results are only received while
        // this screen exists.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zhiyi.android.community.pay.WechatPay");
        registerReceiver(receiver, filter);
    }

    /**
     * Strips a trailing ".0": "25.0" becomes "25", while "25.5" is unchanged. The check is only a
     * guard; replace then removes every ".0" in the string. A null amount throws.
     */
    private String ExcludeZero(String actualAmount) {
        if (actualAmount.endsWith(".0")) {
            actualAmount = actualAmount.replace(".0", "");
        }
        return actualAmount;
    }

    @NonNull
    @Override
    public OrederCommitPresenter createPresenter() {
        return new OrederCommitPresenterImpl(mContext);
    }


    /**
     * Keeps exactly one icon selected; tapping the row that is already selected changes nothing.
     */
    @OnClick(R.id.ll_ali_pay)
    public void aliPay() {
        if (!iv_ali_pay.isSelected()) {
            iv_ali_pay.setSelected(true);
            iv_wechat_pay.setSelected(false);
        }
    }

    @OnClick(R.id.ll_wechat_pay)
    public void wechat_pay() {
        if (!iv_wechat_pay.isSelected()) {
            iv_wechat_pay.setSelected(true);
            iv_ali_pay.setSelected(false);
        }
    }

    /**
     * Anything other than a selected Alipay icon goes to WeChat. The presenter then answers
     * through the view callbacks such as toPay, goWXPay, succ or failed.
     */
    @OnClick(R.id.btPay)
    public void btPay() {
        if (iv_ali_pay.isSelected()) {
            presenter.fenchAlipayPreOrder(orderCourse.getOrderNo());
        } else {
            presenter.fenchWxpayPreOrder(orderCourse.getOrderNo());
        }
    }

    @Override
    public void showContent() {

    }

    /**
     * Chooses destinations the same way the receiver does. The voucher and deposit screens get the
     * presenter's orderCode, while the balance and event screens get the orderNo read in onCreate.
     */
    @Override
    public void succ(String orderCode, String type) {
        if ("Voucher".equals(tag)) {
            Intent i = new Intent(OrederCommitAcitvity.this, PayVoucherSuccActivity.class);
            i.putExtra("orderNo", orderCode);
            startActivity(i);
        } else if ("Balance".equals(tag)) {
            Intent i = new Intent(mContext, PayBalanceSuccActivity.class);
            i.putExtra("orderNo", orderNo);
            i.putExtra("title","余款支付成功");
            NavUtils.toActivity(mContext, i);
        } else if ("all".equals(tag)) {
            Intent i = new Intent(mContext, PayBalanceSuccActivity.class);
            i.putExtra("orderNo", orderNo);
            i.putExtra("title","支付成功");
            NavUtils.toActivity(mContext, i);
        } else if ("Event".equals(tag)) {
            Intent i = new Intent(mContext, PayEventSuccActivity.class);
            i.putExtra("orderNo", orderNo);
            NavUtils.toActivity(mContext, i);
        } else {
            Intent i = new Intent(OrederCommitAcitvity.this, PayDepositSuccActivity.class);
            i.putExtra("orderNo", orderCode);
            i.putExtra("qrcode", qrcode);
            startActivity(i);
        }
    }

    @Override
    public void failed(String orderCode, String memo) {
    }

    /**
     * Opens the WeChat entry activity with the prepay response and request code 3;
     * onActivityResult takes no action on the result, so the outcome comes back through the
     * broadcast receiver.
     */
    @Override
    public void goWXPay(WxpayPreResponse response) {
        Intent i = new Intent(OrederCommitAcitvity.this, WXPayEntryActivity.class);
        i.putExtra("orderNo", orderNo);
        i.putExtra("WECHAT_PAY_CODE_INFO", response);
        startActivityForResult(i, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 3:
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the dialog in the payDialog field, unlike the Alipay overload, which uses a local
     * variable.
     */
    @Override
    public void toPay(WxpayPreResponse wxpayPreResponse) {
        payDialog = new PayDialog(OrederCommitAcitvity.this, orderNo, wxpayPreResponse, "WECHAT");
        payDialog.show();
    }


    /**
     * Only the pay info string from the Alipay response is given to the dialog, along with the
     * channel name "ALIPAY".
     */
    @Override
    public void toPay(AlipayPreResponse alipayPreResponse) {
        PayDialog payDialog = new PayDialog(OrederCommitAcitvity.this, orderNo, alipayPreResponse.getPayinfo(), "ALIPAY");
        payDialog.show();
    }

    /**
     * Set only by the WeChat toPay overload.
     */
    PayDialog payDialog;

    /**
     * Unregisters the receiver registered in onCreate so that the activity is no longer referenced
     * once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}

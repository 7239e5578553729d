/*
 * Shows a payment dialog anchored to the bottom of the screen and starts either an Alipay payment
 * or a WeChat payment, reporting the outcome to the hosting Context, which must implement
 * PayDialogInter. One constructor takes a WxpayPreResponse for the "WECHAT" path and the other
 * takes a payInfo string for the "ALIPAY" path; show() picks the path from payMethod, so the
 * constructor must match the method. On the Alipay path, PayTask.pay runs on a new thread and
 * posts its raw result string to mHandler, which parses it with PayResult, maps the status to a
 * toast and a succ or failed callback, and dismisses the dialog. The WeChat path only hands the
 * response to goWXPay, and nothing in this class dismisses the dialog on that path.
 */
package com.drabevik.tongxue.ui.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alipay.sdk.app.PayTask;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.store.WxpayPreResponse;
import com.tubb.common.LogUtils;
import com.tubb.common.ToastUtils;

/**
 * 支付Dialog
 */
public class PayDialog {

    public static final String ACTION_WECHAT_PAY = "com.zhiyi.android.community.pay.WechatPay";

    public static final int ERROR_CODE_PAY_SUCCESS = 0;
    public static final int ERROR_CODE_PAY_FAIL = 1;

    public static final String EXTRA_KEY_PAY_METHOD = "PAY_METHOD";


    /**
     * 微信支付返回结果
     */
    public static final String EXTRA_KEY_WECHAT_PAY_CODE = "WECHAT_PAY_CODE";

    /**
     * 微信支付返回信息
     */
    public static final String EXTRA_KEY_WECHAT_PAY_INFO = "WECHAT_PAY_CODE_INFO";


    public static final String EXTRA_KEY_TO_ORDERPAGE = "EXTRA_KEY_TO_ORDERPAGE";

    /**
     * 从第三方唤醒程序为true,独立App唤起为false
     */
    public static final String EXTRA_KEY_THIRD_ACCESS_FLAG = "THIRD_ACCESS_FLAG";

    /**
     * 支付完成后回到唤醒的APP
     */
    public static final String EXTRA_KEY_BACK_FLAG = "BACK_FLAG";

    /**
     * 支付完成后清除购物车
     */
    public static final String EXTRA_KEY_CLEAR_CART = "EXTRA_KEY_CLEAR_CART";


    /**
     * The what code of the message the Alipay worker thread posts; handleMessage ignores any other
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;    //支付宝支付结果消息

    private Dialog mDialog;


    private Context context;
    private String orderCode;

    /**
     * "ALIPAY" or "WECHAT" selects a payment path in show(). Any other value starts no payment but
     * still shows the dialog, and a null value makes show() throw NullPointerException.
     */
    private String payMethod;

    /**
     * Order string handed to PayTask.pay. Only the String constructor sets it, so it stays null
     * when the WxpayPreResponse constructor is used.
     */
    private String payInfo;

    private WxpayPreResponse response;

    /**
     * Taken from the context by a cast, so a context that does not implement PayDialogInter makes
     * either constructor throw ClassCastException.
     */
    private PayDialogInter payDialogInter;


    public PayDialog(Context context, String orderCode, WxpayPreResponse response, String payMethod) {
        mDialog = new Dialog(context, R.style.dialog);
        this.context = context;
        this.orderCode = orderCode;
        this.response = response;
        this.payMethod = payMethod;
        payDialogInter = (PayDialogInter) context;
    }

    /**
     * Alipay variant. The context must also be an Activity, because the worker thread casts it to
     * build PayTask.
     */
    public PayDialog(Context context, String orderCode, String payInfo, String payMethod) {
        mDialog = new Dialog(context, R.style.dialog);
        this.context = context;
        this.orderCode = orderCode;
        this.payInfo = payInfo;
        this.payMethod = payMethod;
        payDialogInter = (PayDialogInter) context;
    }

    public void show() {
        @SuppressLint({"InflateParams"})
        View payLayout = View.inflate(context, R.layout.activity_pay, null);
        mDialog.getWindow().setContentView(payLayout);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialogAnim);
        // The dialog width comes from the inflated root's layout params, and the height wraps the
        // content.
        int windowWidth = payLayout.getLayoutParams().width;
        dialogWindow.setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The payment starts before mDialog.show(). The Alipay call only spawns a thread, so the
        // dialog appears while the payment is in progress.
        if (payMethod.equals("ALIPAY")) {
            launchAlipayTask(payInfo);
        } else if (payMethod.equals("WECHAT")) {
            launchWechatPayTask(response);
        }
        mDialog.show();
    }

    private void launchWechatPayTask(WxpayPreResponse response) {
        if (payDialogInter != null) {
            payDialogInter.goWXPay(response);
        }
    }

    /**
     * PayTask.pay blocks until the payment finishes, so it runs on its own thread. The result
     * returns through mHandler, which the no-argument Handler constructor binds to the looper of
     * the thread that constructed this PayDialog, so handleMessage runs there rather than on the
     * worker.
     */
    private void launchAlipayTask(final String payInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);
                String result = alipay.pay(payInfo, true);
                // 发送结果到Handler ，从而进行对应的业务处理
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝支付回调
     */
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw result string; only its resultStatus and memo are
                    // used below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    LogUtils.e("payResult:" + payResult.toString());
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String result_  = (String) msg.obj;

                    LogUtils.e("result_:" + payResult.getResultStatus());

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (payDialogInter != null) {
                            // Passes the fixed string "Deposit" as myPayStatusEnum.
                            payDialogInter.succ(orderCode, "Deposit");
                        }
                        mDialog.dismiss();
                    } else {
                        // "8000" shows the "支付结果确认中" toast but otherwise behaves like "9000": it
                        // calls succ and dismisses the dialog.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.show(context,"支付结果确认中");
                            if (payDialogInter != null) {
                                payDialogInter.succ(orderCode, "Deposit");
                            }
                            mDialog.dismiss();
                        } else {
                            // "6001" gets the "取消支付" toast and every other status gets "支付失败".
                            // Both then go to failed with the result's memo, so a cancel and a
                            // failure reach the callback in the same way.
                            if (TextUtils.equals(resultStatus, "6001")) {
                                ToastUtils.show(context, "取消支付");
                            }else {
                                ToastUtils.show(context, "支付失败");
                            }

                            if (payDialogInter != null) {
                                payDialogInter.failed(orderCode,payResult.getMemo());
                            }
                            mDialog.dismiss();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Callbacks implemented by the hosting context. goWXPay hands off the WeChat order, and succ
     * and failed report the Alipay outcome for an order number.
     */
    public interface PayDialogInter {
        void goWXPay(WxpayPreResponse response);

        void succ(String orderNo,String myPayStatusEnum);

        void failed(String orderNo,String memo);
    }
}

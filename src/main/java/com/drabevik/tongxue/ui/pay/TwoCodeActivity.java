/*
 * Shows a QR code image from the "qrcode" extra and polls the order every five seconds until the
 * presenter reports it paid. A background thread sleeps and then posts an empty message to
 * handler, which asks the presenter for the detail of orderNo. When the presenter calls
 * fetchPaySucc, the activity opens PayBalanceSuccActivity and finishes. isThread and thread are
 * shared between onCreate, the polling loop and stopThread, and onDestroy ends the loop.
 */
package com.drabevik.tongxue.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.presenter.pay.TwoCodePresenter;
import com.drabevik.tongxue.presenter.pay.TwoCodePresenterImpl;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.view.pay.TwoCodeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.NavUtils;

public class TwoCodeActivity extends MvpActivity<TwoCodeView, TwoCodePresenter> implements TwoCodeView {


    @Bind(R.id.tmg_twocode)
    ImageView tmg_twocode;
    private Thread thread;
    private String orderNo;
    private String qrCode;
    private Boolean isThread;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twocode);
        setNavTitle("余款二维码");
        isThread = true;

        qrCode = getIntent().getStringExtra("qrcode");
        orderNo = getIntent().getStringExtra("orderNo");

        if (!TextUtils.isEmpty(qrCode)){
            // A fixed suffix is appended to the URL before loading. A null or empty qrCode leaves
            // the image unset.
            ImageLoader.getInstance().displayImage(qrCode+"@200h_200w_1e_1c",tmg_twocode, ImageDisplayOptUtils.getBannerImageDisplayOpt());
        }

        // 每5秒轮询一次订单状态
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                // The loop re-reads isThread on each pass. An interrupt during sleep is caught,
                // and the loop still sends a message before it checks the flag again.
                while (isThread){
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                    }
                    handler
                            .sendMessage(handler.obtainMessage());
                }

            }
        };

        // Guards against starting a second poller while a reference to the first is still held.
        if (thread==null){
            thread = new Thread(mRunnable);
            thread.start();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopThread();

    }

    @NonNull
    @Override
    public TwoCodePresenter createPresenter() {
        return new TwoCodePresenterImpl(mContext);
    }

    /**
     * Created with the activity on the main thread, so presenter calls triggered by the poller run
     * on that thread rather than the worker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            presenter.fenchOrderDetail(orderNo);
        }
    };

    @Override
    public void fetchPaySucc(OrderCourse orderCourse) {

        // The order number comes from the returned order, not from the orderNo field.
        Intent intent = new Intent(mContext,PayBalanceSuccActivity.class);
        intent.putExtra("orderNo",orderCourse.getOrderNo());
        NavUtils.toActivity(mContext,intent);

        finish();
    }

    /**
     * The flag is cleared first so the loop exits, the interrupt cuts short the current
     * five-second sleep, and the reference is then dropped.
     */
    private void stopThread(){

        isThread = false;
        thread.interrupt();
        thread = null;

    }
}

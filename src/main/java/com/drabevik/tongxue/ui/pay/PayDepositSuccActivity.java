/*
 * Shows the result of a deposit payment. onCreate reads a QR code image URI and an order number
 * from the intent. When the URI is non-empty, it loads the image into img_twocode with Universal
 * Image Loader. The two buttons return to the main screen or open the order detail, and each one
 * finishes this activity. The presenter callbacks required by PayDepositSuccView do nothing here.
 */
package com.drabevik.tongxue.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.appoint.AppointModelImpl;
import com.drabevik.tongxue.presenter.pay.PayDepositSuccPresenter;
import com.drabevik.tongxue.presenter.pay.PayDepositSuccPresenterImpl;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.adapter.HomeRecommendDetailAdapter;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.user.OrderDetailActivity;
import com.drabevik.tongxue.ui.utils.FullyGridLayoutManager;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.ui.view.MyScrollview;
import com.drabevik.tongxue.view.pay.PayDepositSuccView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.NavUtils;

/**
 * 支付详情
 */
public class PayDepositSuccActivity extends MvpActivity<PayDepositSuccView, PayDepositSuccPresenter>
        implements PayDepositSuccView {
    @Bind(R.id.tv_lookdate)
    TextView tv_lookdate;
    @Bind(R.id.tvNavTitleSucc)
    TextView tvNavTitleSucc;
    @Bind(R.id.tv_backmain)
    TextView tv_backmain;

    @Bind(R.id.img_twocode)
    ImageView img_twocode;
    @Bind(R.id.mySv_order)
    MyScrollview mySv_order;
    private HomeRecommendDetailAdapter adapter;
    private FullyGridLayoutManager gridLayoutManager;
    private String userId;
    private String qrCode;
    private String orderNo;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_deposit_succ);
        setNavTitle("支付详情");
        qrCode = getIntent().getStringExtra("qrcode");//二维码
        orderNo = getIntent().getStringExtra("orderNo");//  订单号
        userId = SPUtil.getUser(this).getId() + "";
        // An empty or absent qrcode extra skips loading and leaves the image view as the layout
        // defines it.
        if (!TextUtils.isEmpty(qrCode)) {
            ImageLoader.getInstance().displayImage(qrCode + "@200h_200w_1e_1c", img_twocode, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
        }
    }


    @Override
    public void getTwoCode() {

    }

    @Override
    public void fetchRecommendListSucc(AppointModelImpl.CourseNearbyEvent event) {

    }

    /**
     * Both the nav title and the back button open the main screen and close this one.
     */
    @OnClick({R.id.tvNavTitleSucc, R.id.tv_backmain})
    public void backMainClick() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @OnClick({R.id.tv_lookdate})
    public void toOrderDate() {
        // Opens the order detail for orderNo with a tag extra of "Tag", then finishes this screen.
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("tag", "Tag");
        NavUtils.toActivity(this, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Mosby calls this to build the screen's presenter, passing this activity to it.
     */
    @NonNull
    @Override
    public PayDepositSuccPresenter createPresenter() {
        return new PayDepositSuccPresenterImpl(this);
    }
}

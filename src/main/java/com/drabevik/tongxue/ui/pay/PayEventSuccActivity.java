/*
 * Shows a screen after a payment with two exits: back to MainActivity, or on to
 * OrderDetailActivity for the order number received in the "orderNo" extra. The generated
 * ViewBinder handles views and clicks through @Bind and @OnClick. A PayVoucherSuccPresenterImpl is
 * supplied to the Mosby base through createPresenter, but onCreate makes no presenter call and
 * getVoucherDetail has an empty body here.
 */
package com.drabevik.tongxue.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.presenter.pay.PayVoucherSuccPresenter;
import com.drabevik.tongxue.presenter.pay.PayVoucherSuccPresenterImpl;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.adapter.HomeRecommendDetailAdapter;
import com.drabevik.tongxue.ui.user.OrderDetailActivity;
import com.drabevik.tongxue.ui.utils.FullyGridLayoutManager;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.pay.PayVoucherSuccView;
import com.tubb.common.NavUtils;

public class PayEventSuccActivity extends MvpActivity<PayVoucherSuccView, PayVoucherSuccPresenter>
        implements  PayVoucherSuccView
{

    @Bind(R.id.tv_lookdate)
    TextView tv_lookdate;
    @Bind(R.id.tv_backmain)
    TextView tv_backmain;
    private String orderNo;
    private FullyGridLayoutManager gridLayoutManager;
    private HomeRecommendDetailAdapter adapter;
    private String qrCode;
    private String userId;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_event_succ);
        setNavTitle("支付详情");

        // Read once here and forwarded unchanged to OrderDetailActivity; a missing extra leaves it
        // null.
        orderNo = getIntent().getStringExtra("orderNo");
        // The user's id is turned into a string by concatenating it with "".
        userId = SPUtil.getUser(this).getId()+"";

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both the button and the title view lead here. finish() removes this screen so back
     * navigation does not return to it.
     */
    @OnClick({R.id.tv_backmain, R.id.tvNavTitleSucc})
    public void backMainClick(){

        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    /**
     * Opens the order's detail with the extra "tag" set to "Tag", then closes this screen.
     */
    @OnClick(R.id.tv_lookdate)
    public void toOrderDate() {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("tag", "Tag");
        NavUtils.toActivity(this, intent);
        finish();
    }

    @NonNull
    @Override
    public PayVoucherSuccPresenter createPresenter() {
        return new PayVoucherSuccPresenterImpl(this);
    }

    @Override
    public void getVoucherDetail(OrderCourse orderCourse) {

    }
}

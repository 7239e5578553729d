/*
 * Shows the screen after a voucher payment. It fetches the order named by the "orderNo" extra and
 * displays its ticket code. Its exits are the same as those on the event success screen: back to
 * MainActivity, or on to OrderDetailActivity, with each closing this screen. The flow is onCreate
 * asking the Mosby presenter created in createPresenter for the order detail, and the presenter
 * answering through getVoucherDetail.
 */
package com.drabevik.tongxue.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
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
import com.drabevik.tongxue.ui.view.MyScrollview;
import com.drabevik.tongxue.view.pay.PayVoucherSuccView;
import com.tubb.common.NavUtils;

public class PayVoucherSuccActivity extends MvpActivity<PayVoucherSuccView, PayVoucherSuccPresenter>
        implements  PayVoucherSuccView
{

    @Bind(R.id.tv_lookdate)
    TextView tv_lookdate;
    @Bind(R.id.tv_backmain)
    TextView tv_backmain;
    @Bind(R.id.mySv_order)
    MyScrollview mySv_order;
    private String orderNo;
    private FullyGridLayoutManager gridLayoutManager;
    private HomeRecommendDetailAdapter adapter;
    private String qrCode;
    private String userId;
    @Bind(R.id.tv_deposit_remind)
    TextView tv_deposit_remind;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_voucher_succ);
        setNavTitle("支付详情");

        // Used both for the fetch below and as the extra passed to OrderDetailActivity.
        orderNo = getIntent().getStringExtra("orderNo");
        userId = SPUtil.getUser(this).getId()+"";

        // Starts the request whose answer arrives in getVoucherDetail.
        presenter.fetchOrderDetail(orderNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The button and the title view share this handler. finish() removes this screen from the back
     * stack.
     */
    @OnClick({R.id.tv_backmain, R.id.tvNavTitleSucc})
    public void backMainClick(){

        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    /**
     * Passes the same order number on to OrderDetailActivity with the extra "tag" set to "Tag".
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

    /**
     * Callback from the presenter with the fetched order.
     */
    @Override
    public void getVoucherDetail(OrderCourse orderCourse) {
        // A null or empty ticket code hides the line. A code such as "A1B2" makes it visible as
        // "消费码: A1B2".
        if(!TextUtils.isEmpty(orderCourse.getFormatTicketCode())){
            tv_deposit_remind.setVisibility(View.VISIBLE);
            tv_deposit_remind.setText("消费码: " + orderCourse.getFormatTicketCode());
        }else{
            tv_deposit_remind.setVisibility(View.GONE);
        }
    }
}

/*
 * Screen for submitting an order for a coupon or group-buy voucher of one store. onCreate reads
 * the coupon id, store id and tag from the intent, styles the tvReduce badge from the tag, and
 * asks the presenter for a pre-order through loadData; the presenter then fills the page through
 * setData. BuyClick starts either a group-buy order or a coupon order, one at a time, guarded by
 * isflBuy. The presenter reports back through createOrederSucc, which opens OrederCommitAcitvity,
 * or through showError.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.model.store.SubVoucherOrderResponse;
import com.drabevik.tongxue.presenter.store.SubVoucherOrderPresenter;
import com.drabevik.tongxue.presenter.store.SubVoucherOrderPresenterImpl;
import com.drabevik.tongxue.view.store.SubVoucherOrderView;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;

/**
 * 提交购买优惠券的订单
 */
public class SubVoucherOrderAcitvity extends MvpLceActivity<ViewGroup, SubVoucherOrderResponse, SubVoucherOrderView, SubVoucherOrderPresenter> implements SubVoucherOrderView {

    @Bind(R.id.tv_storename)
    TextView tv_storename;
    @Bind(R.id.tv_coursename)
    TextView tv_coursename;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_amount2)
    TextView tv_amount2;
    @Bind(R.id.tv_quan_notice)
    TextView tv_quan_notice;
    @Bind(R.id.tv_actualAmount)
    TextView tv_actualAmount;
    @Bind(R.id.tvReduce)
    TextView tvReduce;
    @Bind(R.id.tv_earnest_bottom)
    TextView tv_earnest_bottom;
    @Bind(R.id.sc_content)
    ScrollView sc_content;
    @Bind(R.id.ll_quan_notice)
    LinearLayout ll_quan_notice;


    private String storeId, couponId, MyActualAmount;

    private View dialogPickerView;
    private PickerDialog pickerDialog;
    String tag;
    /**
     * Guard against duplicate orders. It is true when a buy tap may start an order and false while
     * one is in flight; createOrederSucc and showError set it back to true.
     */
    private Boolean isflBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucherorder);
        isflBuy = true;
        couponId = getIntent().getStringExtra("CouponId");
        storeId = getIntent().getStringExtra("storeId");
        setNavTitle("提交订单");
        tag = getIntent().getStringExtra("tag");
        // Only the exact tag "团" selects the group-buy badge text and colour. Any other value,
        // including a missing tag, falls back to the "券" badge.
        if (!TextUtils.isEmpty(tag) && "团".equals(tag)) {
            tvReduce.setText("团");
            tvReduce.setBackgroundColor(getResources().getColor(R.color.color_tuan));
        } else {
            tvReduce.setText("券");
            tvReduce.setBackgroundColor(getResources().getColor(R.color.color_dd93ff));
        }
        // Fetches the pre-order details for the coupon and store read above, so both ids must be
        // set before this call.
        loadData(false);
    }


    @NonNull
    @Override
    public SubVoucherOrderPresenter createPresenter() {
        return new SubVoucherOrderPresenterImpl(mContext);
    }



    @OnClick(R.id.flBuy)
    public void BuyClick() {

        if (isflBuy) {
            isflBuy = false;
            // The same tag that styled the badge decides which kind of order the presenter
            // creates.
            if ("团".equals( tag)) {
                presenter.createGrouponOrder(couponId, storeId);
            } else {
                presenter.createOreder(couponId, storeId);
            }
        } else {
            // A second tap while isflBuy is false only shows a toast and sends nothing.
            ToastUtils.show(mContext, "订单生成中，请勿重复点击");
        }

    }

    /**
     * A null response leaves the page as it is. Otherwise the actual amount is shown with a "￥"
     * prefix in four places, and the notice row appears only when the notice text is non-empty.
     */
    @Override
    public void setData(SubVoucherOrderResponse data) {
        if (data != null) {
            sc_content.setVisibility(View.VISIBLE);
            tv_storename.setText(data.getStoreName());
            tv_coursename.setText(data.getTitle());
            tv_amount.setText("￥" + data.getActualAmount());
            tv_amount2.setText("￥" + data.getActualAmount());
            if (!TextUtils.isEmpty(data.getNotice())){
                ll_quan_notice.setVisibility(View.VISIBLE);
                tv_quan_notice.setText(data.getNotice());

            }else
            {
                ll_quan_notice.setVisibility(View.GONE);
            }

            tv_actualAmount.setText("￥" + data.getActualAmount());
            tv_earnest_bottom.setText("￥" + data.getActualAmount());
        }

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getCouponPreOrder(couponId, storeId);
    }

    @Override
    public void createOrederSucc(OrderCourse orderCourse) {
        // Dismisses the loading dialog and re-enables buying, then opens the commit screen with
        // the order, the tag "Voucher" and isPartPay false.
        mDialog.dismiss();
        isflBuy = true;
        Intent intent = new Intent(mContext, OrederCommitAcitvity.class);
        intent.putExtra("orderNo", orderCourse);
        intent.putExtra("tag", "Voucher");
        intent.putExtra("isPartPay", false);
        NavUtils.toActivity(mContext, intent);
    }

    /**
     * Hides the content and loading views, shows the error view and re-enables buying so the user
     * can try again.
     */
    @Override
    public void showError() {
        mDialog.dismiss();
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        ToastUtils.show(mContext, "创建订单失败");
        isflBuy = true;
    }

    @Override
    public void showDialog(String message) {
        if (mDialog == null) {
            mDialog = new PickerDialog(mContext);
        }
        // The message is set only when the dialog view is first inflated, so later calls reuse
        // that view with the first message.
        if (mDialogView == null) {
            mDialogView = mLayoutInflater.inflate(R.layout.dialog_loading_view, null);
            TextView tvLoadingInfo = ButterKnife.findById(mDialogView, R.id.tvLoadingInfo);
            tvLoadingInfo.setText(message);
        }
        mDialog.showCenter(mDialogView);
    }
}

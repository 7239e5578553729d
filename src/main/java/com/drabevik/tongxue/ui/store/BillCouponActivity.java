/*
 * Lets the user record a closed deal for an appointment by entering a price, picking a date,
 * viewing the store's coupons and submitting. onCreate asks the presenter for the coupons of the
 * store id passed in the intent. The presenter reports back through showCoupons, the
 * loading-dialog methods, showMsg and the commit callbacks. Submitting sends the appointment id,
 * the price text and the date text to the presenter, and a successful commit closes the screen.
 */
package com.drabevik.tongxue.ui.store;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Coupon;
import com.drabevik.tongxue.presenter.appoint.BillCouponPresenter;
import com.drabevik.tongxue.presenter.appoint.BillCouponPresenterImpl;
import com.drabevik.tongxue.ui.adapter.CouponAdapter;
import com.drabevik.tongxue.view.appoint.BillCouponView;
import com.tubb.common.DateUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.DatePicker;
import com.tubb.picker.library.PickerDialog;
import com.tubb.picker.library.PickerView;

import java.util.Calendar;
import java.util.List;

public class BillCouponActivity extends MvpActivity<BillCouponView, BillCouponPresenter> implements BillCouponView {

    @Bind(R.id.edtBillPrice)
    EditText edtBillPrice;
    @Bind(R.id.tvBillTime)
    TextView tvBillTime;
    @Bind(R.id.rvCoupon)
    RecyclerView rvCoupon;
    @Bind(R.id.llCoupons)
    LinearLayout llCoupons;
    @Bind(R.id.llCouponBottom)
    ViewGroup llCouponBottom;
    /**
     * The picker view and its dialog are created on the first tap and reused afterwards, so the
     * picker keeps its last selection.
     */
    private View billTimePickerView;
    private PickerDialog mBillTimePickerDialog;
    /**
     * Read from the intent in onCreate and sent with every commit.
     */
    String appointId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_coupon);
        setNavTitle("成单有礼");
        String storeId = getIntent().getStringExtra("storeId");
        appointId = getIntent().getStringExtra("appointId");
        // The presenter is used only after super.onCreate has run.
        presenter.fetchCoupons(storeId);
    }

    @OnClick(R.id.ibRightOpt) public void sendClick() {
        String billPrice = edtBillPrice.getText().toString();
        String billTime = tvBillTime.getText().toString();
        // Only the first missing field is reported, with price checked before date. Nothing is
        // sent until both fields are non-empty, and both values go out as raw text without
        // parsing.
        if (TextUtils.isEmpty(billPrice)) {
            ToastUtils.show(mContext, "请填写下成交价格哦~");
        }
        else if (TextUtils.isEmpty(billTime)) {
            ToastUtils.show(mContext, "请选择下成交时间哦~");
        }
        else {
            presenter.commitBill(appointId, billPrice, billTime);
        }
    }


    @OnClick(R.id.tvBillTime)
    public void billTimeClick() {
        if (mBillTimePickerDialog == null) mBillTimePickerDialog = new PickerDialog(this);
        if (billTimePickerView == null) {
            billTimePickerView = LayoutInflater.from(this).inflate(R.layout.dialog_date_picker, null);
            PickerView pvYear = (PickerView) billTimePickerView.findViewById(R.id.pvYear);
            PickerView pvMonth = (PickerView) billTimePickerView.findViewById(R.id.pvMonth);
            PickerView pvDay = (PickerView) billTimePickerView.findViewById(R.id.pvDay);
            final DatePicker datePicker = new DatePicker(pvYear, pvMonth, pvDay);
            // The year range is fixed when the view is first built. For example, a first tap in
            // year Y offers Y and Y+1 for the rest of this screen's life.
            datePicker.start(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.YEAR) + 1);
            billTimePickerView.findViewById(R.id.tvDatePickerYes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm writes the chosen date, formatted by DateUtils, into tvBillTime,
                    // which sendClick later reads.
                    tvBillTime.setText(DateUtils.formatDate(datePicker.getSelectedYear(), datePicker.getSelectedMonth(),
                            datePicker.getSelectedDay()));
                    mBillTimePickerDialog.dismiss();
                }
            });
        }
        mBillTimePickerDialog.showBottom(billTimePickerView);
    }

    @Override @NonNull public BillCouponPresenter createPresenter() {
        return new BillCouponPresenterImpl(mContext);
    }

    @Override
    public void showCoupons(List<Coupon> data) {
        // The coupon section becomes visible only once coupons arrive.
        llCoupons.setVisibility(View.VISIBLE);
        CouponAdapter couponAdapter = new CouponAdapter(data);
        // The grid has two columns, and every coupon goes into it whatever its category.
        rvCoupon.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvCoupon.setAdapter(couponAdapter);

        // 底部优惠券
        for (int i = 0; i < data.size(); i++) {
            Coupon coupon = data.get(i);
            // Inflating against llCouponBottom without attaching gives the row that parent's
            // layout params. The row is attached further down only when its category is
            // recognised.
            View view = mLayoutInflater.inflate(R.layout.item_coupon_bottom, llCouponBottom, false);
            TextView tvTitleBottom = (TextView) ButterKnife.findById(view, R.id.tvTitleBottom);
            TextView tvDetailBottom = (TextView) ButterKnife.findById(view, R.id.tvDetailBottom);
            // Categories 2 to 5 each get their own label and background color. A row for any other
            // category is inflated but never added, so such a coupon appears in the grid but not
            // in this strip.
            if (coupon.getCategory() == 2) {
                tvTitleBottom.setText("到店礼");
                tvTitleBottom.setBackgroundColor(getResources().getColor(R.color.red_ff0000));
                tvDetailBottom.setText(coupon.getDetail());
                llCouponBottom.addView(view);
            }
            else if (coupon.getCategory() == 3) {
                tvTitleBottom.setText("订单礼");
                tvTitleBottom.setBackgroundColor(getResources().getColor(R.color.color_0090ff));
                tvDetailBottom.setText(coupon.getDetail());
                llCouponBottom.addView(view);
            }
            else if (coupon.getCategory() == 4) {
                tvTitleBottom.setText("优惠");
                tvTitleBottom.setBackgroundColor(getResources().getColor(R.color.color_ffd300));
                tvDetailBottom.setText(coupon.getDetail());
                llCouponBottom.addView(view);
            }
            else if (coupon.getCategory() == 5) {
                tvTitleBottom.setText("返利");
                tvTitleBottom.setBackgroundColor(getResources().getColor(R.color.color_2b8370));
                tvDetailBottom.setText(coupon.getDetail());
                llCouponBottom.addView(view);
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        // The dialog and its content view are created lazily and kept, so repeated calls reuse
        // them.
        if (mDialog == null) {
            mDialog = new PickerDialog(mContext);
        }
        if (mDialogView == null) {
            mDialogView = mLayoutInflater.inflate(R.layout.dialog_loading_view, null);
        }
        mDialog.showCenter(mDialogView);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void commitBillSucc() {
        // Closing the screen is the whole response to a successful commit.
        finish();
    }

    @Override public void commitBillFail() {

    }

    @Override
    public void dismissLoadingDialog() {
        // The null check lets this be called before any loading dialog was ever shown.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}

/*
 * Shows the coupons of the store passed in the intent under "store" and offers one action for that
 * store. onCreate asks the presenter for the coupons, and they come back through showCoupons into
 * the list adapter. The bottom button opens the appointment form when the store's audition flag is
 * 1. Otherwise it starts a call transfer: showPhone picks one of the store's comma-separated
 * numbers, phone collects the user's own number, and presenter.freePhone reports back through
 * phoneSwitchSucc or phoneSwitchFail. Both actions require a logged-in user.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Coupon;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.store.CouponsDetailPresenter;
import com.drabevik.tongxue.presenter.store.CouponsDetailPresenterImpl;
import com.drabevik.tongxue.ui.adapter.CouponsDetailAdapter;
import com.drabevik.tongxue.ui.appoint.SubmitAppointActivity;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.CouponsDetailView;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;

import java.util.List;

/**
 * 优惠码详情
 */
public class CouponsDetailActivity extends MvpActivity<CouponsDetailView, CouponsDetailPresenter> implements CouponsDetailView {
    @Bind(R.id.lv_couponsdetail)
    ListView lv_couponsdetail;
    @Bind(R.id.tvListener)
    TextView tvListener;

    private List<Coupon> coupons;
    private PickerDialog pickerDialog;
    private View selectView;

    private Store store;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_detail);
        // store must be present in the intent, because onCreate and every click path dereference
        // it without a check.
        store = getIntent().getParcelableExtra("store");
        setNavTitle("优惠详情");
        presenter.fitchCoupon(store.getId()+"");
        // Any audition value other than 1 relabels the button, which matches the branch in
        // listenClick that calls the store instead of booking.
        if (store.getAudition() != 1) {
            tvListener.setText("联系机构");
        }
        LogUtils.e("gtt222",store.getAudition()+"");
    }

    @NonNull
    @Override
    public CouponsDetailPresenter createPresenter() {
        return new CouponsDetailPresenterImpl(mContext);
    }

    @OnClick(R.id.tvListener)
    public void listenClick() {
        // A user who is not logged in is sent to the login screen and nothing else happens, so
        // they must tap again after logging in.
        if (!User.isLogined(mContext)) {
            NavUtils.toActivity(mContext, LoginActivity.class);
        } else {
            if (store.getAudition() != 1) {
                showPhone();
            }else {
                Intent intent = new Intent(this,SubmitAppointActivity.class);
                intent.putExtra("storeId",store.getId()+"");
                NavUtils.toActivity(this, intent);
            }
        }
    }

    private void showPhone()
    {
        // With no comma in the string, the split gives a one-element array and the else branch
        // calls that number directly. Parts are not trimmed, so "a, b" yields " b".
        final String[] phonesArray = store.getPhone().split(",");
        if (phonesArray.length > 1) {
            // The dialog and its row view are built once and reused on later taps, so the rows
            // always show the numbers split on the first call.
            if (pickerDialog == null) {
                pickerDialog = new PickerDialog(mContext);
            }
            if (selectView == null) {
                selectView = LayoutInflater.from(mContext).inflate(R.layout.pop_appointdetails, null);
                Button item_pop_cancel = (Button) selectView.findViewById(R.id.item_pop_cancel);
                final LinearLayout ll_popup = (LinearLayout) selectView.findViewById(R.id.ll_popup);
                for (int i = 0; i < phonesArray.length; i++) {
                    View phoneItemView = View.inflate(mContext, R.layout.pop_appointdetails_add, null);

                    ll_popup.addView(phoneItemView);
                    // finalI captures the loop index for the listener, so each row transfers to
                    // its own number and then closes the picker.
                    final int finalI = i;
                    TextView tv_phone = (TextView) phoneItemView.findViewById(R.id.tv_phone);
                    tv_phone.setText(phonesArray[finalI]);
                    phoneItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            phone(phonesArray[finalI]);
                            pickerDialog.dismiss();
                        }
                    });
                }
                item_pop_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerDialog.dismiss();
                    }
                });
            }
            pickerDialog.showBottom(selectView);
        } else {
            phone(phonesArray[0]);
        }
    }

    private void phone(final String phoneNum)
    {
        // A new dialog is built on each call. Its confirm button sends the user's number, the
        // store id and the chosen store number to the presenter.
        final PickerDialog mDialog = new PickerDialog(mContext);
        ViewGroup mDialogView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_phone_switch, null);
        final EditText edtPhoneNum = ButterKnife.findById(mDialogView, R.id.etPhoneNum);
        edtPhoneNum.setFocusable(true);
        // The field is prefilled with the stored username and the cursor is placed after it. An
        // empty username leaves the field blank.
        User me = SPUtil.getUser(mContext);
        String username = me.getUsername();
        if (!TextUtils.isEmpty(username)) {
            edtPhoneNum.setText(username);
            edtPhoneNum.setSelection(username.length());
        }
        ButterKnife.findById(mDialogView, R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                final String mobile = edtPhoneNum.getText().toString();
                // Empty input keeps the dialog open and shows a toast. Only a non-empty number
                // dismisses it.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(mContext, "请输入您的手机号哦~");
                } else {
                    presenter.freePhone(mobile,store.getId()+"",phoneNum);
                    mDialog.dismiss();
                }
            }
        });
        mDialog.showCenter(mDialogView);
    }

    @Override
    public void phoneSwitchSucc()
    {
        ToastUtils.show(mContext,"转接成功，请留意一下来电哦");
    }

    @Override
    public void phoneSwitchFail()
    {
        ToastUtils.show(mContext,"转接失败，请重试一次吧");
    }

    /**
     * A new adapter is built on each call, replacing whatever the list showed before.
     */
    @Override
    public void showCoupons(List<Coupon> coupons) {
        LogUtils.e("coupons.size():"+coupons.size());
        CouponsDetailAdapter adapter = new CouponsDetailAdapter(this, coupons);
        lv_couponsdetail.setAdapter(adapter);
    }
}

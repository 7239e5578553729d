/*
 * Shows the signed-in user's first stored address and lets the user pick or change it. On each
 * resume, fillAddress reads the user from SPUtil, chooses between the address rows and the
 * no-address placeholder, and sets mModel to add or edit. Tapping the content row opens
 * AddressSwitchActivity. Its result goes to the presenter as an add or an update, according to
 * mModel, and optAddressSucc then shows the saved address. The screen reuses the address-editor
 * presenter and view contract, with the same loading dialog and toast handling.
 */
package com.drabevik.tongxue.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.user.AddressEditorPresenter;
import com.drabevik.tongxue.presenter.user.AddressEditorPresenterImpl;
import com.drabevik.tongxue.ui.base.AddressSwitchActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.AddressEditorView;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;

import de.greenrobot.event.EventBus;

public class AddressListActivity extends MvpActivity<AddressEditorView, AddressEditorPresenter> implements AddressEditorView {
    public static final int ADD_MODEL = 1;
    public static final int EDITOR_MODEL = 2;
    public static final int ADDRESS_REQ_CODE = 100;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvAddressRoad)
    TextView tvAddressRoad;
    @Bind(R.id.ll_address_content)
    LinearLayout ll_address_content;
    @Bind(R.id.ll_hava_address)
    LinearLayout ll_hava_address;
    @Bind(R.id.tv_noaddress)
    TextView tv_noaddress;


    /**
     * Holds the user's first address after fillAddress, or the picked address after a result. The
     * picker receives this value, and an update keeps its id.
     */
    private Address maddress;
    private int mModel = ADD_MODEL;

    int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        setNavTitle("家庭住址");
        userId=SPUtil.getUser(mContext).getId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refilling here rather than only in onCreate makes the screen reread the stored user each
        // time it comes back to the front, for example after the picker closes.
        fillAddress();
    }

    @NonNull
    @Override
    public AddressEditorPresenter createPresenter() {
        return new AddressEditorPresenterImpl(mContext);
    }


    private void fillAddress() {
        User user = SPUtil.getUser(mContext);
        // A null or empty address list shows the placeholder. maddress is left unchanged, so the
        // picker gets whatever was held before, which is null on a first visit.
        if (user.getAddresses() == null||user.getAddresses().size()==0) {
            ll_hava_address.setVisibility(View.GONE);
            tv_noaddress.setVisibility(View.VISIBLE);
            ll_address_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, AddressSwitchActivity.class);
                    intent.putExtra("model", AddressSwitchActivity.USER_MODEL);
                    intent.putExtra("address", maddress);
                    startActivityForResult(intent, ADDRESS_REQ_CODE);
                }
            });
        } else {
            // Only the first address is used; with two stored addresses, for example, the second
            // is never shown.
            maddress = user.getAddresses().get(0);
            String load = maddress.getRoadname();
            final String location = maddress.getDetailAddress();
            // A stored address with an empty detail counts as no address: the placeholder is shown
            // and the next pick is added rather than updated.
            if (TextUtils.isEmpty(location)) {
                ll_hava_address.setVisibility(View.GONE);
                tv_noaddress.setVisibility(View.VISIBLE);
                tvAddressRoad.setText("");
                mModel = ADD_MODEL;
            } else {
                ll_hava_address.setVisibility(View.VISIBLE);
                tv_noaddress.setVisibility(View.GONE);
                tvAddress.setText(load);
                tvAddressRoad.setText(location);
                mModel = EDITOR_MODEL;
            }
            ll_address_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, AddressSwitchActivity.class);
                    intent.putExtra("model", AddressSwitchActivity.USER_MODEL);
                    intent.putExtra("address", maddress);
                    startActivityForResult(intent, ADDRESS_REQ_CODE);
                }
            });
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is processed only when its request code and result code both equal 100.
        if (resultCode == ADDRESS_REQ_CODE && requestCode == ADDRESS_REQ_CODE) {
            Address address = (Address) data.getParcelableExtra("address");
            Log.e("gtt",address.getDetailAddress());
            if (mModel == ADD_MODEL) {
                maddress = address;
                presenter.addAddress(maddress);
            } else if (mModel == EDITOR_MODEL) {
                // Copies the existing record's id onto the picked address so that updateAddress
                // changes that record.
                address.setId(maddress.getId());
                maddress = address;
                presenter.updateAddress(maddress);
            }
        }
    }



    @Override
    public void showDialog(String msg) {
        // Like the editor screen, this creates the dialog and its loading view once and reuses
        // them.
        if (mDialog == null) {
            mDialog = new PickerDialog(mContext);
        }

        if (mDialogView == null) {
            mDialogView = mLayoutInflater.inflate(R.layout.dialog_loading_view, null);
            TextView tvLoadingInfo = (TextView) ButterKnife.findById(mDialogView, R.id.tvLoadingInfo);
            tvLoadingInfo.setText(msg);
        }
        mDialog.showCenter(mDialogView);

    }

    @Override
    public void dismissDialog() {
        mDialog.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void optAddressSucc(Address address) {
        // Shows the saved address directly instead of rereading SPUtil; the next onResume redraws
        // the screen from stored data.
        ll_hava_address.setVisibility(View.VISIBLE);
        tv_noaddress.setVisibility(View.GONE);
        tvAddress.setText(address.getRoadname());
        tvAddressRoad.setText(address.getDetailAddress());
    }
}

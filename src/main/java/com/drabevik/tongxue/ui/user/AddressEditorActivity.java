/*
 * Screen for adding or editing a saved address. The launching intent picks the mode and may supply
 * an address and a title. The location row opens AddressSwitchActivity to pick a place, and the
 * returned place is merged into mAddress. The submit button checks the title and hands mAddress to
 * the presenter's add or update call. The view callbacks show a shared loading dialog and toasts,
 * and close the screen on success, while mModel and mAddress carry the state between these steps.
 */
package com.drabevik.tongxue.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.presenter.user.AddressEditorPresenter;
import com.drabevik.tongxue.presenter.user.AddressEditorPresenterImpl;
import com.drabevik.tongxue.ui.base.AddressSwitchActivity;
import com.drabevik.tongxue.view.user.AddressEditorView;
import com.tubb.common.ClearableEditText;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;

public class AddressEditorActivity extends MvpActivity<AddressEditorView, AddressEditorPresenter> implements AddressEditorView {
    public static final int ADD_MODEL = 1;
    public static final int EDITOR_MODEL = 2;
    public static final int ADDRESS_REQ_CODE = 100;
    @Bind(R.id.edtAddressTitle)
    ClearableEditText edtAddressTitle;
    @Bind(R.id.tvAddresRoadName)
    TextView tvAddresRoadName;
    @Bind(R.id.tvAddressDetail)
    TextView tvAddressDetail;
    @Bind(R.id.tvLocationDesc)
    View tvLocationDesc;
    @Bind(R.id.llLocationDetail)
    View llLocationDetail;
    @Bind(R.id.tvOpt)
    TextView tvOpt;
    private Address mAddress;
    /**
     * Defaults to add mode; onCreate overwrites it from the "model" extra and falls back to
     * ADD_MODEL when the extra is absent.
     */
    private int mModel = ADD_MODEL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_editor);
        mModel = getIntent().getIntExtra("model", ADD_MODEL);
        mAddress = getIntent().getParcelableExtra("address");
        String title = getIntent().getStringExtra("title");
        //add
        if (mModel == ADD_MODEL) {
            setNavTitle("添加常用地址");
            tvOpt.setText("添加");
            edtAddressTitle.setText(title);
            // Moves the cursor after the prefilled title so that typing appends to it.
            edtAddressTitle.setSelection(edtAddressTitle.length());
            tvAddresRoadName.setText("");
            tvAddressDetail.setText("");
        }//edit
        else if (mModel == EDITOR_MODEL) {
            setNavTitle("编辑常用地址");
            tvOpt.setText("保存");
            edtAddressTitle.setText(mAddress.getTitle());
            edtAddressTitle.setSelection(edtAddressTitle.length());
            tvAddresRoadName.setText(mAddress.getRoadname());
            tvAddressDetail.setText(mAddress.getDetailAddress());
            // Swaps the location placeholder for the detail rows, since an address being edited
            // already has a place.
            tvLocationDesc.setVisibility(View.GONE);
            llLocationDetail.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.llLocation)
    public void locationClick() {
        Intent intent = new Intent(mContext, AddressSwitchActivity.class);
        intent.putExtra("model", AddressSwitchActivity.USER_MODEL);
        // In add mode mAddress is still null here until a first place has been picked.
        intent.putExtra("address", mAddress);
        startActivityForResult(intent, ADDRESS_REQ_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 100. The picker has to finish with ADDRESS_REQ_CODE as its result
        // code, or the result is ignored.
        if (resultCode == ADDRESS_REQ_CODE && requestCode == ADDRESS_REQ_CODE) {
            Address address = (Address) data.getParcelableExtra("address");

            if (mModel == EDITOR_MODEL) {
                // Keeps the id of the address being edited, so the later update targets that
                // record and not the id of the picked place.
                address.setId(mAddress.getId());
                mAddress = address;
            } else if (mModel == ADD_MODEL) {
                mAddress = address;
                tvLocationDesc.setVisibility(View.GONE);
                llLocationDetail.setVisibility(View.VISIBLE);
            }
            tvAddressDetail.setText(mAddress.getDetailAddress());
            tvAddresRoadName.setText(mAddress.getRoadname());
            // The title is read from the edit box at this moment, so mAddress carries whatever
            // title was typed before the place was picked.
            mAddress.setTitle(edtAddressTitle.getText().toString());
        }
    }

    @OnClick(R.id.tvOpt)
    public void optClick() {
        // An empty title blocks both modes. Add mode also needs a picked place, while edit mode
        // already has mAddress from the intent.
        if (TextUtils.isEmpty(edtAddressTitle.getText().toString())) {
            ToastUtils.show(mContext, "地址标题不能为空哦~");
        } else {
            if (mModel == ADD_MODEL) {
                if (mAddress == null) {
                    ToastUtils.show(mContext, "请先选择地址哦~");
                    return;
                }
                presenter.addAddress(mAddress);
            } else if (mModel == EDITOR_MODEL) {
                presenter.updateAddress(mAddress);
            }
        }
    }

    @NonNull
    @Override
    public AddressEditorPresenter createPresenter() {
        return new AddressEditorPresenterImpl(mContext);
    }

    @Override
    public void showDialog(String msg) {
        // The dialog and its loading view are created on first use and reused on later calls.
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
        //编辑或添加地址后，直接返回上一页
        finish();
    }
}

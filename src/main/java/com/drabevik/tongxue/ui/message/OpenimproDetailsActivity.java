/*
 * Profile screen for one contact, passed in as a serialized OpenimproUser, from which the user can
 * open a chat, ask for a phone call transfer or delete the friend. Network actions go through the
 * presenter's freePhone and deleteOpenim. The view methods here only show toasts or the loading
 * view, or finish the screen. One PickerDialog, created lazily by whichever of operation or
 * showDialog runs first, serves both the bottom action sheet and the centered loading view, so
 * dismissDialog closes whichever is showing.
 */
package com.drabevik.tongxue.ui.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.OpenimproUser;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.message.OpenimproDetailsPresenter;
import com.drabevik.tongxue.presenter.message.OpenimproDetailsPresenterImpl;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.message.OpenimproDetailsView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;

public class OpenimproDetailsActivity extends MvpActivity<OpenimproDetailsView, OpenimproDetailsPresenter> implements OpenimproDetailsView{
    private PickerDialog mDialog;
    /**
     * Action sheet content, inflated once in operation and kept so its listeners are attached only
     * once.
     */
    private View mView;
    @Bind(R.id.ibNavBack)
    ImageButton ibNavBack;
    @Bind(R.id.iv_openimpro)
    ImageView iv_openimpro;
    @Bind(R.id.tv_name)
    TextView tv_name;
    private OpenimproUser openimproUser;
    @Bind(R.id.bt_sendmessage)
    Button bt_sendmessage;
    @Bind(R.id.bt_phone)
    Button bt_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openimprodetails);
        setNavTitle("详细资料");
        // The openimpro extra must be present; a null here makes the next line throw.
        openimproUser = (OpenimproUser)getIntent().getSerializableExtra("openimpro");
        ImageLoader.getInstance().displayImage(openimproUser.getAvatar(),iv_openimpro,ImageDisplayOptUtils.getUserDisplayOpt());
        tv_name.setText(openimproUser.getNickname());
        bt_sendmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chat screen with the contact's openim user id under the USERID key
                // that OpenimChatActivity reads.
                Intent intent1 = new Intent(mContext, OpenimChatActivity.class);
                intent1.putExtra("USERID",openimproUser.getOpenimUserid());
                mContext.startActivity(intent1);
            }
        });
        bt_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the stored user's username as this side's phone number, together with the
                // contact's username.
                User user = SPUtil.getUser(mContext);
                String phone=user.getUsername();
                presenter.freePhone(phone, openimproUser.getUsername());
            }
        });
    }

    @NonNull
    @Override
    public OpenimproDetailsPresenter createPresenter() {
        return new OpenimproDetailsPresenterImpl(this);
    }

    @OnClick(R.id.ibNavBack)
    public void back(){
        finish();
    }

    @OnClick(R.id.tv_growthdetail_operation)
    public void operation(){
        // mDialog may already exist from showDialog, so it is created only when null.
        if(mDialog == null) {
            mDialog = new PickerDialog(mContext);
        }

        if(mView == null) {
            mView = LayoutInflater.from(mContext).inflate(R.layout.pop_openimpro, null);
            Button delete = (Button)mView.findViewById(R.id.item_popupwindows_delete);
            Button cancel = (Button)mView.findViewById(R.id.item_popupwindows_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The custom layout is set on the window after show(), because the AlertDialog
                    // installs its own content when first shown and would replace a layout set
                    // earlier.
                    final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                    alertDialog.show();
                    final Window window = alertDialog.getWindow();
                    window.setContentView(R.layout.dialog_main_info);
                    TextView tv_dialog_title = (TextView)  window.findViewById(R.id.tv_dialog_title);
                    tv_dialog_title.setText("提示");
                    TextView tv_dialog_message = (TextView)  window.findViewById(R.id.tv_dialog_message);
                    tv_dialog_message.setText("真得要删除好友吗？");
                    TextView tv_dialog_queding = (TextView)window.findViewById(R.id.tv_dialog_queding);
                    tv_dialog_queding.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deletion is keyed by entUserId, not by the openim user id used for
                            // chatting.
                            presenter.deleteOpenim(openimproUser.getEntUserId());
                            alertDialog.dismiss();
                        }
                    });
                    TextView tv_dialog_quxiao = (TextView)window.findViewById(R.id.tv_dialog_quxiao);
                    tv_dialog_quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    // Closes the action sheet at once; the confirmation dialog stays up on its
                    // own.
                    mDialog.dismiss();
                }
            });
        }
        // Shows the same cached view each time, anchored at the bottom.
        mDialog.showBottom(mView);
    }

    @Override
    public void phoneSwitchSucc() {
        ToastUtils.show(mContext,"转接成功，请留意一下来电哦");
    }

    @Override
    public void phoneSwitchFail() {
        ToastUtils.show(mContext,"转接失败，请重试一次吧");
    }

    @Override
    public void deleteSucess() {
        ToastUtils.show(mContext, "成功删除");
    }

    @Override
    public void showDialog(String msg) {
        if(mDialog == null){
            mDialog = new PickerDialog(mContext);
        }
        // The message is applied only when the view is first inflated. A later call with a
        // different msg still shows the first text: showDialog("A") followed by showDialog("B")
        // displays A.
        if(mDialogView == null){
            mDialogView = mLayoutInflater.inflate(R.layout.dialog_loading_view, null);
            TextView tvLoadingInfo = ButterKnife.findById(mDialogView, R.id.tvLoadingInfo);
            tvLoadingInfo.setText(msg);
        }
        // Uses the same PickerDialog as the action sheet, centered instead of at the bottom.
        mDialog.showCenter(mDialogView);
    }

    @Override
    public void dismissDialog(boolean flag) {
        // Requires mDialog to exist, meaning operation or showDialog ran earlier. A flag of true
        // closes the screen; false keeps it open and shows a deletion-success toast.
        mDialog.dismiss();
        if(flag) {
            finish();
        }else{ToastUtils.show(mContext,"删除成功");}
    }
}

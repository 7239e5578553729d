/*
 * Logs in with a phone number and a verification code. Each button first validates the trimmed
 * phone through checkPhone, then asks the presenter for a text code, a voice code, or a quick
 * login with the typed code. The presenter answers through LoginView. Success of either code
 * request starts a 60-second countdown that disables both code buttons. Login success logs into
 * IM, posts the saved user on EventBus, and closes the screen.
 */
package com.drabevik.tongxue.ui.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.presenter.user.LoginPresenter;
import com.drabevik.tongxue.presenter.user.LoginPresenterImpl;
import com.drabevik.tongxue.ui.base.IMManager;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.LoginView;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;
import com.tubb.picker.library.PickerDialog;

import de.greenrobot.event.EventBus;

/**
 * Log in with the phone number and a code sent by SMS or voice. On success the IM login runs and
 * the saved User is posted, so the tabs switch to the logged-in state.
 */
public class LoginActivity extends MvpActivity<LoginView, LoginPresenter> implements LoginView {
    EditText edtPhone;
    EditText edtAuthCode;
    TextView tvGetAuthCode;
    TextView tvVoiceAuthCode;
    /**
     * The timer is kept so onDestroy can cancel it. Without that, ticks would keep updating the
     * views of a finished activity.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setNavTitle("登录");
        edtPhone = (EditText) findViewById(R.id.edtPhone);
        edtAuthCode = (EditText) findViewById(R.id.edtAuthCode);
        tvGetAuthCode = (TextView) findViewById(R.id.tvGetAuthCode);
        tvVoiceAuthCode = (TextView) findViewById(R.id.tvVoiceAuthCode);
        tvGetAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPhone()) presenter.getAuthCode(phone());
            }
        });
        tvVoiceAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkPhone()) presenter.voiceAuthCode(phone());
            }
        });
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the phone is checked here. The trimmed code goes to the presenter as typed,
                // even when empty.
                if (checkPhone()) presenter.quickLogin(phone(), edtAuthCode.getText().toString().trim());
            }
        });
    }

    private String phone() {
        return edtPhone.getText().toString().trim();
    }

    /**
     * The empty check comes first so an empty number gets its own message. The format check from
     * UIUtils.isMobileNO runs second, and true is returned only when both pass.
     */
    private boolean checkPhone() {
        if (TextUtils.isEmpty(phone())) {
            ToastUtils.show(mContext, "手机号不能为空");
            return false;
        } else if (!UIUtils.isMobileNO(phone())) {
            ToastUtils.show(mContext, "手机号格式不正确");
            return false;
        }
        return true;
    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        // The presenter gets the application context rather than the activity.
        return new LoginPresenterImpl(getApplicationContext());
    }

    @Override
    public void showLoadingDialog(String msg) {
        // The dialog and its view are created on first use and then reused, so later calls only
        // change the message text.
        if (mDialog == null) {
            mDialog = new PickerDialog(mContext);
            mDialogView = mLayoutInflater.inflate(R.layout.dialog_loading_view, null);
        }
        ((TextView) mDialogView.findViewById(R.id.tvLoadingInfo)).setText(msg);
        mDialog.showCenter(mDialogView);
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing when no dialog was ever created.
        if (mDialog != null) mDialog.dismiss();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void getAuthCodeSucc() {
        startCountDown();
    }

    @Override
    public void voiceAuthCodeSucc() {
        startCountDown();
    }

    /** The code buttons wait 60 s before another code can be asked for. */
    private void startCountDown() {
        // Both code buttons are disabled, but only the text-code button shows the seconds left.
        tvGetAuthCode.setEnabled(false);
        tvVoiceAuthCode.setEnabled(false);
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long left) {
                // left is in milliseconds, and integer division truncates it, so 59,400 ms shows
                // "59秒".
                tvGetAuthCode.setText(left / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // When the time runs out the label is restored and both buttons are enabled again.
                tvGetAuthCode.setText("获取验证码");
                tvGetAuthCode.setEnabled(true);
                tvVoiceAuthCode.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void quickLoginSucc() {
        // The order is: IM login starts, the stored user is read and posted, then the screen
        // closes.
        IMManager.wxLogin(mContext);
        EventBus.getDefault().post(SPUtil.getUser(mContext));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so no tick runs after the activity is
        // gone.
        if (mTimer != null) mTimer.cancel();
        super.onDestroy();
    }
}

// Stand-in for Alibaba IM login service: a login with a non-empty user id and password succeeds; callbacks arrive on the main looper.
package com.alibaba.mobileim;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.YWLoginState;

public class IYWLoginService {
    public static final int ERROR_BAD_PARAM = 1;
    private final YWIMCore core;
    private final Handler handler = new Handler(Looper.getMainLooper());

    IYWLoginService(YWIMCore core) {
        this.core = core;
    }

    public void login(final YWLoginParam param, final IWxCallback callback) {
        core.loginState = YWLoginState.logining;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Any non-empty user id and password succeed here without the server
                // authentication the real Alibaba IM SDK performs; a missing one fails with
                // ERROR_BAD_PARAM.
                if (param == null || TextUtils.isEmpty(param.getUserId()) || TextUtils.isEmpty(param.getPassword())) {
                    core.loginState = YWLoginState.fail;
                    if (callback != null) callback.onError(ERROR_BAD_PARAM, "user id and password are required");
                    return;
                }
                core.loginUserId = param.getUserId();
                core.loginState = YWLoginState.success;
                if (callback != null) {
                    callback.onProgress(100);
                    callback.onSuccess(param.getUserId());
                }
            }
        });
    }

    public void logout(final IWxCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                core.loginUserId = null;
                core.loginState = YWLoginState.idle;
                if (callback != null) callback.onSuccess();
            }
        });
    }
}

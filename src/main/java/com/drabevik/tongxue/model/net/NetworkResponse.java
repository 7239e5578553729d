package com.drabevik.tongxue.model.net;

import android.text.TextUtils;

/**
 * Flat reply envelope: {"code":0,"msg":"ok", ...payload}. code 0 is success.
 */
public class NetworkResponse {

    private int code;

    private String msg;

    public boolean isSucc() {
        return code == 0;
    }

    public boolean isMsgEmpty() {
        return TextUtils.isEmpty(msg);
    }

    public String getMsg() {
        return msg;
    }
}

// Stand-in for WeChat SDK BaseResp: the WeChat app's answer (errCode 0 = paid/ok).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public static final int ERR_OK = 0;
    public static final int ERR_COMM = -1;
    public static final int ERR_USER_CANCEL = -2;
    public int errCode;
    public String errStr;
    public String transaction;
}

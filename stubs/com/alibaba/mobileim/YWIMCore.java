// Stand-in for Alibaba IM YWIMCore: the login state and the logged-in user of the IM stand-in.
package com.alibaba.mobileim;

import com.alibaba.mobileim.login.YWLoginState;

public class YWIMCore {
    int loginState = YWLoginState.idle;
    String loginUserId;

    public int getLoginState() {
        return loginState;
    }

    public String getLoginUserId() {
        return loginUserId;
    }
}

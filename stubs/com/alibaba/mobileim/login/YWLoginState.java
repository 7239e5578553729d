// Stand-in for Alibaba IM login states.
package com.alibaba.mobileim.login;

public final class YWLoginState {
    public static final int idle = 0;
    public static final int logining = 1;
    public static final int success = 2;
    public static final int fail = 3;
}

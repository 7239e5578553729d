// Stand-in for Alibaba IM PointCutEnum: ids of the customisation points the app binds.
package com.alibaba.mobileim.aop;

public final class PointCutEnum {
    public static final int CONVERSATION_FRAGMENT_UI_POINTCUT = 1;
    public static final int CONVERSATION_FRAGMENT_OPERATION_POINTCUT = 2;
    public static final int CHATTING_FRAGMENT_UI_POINTCUT = 3;
    public static final int CHATTING_FRAGMENT_OPERATION_POINTCUT = 4;
}

// Stand-in for Alibaba IM's advice base class: keeps the pointcut an advice was made for.
package com.alibaba.mobileim.aop;

public abstract class BaseAdvice {
    protected final Pointcut pointcut;

    protected BaseAdvice(Pointcut pointcut) {
        this.pointcut = pointcut;
    }
}

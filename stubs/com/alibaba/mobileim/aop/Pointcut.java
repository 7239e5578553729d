// Stand-in for Alibaba IM Pointcut: the customisation point an advice class is bound to.
package com.alibaba.mobileim.aop;

public class Pointcut {
    private final int id;

    public Pointcut(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

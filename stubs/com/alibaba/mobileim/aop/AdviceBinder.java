// Stand-in for Alibaba IM AdviceBinder: remembers the advice class bound to each pointcut; the stand-in IM screens make and call them.
package com.alibaba.mobileim.aop;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AdviceBinder {
    private static final Map<Integer, Class<?>> bound = new LinkedHashMap<>();

    public static void bindAdvice(int pointcut, Class<?> adviceClass) {
        bound.put(pointcut, adviceClass);
    }

    /** A new instance of the first bound advice of the given type, or null. */
    public static <T> T getAdvice(Class<T> type) {
        for (Map.Entry<Integer, Class<?>> e : bound.entrySet()) {
            if (type.isAssignableFrom(e.getValue())) {
                try {
                    return type.cast(e.getValue().getConstructor(Pointcut.class).newInstance(new Pointcut(e.getKey())));
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException("cannot make advice " + e.getValue(), ex);
                }
            }
        }
        return null;
    }
}

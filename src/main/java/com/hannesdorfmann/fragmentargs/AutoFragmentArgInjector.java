// What the FragmentArgs annotation processor generates beside the *FragmentBuilder classes: FragmentArgs.inject looks it up by this name.
package com.hannesdorfmann.fragmentargs;

import java.lang.reflect.Method;

public final class AutoFragmentArgInjector implements FragmentArgsInjector {

    /** Calls the fragment's Builder.injectArguments (the nearest class in its hierarchy that has a Builder). */
    @Override
    public void inject(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Method m;
            try {
                m = Class.forName(c.getName() + "Builder").getMethod("injectArguments", c);
            } catch (ReflectiveOperationException e) {
                continue;
            }
            try {
                m.invoke(null, target);
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
    }
}

package com.drabevik.tongxue;

import android.os.Looper;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** The backend stand-in for tests: one per JVM, started before the app's URLBuilder loads; Volley answers are awaited. */
public final class TestBackend {
    private TestBackend() {
    }

    /** Starts (once) the stand-in on 127.0.0.1 and points the app at it; call it first in @Before. */
    public static BackendServer start() {
        try {
            return BackendServer.shared();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (Volley and the stand-ins answer from other threads), 10 s at most. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

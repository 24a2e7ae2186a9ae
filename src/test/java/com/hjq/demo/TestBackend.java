package com.hjq.demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Starts a fresh backend stand-in on a free port and points the app's host setting at it. */
public final class TestBackend {

    private static BackendServer server;

    public static BackendServer start() throws IOException {
        if (server != null) {
            server.stop();
        }
        server = BackendServer.start(0);
        System.setProperty("app.host", "http://127.0.0.1:" + server.getPort());
        return server;
    }

    /**
     * Runs the main looper until the condition holds (replies arrive from OkHttp's threads). The
     * first screen of a run can spend seconds in one idle while its classes load, so the deadline
     * is generous and the condition is checked once more after it.
     */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

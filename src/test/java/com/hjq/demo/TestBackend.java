package com.hjq.demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpClient;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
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

    /**
     * Lets every request still in flight reply and runs the replies on the main looper (and any
     * requests that they start), so that none lands in the next test's start-up. Each test class
     * that starts the stand-in calls it after each test.
     */
    public static void settle() {
        Dispatcher dispatcher = HttpClient.client().dispatcher();
        do {
            await(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0);
    }
}

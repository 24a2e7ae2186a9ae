/*
 * Exercises HttpClient against the local backend that TestBackend starts before each test and
 * settles after it. Each request is built with get or post, an api object and a callback tied to a
 * RichtextActivity; callbacks store their results in AtomicReferences, and TestBackend.await polls
 * until those are filled. The failure helper records only onFail, so a request that unexpectedly
 * succeeds leaves its reference empty and the await keeps waiting.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.commonsdk.biz.proguard.callback.HttpCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.exception.TokenException;
import com.hjq.demo.TestBackend;
import com.hjq.demo.http.api.AppInitApi;
import com.hjq.demo.http.api.RichTextApi;
import com.hjq.demo.http.api.UserApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.activity.RichtextActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

/** Requests reach the backend and come back to the screen's callback, or to onFail. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    /**
     * Set up fresh for each test and handed to every request and callback as their owner.
     */
    private RichtextActivity screen;

    @Before
    public void setUp() throws IOException {
        TestBackend.start();
        screen = Robolectric.buildActivity(RichtextActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestBackend.settle();
    }

    @Test
    public void getAndPostReachOnSucceedWithTheData() {
        AtomicReference<RichTextApi.Bean> page = new AtomicReference<>();
        // The GET and the POST are in flight together; neither waits for the other.
        HttpClient.get(screen).api(new RichTextApi().setId(1))
                .request(new HttpCallback<HttpData<RichTextApi.Bean>>(screen) {
                    @Override
                    public void onSucceed(HttpData<RichTextApi.Bean> data) {
                        page.set(data.getData());
                    }
                });
        AtomicReference<AppInitApi.Bean> init = new AtomicReference<>();
        HttpClient.post(screen).api(new AppInitApi())
                .request(new HttpCallback<HttpData<AppInitApi.Bean>>(screen) {
                    @Override
                    public void onSucceed(HttpData<AppInitApi.Bean> data) {
                        init.set(data.getData());
                    }
                });
        TestBackend.await(() -> page.get() != null && init.get() != null);
        assertEquals("用户协议", page.get().getTitle());
        assertEquals("0", init.get().getPlayer().getType());
    }

    @Test
    public void serverErrorsAndRefusedConnectionsReachOnFail() throws IOException {
        AtomicReference<Exception> unknownPage = new AtomicReference<>();
        // Id 0 names a page the backend does not know, so a plain failure with a message is
        // expected.
        HttpClient.get(screen).api(new RichTextApi().setId(0)).request(failure(unknownPage));
        AtomicReference<Exception> loggedOut = new AtomicReference<>();
        // Asked with no signed-in user, the backend's answer is expected to surface as a
        // TokenException.
        HttpClient.get(screen).api(new UserApi()).request(failure(loggedOut));
        TestBackend.await(() -> unknownPage.get() != null && loggedOut.get() != null);
        assertTrue(loggedOut.get() instanceof TokenException);
        assertTrue(!(unknownPage.get() instanceof TokenException) && unknownPage.get().getMessage() != null);

        // Binding port 0 takes a free port; closing the socket when the try ends leaves a port
        // with no listener, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            // The test relies on HttpClient taking its base URL from the app.host property, so the
            // next request goes to the closed port.
            System.setProperty("app.host", "http://127.0.0.1:" + socket.getLocalPort());
        }
        AtomicReference<Exception> refused = new AtomicReference<>();
        HttpClient.post(screen).api(new AppInitApi()).request(failure(refused));
        TestBackend.await(() -> refused.get() != null);
        // A refused connection comes back through onFail as an IOException rather than as a server
        // error.
        assertTrue(refused.get() instanceof IOException);
    }

    /**
     * Builds a callback that keeps only the exception from onFail; success is ignored, so an await
     * on that reference waits until a failure arrives.
     */
    private <T> HttpCallback<HttpData<T>> failure(AtomicReference<Exception> error) {
        return new HttpCallback<HttpData<T>>(screen) {
            @Override
            public void onSucceed(HttpData<T> data) {
            }

            @Override
            public void onFail(Exception e) {
                error.set(e);
            }
        };
    }
}

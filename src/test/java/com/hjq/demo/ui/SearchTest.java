/*
 * Tests the search screen with a small JDK HttpServer relay placed between the app and the test
 * backend. The relay records each URL-decoded request body, forwards the request to the backend
 * and returns the backend's reply, so tests can check what the app sent. setUp starts the backend
 * and then the relay, points app.host at the relay, opens the screen and waits for seven initial
 * results. The tests cover a keyword search and its load more, refusal of empty text, a refresh
 * right after a tap, and the page stepping back once the relay is gone.
 */
package com.hjq.demo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.bytedance.sdk.commonsdk.biz.proguard.config.ToastConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.ToastUtils;
import com.hjq.demo.R;
import com.hjq.demo.TestBackend;
import com.hjq.demo.ui.activity.DramaDetailActivity;
import com.hjq.demo.ui.activity.SearchActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The search screen against the backend stand-in, seen through a relay that notes each request. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * A copy-on-write list, because the relay's handler thread adds to it while the test thread
     * reads it.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private HttpServer relay;
    private SearchActivity screen;
    private GridView grid;

    @Before
    public void setUp() throws IOException {
        TestBackend.start();
        // Reads the backend address before the property is overwritten with the relay's address.
        String backend = System.getProperty("app.host");
        relay = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        relay.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // Bodies are URL-decoded so that checks can match plain text such as the keyword.
            asked.add(URLDecoder.decode(new String(body, StandardCharsets.UTF_8), StandardCharsets.UTF_8));
            // Forwards to the same path and query on the backend; setDoOutput makes
            // HttpURLConnection send the body as a POST.
            HttpURLConnection backendCall = (HttpURLConnection) new URL(backend + exchange.getRequestURI()).openConnection();
            backendCall.setDoOutput(true);
            backendCall.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
            backendCall.getOutputStream().write(body);
            byte[] reply = backendCall.getInputStream().readAllBytes();
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        relay.start();
        // From here on, the app's requests go to the relay instead of straight to the backend.
        System.setProperty("app.host", "http://127.0.0.1:" + relay.getAddress().getPort());
        screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        grid = screen.findViewById(R.id.gv_short);
        TestBackend.await(() -> grid.getCount() == 7);
    }

    @After
    public void tearDown() {
        TestBackend.settle();
        // The relay is stopped only after settle, so in-flight calls can still pass through it;
        // stop(0) does not wait for open exchanges.
        relay.stop(0);
    }

    @Test
    public void searchShowsTheMatchesAndLoadsMoreOfTheSameText() {
        ((EditText) screen.findViewById(R.id.ed_search)).setText("神医");
        screen.findViewById(R.id.tv_search).performClick();
        TestBackend.await(() -> grid.getCount() == 1);
        assertEquals(Collections.singletonList("神医下山"), Screens.titles(grid));
        SmartRefreshLayout layout = screen.findViewById(R.id.rl_status_refresh);
        screen.onLoadMore(layout);
        // Waits for a recorded body containing page=2, then checks that it carries the same
        // keyword as the search.
        TestBackend.await(() -> asked.stream().anyMatch(request -> request.contains("page=2")));
        String loadMore = asked.stream().filter(request -> request.contains("page=2")).findFirst().get();
        assertTrue(loadMore, loadMore.contains("keyword=神医"));
        TestBackend.await(() -> !screen.isShowDialog());
        assertEquals(1, grid.getCount());
        // autoLoadMore() returns whether the layout could start a load. It is false after the
        // second page added nothing, and true again after a new search.
        assertFalse(layout.autoLoadMore());

        ((EditText) screen.findViewById(R.id.ed_search)).setText("逆袭");
        screen.findViewById(R.id.tv_search).performClick();
        TestBackend.await(() -> Screens.titles(grid).equals(Collections.singletonList("逆袭人生")));
        assertTrue(layout.autoLoadMore());
    }

    @Test
    public void emptySearchTextIsRefused() {
        // Initialises ToastUtils so that the refusal toast reaches Robolectric's ShadowToast.
        ToastUtils.init(RuntimeEnvironment.getApplication(), new ToastConfig());
        int requests = asked.size();
        screen.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        Screens.idle();
        // No new request was recorded, and the grid still shows the seven initial results.
        assertEquals(requests, asked.size());
        assertEquals(7, grid.getCount());
    }

    @Test
    public void aRefreshAfterATapEmptiesTheGridAndOpensTheTappedDrama() {
        Screens.startDramaSdk();
        // Taps the drama in cell 1, then refreshes at once. The grid must empty right away, while
        // the tap still goes on to open that drama with fromgid 2.
        grid.performItemClick(null, 1, 1);
        screen.onRefresh(screen.findViewById(R.id.rl_status_refresh));
        assertEquals(0, grid.getCount());
        // peekNextStartedActivity leaves the intent in place, so the wait does not consume it
        // before it is read below.
        TestBackend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("fromgid", -1));
    }

    @Test
    public void aFailedLoadMoreStepsThePageBack() {
        // The backend is still up, but the app reaches it only through the relay, so stopping the
        // relay makes the load fail.
        relay.stop(0);
        screen.onLoadMore(screen.findViewById(R.id.rl_status_refresh));
        TestBackend.await(() -> screen.page == 1);
    }
}

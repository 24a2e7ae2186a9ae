/*
 * Drives the web page screen by calling its WebViewClient callbacks directly, because the shadow
 * WebView only records what it is asked to load. One test follows a page from the loading hint, to
 * a hidden hint once the page finishes, to the retry hint on an error, then to a reload on tap. It
 * then checks links: a tel: link is handled without starting anything, while a web link, even with
 * an upper-case scheme, opens another browser screen with that url.
 */
package com.hjq.demo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.ui.activity.BrowserActivity;
import com.hjq.demo.widget.BrowserView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screen (BrowserActivity holding BrowserFragment): loading, complete, error and links. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Test
    public void pageShowsLoadingThenCompleteOrAnErrorThatRetries() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("url", "https://example.com/rules");
        BrowserActivity screen = Robolectric.buildActivity(BrowserActivity.class, start).setup().get();
        BrowserView page = screen.findViewById(R.id.wv_browser_view);
        WebViewClient callbacks = shadowOf(page).getWebViewClient();
        // Confirms the url extra reached the view during setup.
        assertEquals("https://example.com/rules", shadowOf(page).getLastLoadedUrl());
        assertEquals("加载中…", hint(screen).getText().toString());
        callbacks.onPageFinished(page, "https://example.com/rules");
        assertEquals(View.GONE, hint(screen).getVisibility());
        // -2 is WebViewClient.ERROR_HOST_LOOKUP, passed through the four-argument error callback.
        callbacks.onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", "https://example.com/rules");
        // Advances the main looper by half a second so any posted or delayed hint update runs
        // before the text is read.
        Screens.idle();
        assertEquals("加载失败，点击重试", hint(screen).getText().toString());
        hint(screen).performClick();
        // A tap on the error hint must cause exactly one reload of the view.
        assertEquals(1, shadowOf(page).getReloadInvocations());
        assertTrue(callbacks.shouldOverrideUrlLoading(page, "tel:10086"));
        // The tel: link returns true (handled), yet no activity is started for it.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The upper-case scheme checks that the web-link test ignores case; the url is passed on
        // unchanged as the extra.
        assertTrue(callbacks.shouldOverrideUrlLoading(page, "HTTPS://example.com/next"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HTTPS://example.com/next", next.getStringExtra("url"));
    }

    /**
     * Takes the last child of the hint layout as the status text, so this helper depends on that
     * layout's child order.
     */
    private static TextView hint(BrowserActivity screen) {
        ViewGroup status = screen.findViewById(R.id.hl_browser_hint);
        return (TextView) status.getChildAt(status.getChildCount() - 1);
    }
}

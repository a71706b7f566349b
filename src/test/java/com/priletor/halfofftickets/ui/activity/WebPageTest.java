/*
 * Checks the second tab's web page and the error page that the app's WebView client shows.
 * Robolectric's WebView renders nothing, so the tests read the last URL the shadow recorded and
 * fetch that URL over HTTP themselves to see what the backend serves. Errors are raised by calling
 * the installed client's onReceivedError by hand. The check is that the client then loads a
 * javascript: URL which rewrites the body with the error text. tabWebView reaches the WebView
 * inside the tab's pull-to-refresh wrapper, and assertShowsError is shared between WebViewActivity
 * and that tab.
 */
package com.priletor.halfofftickets.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.priletor.halfofftickets.AppTestCase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.util.DefaultConfigUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class WebPageTest extends AppTestCase {

    @Test
    public void theSaveMoneyTabShowsItsPageFromTheBackend() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_common_button2).performClick();
        // Idling lets the tab switch and its loadUrl call run before the text and URL are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(texts(main.getWindow().getDecorView()).contains("能省钱"));
        String url = shadowOf(tabWebView(main)).getLastLoadedUrl();
        // The tab's URL is the configured web base plus a fixed path, so it follows whatever port
        // the backend was given.
        assertEquals(DefaultConfigUtil.getConfigWebUrl() + "app_web/news_ticket_web.php", url);
        // The shadow never loads the page, so the URL is opened directly to prove the backend
        // answers 200 with the expected heading.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h1>能省钱</h1>"));
    }

    @Test
    public void aPageThatFailsToLoadShowsTheErrorText() throws Exception {
        String missing = DefaultConfigUtil.getConfigWebUrl() + "app_web/news.php?publish_id=999";
        // This precondition confirms the URL really fails on the backend before it is used as the
        // failing page.
        assertEquals(404, ((HttpURLConnection) new URL(missing).openConnection()).getResponseCode());

        // WebViewActivity receives its title and URL as intent extras under these two keys.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("nav_title", "公告").putExtra("web_url", missing);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertShowsError((WebView) activity.findViewById(R.id.id_common_webview), missing);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_common_button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's WebView loaded its own URL; the missing URL only serves as the failing URL in
        // the error callback, so this checks that the tab's client handles errors the same way.
        assertShowsError(tabWebView(main), missing);
    }

    private static void assertShowsError(WebView web, String url) {
        ShadowWebView shadow = shadowOf(web);
        // The client installed by the screen is taken from the shadow and called the way WebView
        // would call it on a failed load.
        shadow.getWebViewClient().onReceivedError(web, -2, "net::ERR_FAILED", url);
        // The client's answer is a loadUrl of a javascript: URL, so it becomes the shadow's last
        // loaded URL and can be inspected as text.
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:document.body.innerHTML="));
        assertTrue(shadow.getLastLoadedUrl().contains(">Page No Found !</div>"));
    }

    private static WebView tabWebView(MainActivity main) {
        // The WebView client and loaded URLs live on the inner view returned by
        // getRefreshableView, not on the wrapper.
        return ((PullToRefreshWebView) main.findViewById(R.id.pull_refresh_webview)).getRefreshableView();
    }
}

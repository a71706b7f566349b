/*
 * Checks the news list reached from the main screen's message icon and its paging. Opening the
 * list resets the unread count and cancels posted notifications; tapping an entry opens its page
 * in WebViewActivity, whose URL the test fetches from the backend. For paging, useNews restarts
 * the backend on a temporary data directory holding a generated number of news items. The app is
 * then pointed at the new port before the list is built. Paging is driven through the adapter's
 * requestMoreData and requestData instead of touch gestures.
 */
package com.priletor.halfofftickets.ui.activity.business.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.priletor.halfofftickets.AppTestCase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.entity.NewsInfo;
import com.priletor.halfofftickets.ui.activity.MainActivity;
import com.priletor.halfofftickets.ui.activity.WebViewActivity;
import com.priletor.halfofftickets.ui.adapter.business.NewsListAdapter;
import com.priletor.halfofftickets.util.DefaultConfigUtil;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

public class NewsListTest extends AppTestCase {

    @Test
    public void theMessageIconListsTheNewsAndATapOpensItsPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted and the count set to "2" beforehand, so the reset that opening
        // the list causes can be observed.
        notifications.notify(1, new Notification());
        PropertyPersistanceUtil.saveUnreadNewsCount("2");

        main.findViewById(R.id.id_common_msg).performClick();
        NewsListActivity news = next(main, NewsListActivity.class);
        assertEquals("0", PropertyPersistanceUtil.getUnreadNewsCount());
        // The shadow notification manager holds no notifications after the list opens.
        assertEquals(0, shadowOf(notifications).size());
        // The wait is for an entry's subject, so the expected block of text is checked only once
        // data has arrived.
        waitUntil(() -> texts(news.getWindow().getDecorView()).contains("退票规则说明"));
        assertTrue(texts(news.getWindow().getDecorView()).contains(
                "公告\n五一假期门票优惠公告\n2024-06-01 09:30:00\n五一期间多个景点门票半价，先到先得。\n"));

        // The tapped entry's page is identified by publish_id 105 and its title, which the next
        // lines check.
        shadowOf((ListView) news.findViewById(android.R.id.list)).performItemClick(5);
        WebViewActivity page = next(news, WebViewActivity.class);
        assertTrue(texts(page.getWindow().getDecorView()).contains("退票规则说明"));
        String url = shadowOf((WebView) page.findViewById(R.id.id_common_webview)).getLastLoadedUrl();
        assertEquals(DefaultConfigUtil.getConfigWebUrl() + "app_web/news.php?publish_id=105", url);
        // try-with-resources closes the stream even when the assertion fails.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>退票规则说明</h1>"));
        }
    }

    @Test
    public void pullingUpAddsTheNextPageUntilNoneIsLeft() throws Exception {
        useNews(25);
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        ListView list = news.findViewById(android.R.id.list);
        NewsListAdapter adapter = (NewsListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The adapter is unwrapped from the HeaderViewListAdapter so its count excludes headers;
        // the first page holds 20 of the 25 items.
        waitUntil(() -> adapter.getCount() == 20);

        adapter.requestMoreData();
        // The next page brings the last 5, in order, so index 20 is item 21 and index 24 is item
        // 25.
        waitUntil(() -> adapter.getCount() == 25);
        assertEquals("新闻21", ((NewsInfo) adapter.getItem(20)).getmSubject());
        assertEquals("新闻25", ((NewsInfo) adapter.getItem(24)).getmSubject());

        adapter.requestMoreData();
        // With nothing left, the end-of-data toast appears and the count stays 25.
        waitUntil(() -> "已是最新数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, adapter.getCount());

        adapter.requestData();
        // requestData starts again from the first page and replaces the items, so the count
        // returns to 20 with item 1 first.
        waitUntil(() -> adapter.getCount() == 20);
        assertEquals("新闻1", ((NewsInfo) adapter.getItem(0)).getmSubject());
    }

    /** Restarts the backend with that many news items. */
    private void useNews(int count) throws Exception {
        // A fresh temporary directory keeps the stock data under stubs/backend/data unchanged.
        Path data = Files.createTempDirectory("news");
        Path stock = Paths.get("stubs/backend/data");
        // Products and the placeholder image are copied so the new data directory still holds them
        // next to the generated news.
        Files.copy(stock.resolve("products.tsv"), data.resolve("products.tsv"));
        Files.copy(stock.resolve("placeholder.png"), data.resolve("placeholder.png"));
        List<String> lines = new ArrayList<>();
        // The first line holds the tab-separated column names; each row i gets publish_id 200+i,
        // so i=1 gives 201 with subject 新闻1.
        lines.add("publish_id\tsubject\timages\tcontent\tview_count\taddress\taddtime");
        for (int i = 1; i <= count; i++) {
            lines.add((200 + i) + "\t新闻" + i + "\tupload/n101.jpg\t内容" + i + "\t1\t全国\t2024-06-01 09:30:00");
        }
        Files.write(data.resolve("news.tsv"), lines, StandardCharsets.UTF_8);
        // The running server is stopped before a replacement is created.
        backend.stop();
        System.setProperty("backend.data", data.toString());
        // The property is set only while the server is built and cleared in finally, so it does
        // not outlive this call even when the constructor throws.
        try {
            // Port 0 lets the system choose a free port, which getPort then reports.
            backend = new BackendServer(0);
        } finally {
            System.clearProperty("backend.data");
        }
        backend.start();
        // The app is given the new port and its configuration is read again, so URLs built from it
        // reach the new server.
        PropertyPersistanceUtil.savePort(String.valueOf(backend.getPort()));
        DefaultConfigUtil.readSaveConfigs();
    }
}

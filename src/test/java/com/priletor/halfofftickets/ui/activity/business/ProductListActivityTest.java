package com.priletor.halfofftickets.ui.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priletor.halfofftickets.AppTestCase;
import com.priletor.halfofftickets.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class ProductListActivityTest extends AppTestCase {

    /** The list view of a pull-list screen. */
    static ListView list(Activity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.id_common_listview)).getRefreshableView();
    }

    /** Product or order rows in a pull list, leaving out its header and footer views. */
    static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** A pull down (or up) released on a pull list, as the list's touch handling reports it. */
    @SuppressWarnings("unchecked")
    static void pullList(Activity screen, boolean up) throws Exception {
        PullToRefreshListView view = screen.findViewById(R.id.id_common_listview);
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(view);
        if (up) {
            listener.onPullUpToRefresh(view);
        } else {
            listener.onPullDownToRefresh(view);
        }
    }

    @Test
    public void newestProductsPageByCursorAndOpenBooking() throws Exception {
        ActivityController<ProductListActivity> controller = Robolectric.buildActivity(ProductListActivity.class).setup();
        ProductListActivity screen = controller.get();
        ListView list = list(screen);
        waitUntil(() -> rows(list) == 10);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("最新景点"));

        // Pulling up asks for the page after the last cursor; past the end nothing is added.
        pullList(screen, true);
        waitUntil(() -> "已是最新数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, rows(list));

        // Pulling down starts again from the first page instead of appending to it.
        pullList(screen, false);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(10, rows(list));

        list.performItemClick(null, 3, 0);
        Intent booking = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderBookActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("3", booking.getStringExtra("info_id"));

        // Closed before any fix came, the screen stops locating.
        controller.destroy();
        assertEquals(0, fixesIn30s(screen.mLocClient));
    }
}

/*
 * Drives MainActivity's home tab with a position located in Beijing. The slider, the four newest
 * products (one large block and three small ones) and the nearby list each open the booking screen
 * with the product's info_id. The header entries open the nearby, list, search and news screens.
 * opened takes the next started intent, checks its target class and returns its info_id. The
 * second test detaches and reattaches the home fragment to check the rebuilt view's list and the
 * first location client.
 */
package com.priletor.halfofftickets.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.daimajia.slider.library.SliderLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priletor.halfofftickets.AppTestCase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.activity.MainActivity;
import com.priletor.halfofftickets.ui.activity.business.OrderBookActivity;
import com.priletor.halfofftickets.ui.activity.business.ProductListActivity;
import com.priletor.halfofftickets.ui.activity.business.ProductListNearbyActivity;
import com.priletor.halfofftickets.ui.activity.business.ProductListSearchActivity;
import com.priletor.halfofftickets.ui.activity.business.common.NewsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeFragmentTest extends AppTestCase {

    private static String opened(MainActivity main, Class<?> screen) {
        // getNextStartedActivity consumes the intent, so each click needs exactly one opened call;
        // a click that started nothing leaves null and throws here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("info_id");
    }

    @Test
    public void homeShowsHotNewestAndNearbyProductsAndOpensThem() throws Exception {
        locateAt("北京市", "北京市", "39.91", "116.39");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.id_common_listview).findViewById(android.R.id.list);
        TextView block4 = main.findViewById(R.id.id_common_text81);
        // Waits until the fourth block has text and the list has more than four rows, so that
        // everything used below is filled.
        waitUntil(() -> block4.length() > 0 && list.getAdapter().getCount() > 4);

        // The slider shows the hot products' third image; a slide opens booking for its product.
        SliderLayout slider = main.findViewById(R.id.id_ad_slider);
        // Position 0 pins the slider to its first slide before reading its image url and clicking
        // it.
        slider.setCurrentPosition(0);
        assertTrue(slider.getCurrentSlider().getUrl().endsWith("upload/p1_3.jpg"));
        slider.getCurrentSlider().getView().performClick();
        assertEquals("1", opened(main, OrderBookActivity.class));

        // The four newest: the first in the large block, the next three in the small ones.
        String shown = texts(main.getWindow().getDecorView());
        // The large block shows name, both prices, the tickets left and the contact, followed by
        // the next block's name. 八达岭长城 followed by its price must not appear.
        assertTrue(shown, shown.contains("夫子庙秦淮河游船\n￥58\n￥80\n仅剩15张\n秦淮游船票务 025-84000001\n明孝陵景区"));
        assertTrue(shown, shown.contains("拙政园") && shown.contains("故宫博物院") && !shown.contains("八达岭长城\n￥20"));
        // layout52 is a small block and must open product 3.
        main.findViewById(R.id.id_common_layout52).performClick();
        assertEquals("3", opened(main, OrderBookActivity.class));

        // The list under them holds the products nearest to the fix; the city shows on the header.
        assertEquals("北京", ((TextView) main.findViewById(R.id.id_common_edittext1)).getText().toString());
        // Position 2 in the ListView, counting any header rows it has, opens product 4.
        list.performItemClick(null, 2, 0);
        assertEquals("4", opened(main, OrderBookActivity.class));

        main.findViewById(R.id.id_common_layout1).performClick();
        opened(main, ProductListNearbyActivity.class);
        main.findViewById(R.id.id_common_layout2).performClick();
        opened(main, ProductListActivity.class);
        main.findViewById(R.id.id_common_searchbar).performClick();
        opened(main, ProductListSearchActivity.class);
        main.findViewById(R.id.id_common_msg).performClick();
        opened(main, NewsListActivity.class);

        // Without a fix a pull down asks for the blocks again, and ends when they arrive.
        loseFix();
        // After the located position is lost, a pull must still start refreshing and must stop
        // once the blocks arrive.
        PullToRefreshListView pullView = main.findViewById(R.id.id_common_listview);
        pull(pullView, false);
        assertTrue(pullView.isRefreshing());
        waitUntil(() -> !pullView.isRefreshing());
    }

    @Test
    public void aViewMadeAgainShowsTheListAndTheOldOneStopsLocating() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        HomeFragment home = (HomeFragment) fragments.getFragments().get(0);
        // The first view's client is kept; detach and attach, each run at once by
        // executePendingTransactions, rebuild the fragment's view.
        LocationClient first = home.mLocClient;
        fragments.beginTransaction().detach(home).commit();
        fragments.executePendingTransactions();
        fragments.beginTransaction().attach(home).commit();
        fragments.executePendingTransactions();

        ListView list = main.findViewById(R.id.id_common_listview).findViewById(android.R.id.list);
        assertNotNull(list.getAdapter());
        // The rebuilt view must have its adapter again, and the old client must report no
        // positions.
        assertEquals(0, fixesIn30s(first));
    }
}

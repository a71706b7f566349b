/*
 * Checks the nearby-products screen: it lists products around a location fix and then around a
 * city chosen through the province and city screens. Those screens are built as separate
 * Robolectric activities, so their results are passed back by hand with giveBack, innermost first.
 * The location and the chosen province and city are also checked in persisted properties. Finally
 * a pull down must not trigger a new fetch for the same place.
 */
package com.priletor.halfofftickets.ui.activity.business;

import static com.priletor.halfofftickets.ui.activity.business.ProductListActivityTest.list;
import static com.priletor.halfofftickets.ui.activity.business.ProductListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priletor.halfofftickets.AppTestCase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.activity.business.common.choose.CityListActivity;
import com.priletor.halfofftickets.ui.activity.business.common.choose.ProvinceListActivity;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBar;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProductListNearbyActivityTest extends AppTestCase {

    /** Hands the result that one screen set back to the screen that started it. */
    static void giveBack(Activity from, Activity to, Intent started) {
        // receiveResult pairs the started intent with the request that to used, and from must
        // already have set the result code and intent that the shadow recorded.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void productsNearTheFixOrInTheChosenCity() throws Exception {
        // The fix gives the city as "上海市", while the screen and the stored city use "上海", so the
        // trailing 市 is dropped along the way.
        locateAt("上海市", "上海市", "31.2397", "121.4998");
        ProductListNearbyActivity nearby = Robolectric.buildActivity(ProductListNearbyActivity.class).setup().get();
        ListView list = list(nearby);
        NavigationBar bar = nearby.findViewById(R.id.id_navigationbar);
        waitUntil(() -> rows(list) == 10);
        String shown = texts(nearby.getWindow().getDecorView());
        // shown is passed as the assertion message, so a failure prints the whole screen text.
        assertTrue(shown, shown.startsWith("返回\n附近景点\n上海\n东方明珠广播电视塔\n"));
        assertEquals("上海", PropertyPersistanceUtil.getLocCity());

        // The right item leads through the province and city lists; the city chosen is kept.
        bar.getmRightArea().performClick();
        Intent toProvinces = shadowOf(nearby).getNextStartedActivity();
        ProvinceListActivity provinces = Robolectric.buildActivity(ProvinceListActivity.class, toProvinces).setup().get();
        list(provinces).performItemClick(null, 6, 0); // 江苏, after the two header rows
        Intent toCities = shadowOf(provinces).getNextStartedActivity();
        // The city list is built from the intent the province list started, so it receives that
        // province's choice.
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, toCities).setup().get();
        assertTrue(texts(cities.getWindow().getDecorView()).contains("江苏\n南京\n苏州"));
        list(cities).performItemClick(null, 2, 0); // 苏州
        // The city result goes to the province screen first, so the province screen has its own
        // result to hand on to nearby.
        giveBack(cities, provinces, toCities);
        giveBack(provinces, nearby, toProvinces);
        // The chosen city holds a single product, so the list drops from 10 rows to 1.
        waitUntil(() -> rows(list) == 1);
        shown = texts(nearby.getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("返回\n附近景点\n苏州\n拙政园\n"));
        assertEquals("江苏", PropertyPersistanceUtil.getLocProvince());
        assertEquals("苏州", PropertyPersistanceUtil.getLocCity());

        // The list is fetched once per place: a pull down sends nothing and ends at once.
        PullToRefreshListView pullView = nearby.findViewById(R.id.id_common_listview);
        // This pull goes through pull, not pullList; the list must not be refreshing right
        // afterwards and must keep its one row.
        pull(pullView, false);
        assertFalse(pullView.isRefreshing());
        assertEquals(1, rows(list));
    }
}

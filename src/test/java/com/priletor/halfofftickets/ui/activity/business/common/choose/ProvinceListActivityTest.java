/*
 * Tests the region picker: a province list that either returns a result at once or chains to city
 * and area lists, plus its located header. Results travel back by hand: each child's result code
 * and intent are fed to its parent with receiveResult, innermost first. result then joins the
 * province, city and area extras with slashes. Located tests set a position with locateAt before
 * opening the screen. The last test checks that the location client gets nothing once the screen
 * is destroyed.
 */
package com.priletor.halfofftickets.ui.activity.business.common.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priletor.halfofftickets.AppTestCase;
import com.priletor.halfofftickets.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ProvinceListActivityTest extends AppTestCase {

    private static ListView list(Activity screen) {
        // Item clicks go to the ListView wrapped inside the PullToRefreshListView.
        return pullView(screen).getRefreshableView();
    }

    private static PullToRefreshListView pullView(Activity screen) {
        return screen.findViewById(R.id.id_common_listview);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String result(Activity screen) {
        Intent data = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Concatenation turns an absent extra into the text null, so the expected 北京/北京/ shows
        // that the area extra is present and empty.
        return data.getStringExtra("location_province") + "/" + data.getStringExtra("location_city") + "/"
                + data.getStringExtra("location_area");
    }

    @Test
    public void aMunicipalityIsACityAndAnAreaIsChosenBelowItsCity() throws Exception {
        // The region type travels as its ordinal. With CITY, clicking a municipality returns
        // straight away with its own name as the city and starts nothing.
        Intent byCity = new Intent().putExtra("location_region_type", ProvinceListActivity.RegionType.CITY_REGIONTYPE.ordinal());
        ProvinceListActivity provinces = open(ProvinceListActivity.class, byCity);
        list(provinces).performItemClick(null, 2, 0); // 北京
        assertNull(shadowOf(provinces).getNextStartedActivity());
        assertEquals("北京/北京/", result(provinces));

        // With AREA, the province click starts CityListActivity and the city click starts
        // AreaListActivity; each started intent builds the next screen.
        Intent byArea = new Intent().putExtra("location_region_type", ProvinceListActivity.RegionType.AREA_REGIONTYPE.ordinal());
        provinces = open(ProvinceListActivity.class, byArea);
        list(provinces).performItemClick(null, 6, 0); // 江苏
        Intent toCities = shadowOf(provinces).getNextStartedActivity();
        CityListActivity cities = open(CityListActivity.class, toCities);
        list(cities).performItemClick(null, 1, 0); // 南京
        Intent toAreas = shadowOf(cities).getNextStartedActivity();
        AreaListActivity areas = open(AreaListActivity.class, toAreas);
        assertTrue(texts(areas.getWindow().getDecorView()).contains("南京\n玄武区\n鼓楼区\n江宁区"));
        // Neither list may stay refreshing: the city list after loading, and the area list after a
        // pull.
        assertFalse(pullView(cities).isRefreshing());
        pull(pullView(areas), true);
        assertFalse(pullView(areas).isRefreshing());
        list(areas).performItemClick(null, 2, 0); // 鼓楼区
        // Innermost first, so the city screen receives the chosen area before it hands its own
        // result to the province screen.
        shadowOf(cities).receiveResult(toAreas, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        shadowOf(provinces).receiveResult(toCities, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("江苏/南京/鼓楼区", result(provinces));
    }

    @Test
    public void aPullDownLocatesAgainAndEveryPullEnds() throws Exception {
        // The header drops the province and city suffixes, so 江苏省 and 南京市 show as 江苏 南京.
        locateAt("江苏省", "南京市", "32.06", "118.79");
        ProvinceListActivity provinces = open(ProvinceListActivity.class, new Intent());
        TextView header = provinces.findViewById(R.id.name);
        waitUntil(() -> "江苏 南京".equals(header.getText().toString()));
        assertFalse(pullView(provinces).isRefreshing());

        locateAt("广东省", "广州市", "23.13", "113.26");
        // A second located position only shows after a pull down, and that pull must end too.
        pull(pullView(provinces), false);
        waitUntil(() -> "广东 广州".equals(header.getText().toString()));
        assertFalse(pullView(provinces).isRefreshing());
    }

    @Test
    public void withoutAFixLocatingEndsWithTheScreen() throws Exception {
        // The controller is kept so the screen can be destroyed. With no located position the
        // header shows the cannot-locate text, and after destroy the client must report no
        // positions.
        ActivityController<ProvinceListActivity> controller = Robolectric.buildActivity(ProvinceListActivity.class).setup();
        TextView header = controller.get().findViewById(R.id.name);
        waitUntil(() -> "目前无法定位".equals(header.getText().toString()));
        controller.destroy();
        assertEquals(0, fixesIn30s(controller.get().mLocClient));
    }
}

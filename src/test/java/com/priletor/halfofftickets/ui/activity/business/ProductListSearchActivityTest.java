/*
 * Checks keyword search: typing shows the clear button, a search lists the matching products, and
 * clearing empties the list and hides the button again. A keyword without matches ends in a toast
 * and an empty list. Results arrive asynchronously, so each test waits for the row count or the
 * toast.
 */
package com.priletor.halfofftickets.ui.activity.business;

import static com.priletor.halfofftickets.ui.activity.business.ProductListActivityTest.list;
import static com.priletor.halfofftickets.ui.activity.business.ProductListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.priletor.halfofftickets.AppTestCase;
import com.priletor.halfofftickets.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProductListSearchActivityTest extends AppTestCase {

    @Test
    public void aKeywordListsItsProductsAndClearingEmptiesTheList() throws Exception {
        ProductListSearchActivity screen = Robolectric.buildActivity(ProductListSearchActivity.class).setup().get();
        ListView list = list(screen);
        EditText query = screen.findViewById(R.id.id_common_search);
        View clear = screen.findViewById(R.id.id_common_search_clear);

        query.setText("世界");
        // The clear button appears as soon as there is text, before any search is sent.
        assertEquals(View.VISIBLE, clear.getVisibility());
        screen.findViewById(R.id.id_common_search_button).performClick();
        // Two products match this keyword; the row count excludes header and footer views.
        waitUntil(() -> rows(list) == 2);
        String shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("世界之窗") && shown.contains("长隆野生动物世界"));

        clear.performClick();
        // Clearing empties the list at once, with no request to wait for.
        assertEquals(0, rows(list));
        // The button is hidden with INVISIBLE, not GONE, so this asserts the exact state.
        assertEquals(View.INVISIBLE, clear.getVisibility());
    }

    @Test
    public void aKeywordWithoutMatchesSaysSo() throws Exception {
        ProductListSearchActivity screen = Robolectric.buildActivity(ProductListSearchActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.id_common_search)).setText("不存在");
        screen.findViewById(R.id.id_common_search_button).performClick();
        waitUntil(() -> "暂无记录".equals(ShadowToast.getTextOfLatestToast()));
        // After the toast the list must still have no rows.
        assertEquals(0, rows(list(screen)));
    }
}

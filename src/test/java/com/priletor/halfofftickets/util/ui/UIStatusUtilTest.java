/*
 * A Robolectric test that runs UIStatusUtil.setmOrderStatusText over a table of user and shop
 * status pairs and checks each label's text and colour. It then checks that an empty user status
 * blanks the label.
 */
package com.priletor.halfofftickets.util.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.priletor.halfofftickets.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UIStatusUtilTest {

    @Test
    public void theLabelIsColouredByTheUserAndShopStatus() {
        Context context = RuntimeEnvironment.getApplication();
        // Shop status 1 is yellow under user statuses 1 and 2 but grey under 4. Shop statuses 2, 3
        // and 5 give green, grey and grey.
        Object[][] cases = { // user status, shop status -> colour
                {"1", "1", R.color.tab_line_yellow},
                {"1", "2", R.color.tab_line_green},
                {"1", "3", R.color.tab_line_gray},
                {"2", "5", R.color.tab_line_gray},
                {"2", "1", R.color.tab_line_yellow},
                {"4", "1", R.color.tab_line_gray},
        };
        for (Object[] c : cases) {
            // A new TextView for each row keeps one row's colour from carrying into the next row's
            // check.
            TextView label = new TextView(context);
            UIStatusUtil.getInstance().setmOrderStatusText(context, label, (String) c[0], (String) c[1], "label");
            assertEquals("label", label.getText().toString());
            // The message names the failing pair, such as "2/5".
            assertEquals(c[0] + "/" + c[1], context.getResources().getColor((Integer) c[2]), label.getCurrentTextColor());
        }
        TextView label = new TextView(context);
        label.setText("old");
        // With an empty user status, the earlier text "old" becomes an empty string rather than
        // the given label.
        UIStatusUtil.getInstance().setmOrderStatusText(context, label, "", "1", "label");
        assertEquals("", label.getText().toString());
    }
}

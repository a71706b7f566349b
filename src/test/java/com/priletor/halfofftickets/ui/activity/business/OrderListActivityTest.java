/*
 * Exercises the order list against the backend, with orders placed for user 1 through a direct
 * backend call. The first test goes from the personal-centre tab to the list and checks the first
 * order's status. It then uses the tap menu twice: once to dial the seller, once to request
 * cancellation, after which only one choice is left. The second test checks that an empty list
 * shows no toast, and that 21 orders load as a page of 20 plus a page of 1, followed by the
 * end-of-data toast. Both tests log in first, because order() always uses uid 1.
 */
package com.priletor.halfofftickets.ui.activity.business;

import static com.priletor.halfofftickets.ui.activity.business.OrderBookActivityTest.dialogText;
import static com.priletor.halfofftickets.ui.activity.business.OrderBookActivityTest.login;
import static com.priletor.halfofftickets.ui.activity.business.ProductListActivityTest.list;
import static com.priletor.halfofftickets.ui.activity.business.ProductListActivityTest.pullList;
import static com.priletor.halfofftickets.ui.activity.business.ProductListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.priletor.halfofftickets.AppTestCase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrderListActivityTest extends AppTestCase {

    private void order(int product) throws Exception {
        // Each call orders one ticket of the given product for the contact Li; it depends on login
        // having created user 1.
        call("Order", "uid=1&product_id=" + product + "&product_number=1&order_name=Li&order_phone=13800000002");
    }

    /** The choices offered on tapping the first order. */
    private static ListView choices(ListView orders) {
        orders.performItemClick(null, 1, 0);
        // In the choice dialog this id belongs to a ListView, unlike the confirm button that
        // carries it in other dialogs.
        return ShadowDialog.getLatestDialog().findViewById(R.id.id_common_dialog_relativelayout2);
    }

    @Test
    public void anOrderCanDialTheSellerAndBeCancelledOnce() throws Exception {
        login(this, true);
        order(1);
        // The personal centre's order row answers once the user's details have arrived.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.id_common_button3).performClick();
        // The click is repeated inside the wait until a started activity is recorded; peek leaves
        // it there for next to take.
        waitUntil(() -> {
            main.findViewById(R.id.id_common_layout6).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        OrderListActivity screen = next(main, OrderListActivity.class);
        ListView orders = list(screen);
        waitUntil(() -> rows(orders) == 1);
        // The child index is offset by the header count to reach the first order's row view.
        TextView status = orders.getChildAt(orders.getHeaderViewsCount()).findViewById(R.id.id_common_edittext1);
        assertEquals("待使用", status.getText().toString());
        assertTrue(texts(screen.getWindow().getDecorView()).contains("订单号:1001\n夫子庙秦淮河游船"));

        ListView choices = choices(orders);
        // A fresh order offers two choices: dial the seller and request cancellation.
        assertEquals(2, choices.getCount());
        assertEquals("拨打:秦淮游船票务 025-84000001", choices.getItemAtPosition(0));
        choices.performItemClick(null, 0, 0);
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial choice starts ACTION_DIAL with a tel: URI built from the seller's number in the
        // label.
        assertEquals("tel:025-84000001", dial.getData().toString());

        // The menu is opened again by a new tap on the same row for the second choice.
        choices = choices(orders);
        assertEquals("申请退单", choices.getItemAtPosition(1));
        choices.performItemClick(null, 1, 0);
        waitUntil(() -> dialogText().contains("您已申请退单!\n请等待商家确认"));
        status = orders.getChildAt(orders.getHeaderViewsCount()).findViewById(R.id.id_common_edittext1);
        // The row's status changes in place after the request, without the list being reopened.
        assertEquals("退单审核中", status.getText().toString());
        // After the request only one choice remains, so cancellation cannot be requested a second
        // time.
        assertEquals(1, choices(orders).getCount());
    }

    @Test
    public void ordersPageByCursor() throws Exception {
        login(this, true);
        OrderListActivity empty = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // The list screen shows a loading dialog; waiting for it to close means the empty result
        // has been handled.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, rows(list(empty)));
        // An empty first load shows no toast at all, unlike a pull past the last page.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // 21 orders cycle over products 1 to 10 through i % 10: i=0 gives 1, i=9 gives 10, i=10
        // gives 1 again, i=20 gives 1.
        for (int i = 0; i < 21; i++) {
            order(1 + i % 10);
        }
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView orders = list(screen);
        // The first page holds 20 orders, one pull up adds the 21st, and a second pull up adds
        // nothing and shows the end-of-data toast.
        waitUntil(() -> rows(orders) == 20);
        pullList(screen, true);
        waitUntil(() -> rows(orders) == 21);
        pullList(screen, true);
        waitUntil(() -> "已是最新数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(21, rows(orders));
    }
}

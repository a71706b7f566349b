/*
 * Drives the ticket booking screen against the backend. The static helpers are shared with the
 * order list tests: login registers and logs in user 1 with an optional nickname and e-mail, and
 * dialogText reads the newest dialog's text. open starts booking for a product id and waits for
 * the total to be filled in. submit presses the navigation bar's right area. The tests cover a
 * full booking that ends on the order list, the quantity lower limit and how the total follows it,
 * the order of the contact-field checks, and the redirect to the personal centre when the profile
 * lacks a nickname or e-mail.
 */
package com.priletor.halfofftickets.ui.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.priletor.halfofftickets.AppTestCase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.activity.business.common.user.PersonalCenterActivity;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class OrderBookActivityTest extends AppTestCase {

    /** Logs in user 1 (13800000001) on the login screen, with nickname and e-mail set first if complete. */
    static void login(AppTestCase test, boolean complete) throws Exception {
        // The form body is sent to the "Register" call; the uid=1 below takes it that this phone
        // got id 1.
        test.call("Register", "phone=13800000001&password=abc123");
        if (complete) {
            // "%40" is the URL-encoded "@", because the call body is form-encoded.
            test.call("UserDetailModify", "uid=1&name=Zhang&email=z%40example.cn");
        }
        test.logIn("13800000001", "abc123");
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog yet, an empty string comes back, so contains() checks fail as assertions
        // instead of throwing.
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    private static OrderBookActivity open(String productId) throws Exception {
        OrderBookActivity book = Robolectric.buildActivity(OrderBookActivity.class,
                new Intent().putExtra("info_id", productId)).setup().get();
        TextView total = book.findViewById(R.id.id_common_edittext34);
        // The total stays empty until the product's data has arrived; waiting for it keeps the
        // clicks that follow from running before the screen has loaded.
        waitUntil(() -> total.length() > 0);
        return book;
    }

    private static void submit(OrderBookActivity book) {
        ((NavigationBar) book.findViewById(R.id.id_navigationbar)).getmRightArea().performClick();
    }

    @Test
    public void bookingSendsTheOrderAndOpensTheOrderList() throws Exception {
        login(this, true);
        OrderBookActivity book = open("7");
        // Product 7 opens at quantity 1, so the total reads 12.5*1=12.5; the default number and
        // contact come from the login and the completed profile.
        assertTrue(texts(book.getWindow().getDecorView()).contains(
                "上海科技馆\n￥12.5\n￥45\n仅剩75张\n周经理[021-68000001]\n上海浦东新区世纪大道2000号\n购票次日当天有效\n"
                        + "数量\n－\n1\n＋\n合计\n12.5*1=12.5元\n默认号码\n13800000001\n联系人\nZhang\n"));
        // edittext26 raises the quantity: two clicks take it from 1 to 3, so the total becomes
        // 12.5*3=37.5.
        book.findViewById(R.id.id_common_edittext26).performClick();
        book.findViewById(R.id.id_common_edittext26).performClick();
        assertEquals("12.5*3=37.5元", ((TextView) book.findViewById(R.id.id_common_edittext34)).getText().toString());

        submit(book);
        assertTrue(dialogText().contains("是否确认订票?"));
        // The first dialog asks for confirmation; pressing relativelayout2 in it sends the order,
        // and the same button then closes the "order created" dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_common_dialog_relativelayout2).performClick();
        waitUntil(() -> dialogText().contains("订单已生成!"));
        ShadowDialog.getLatestDialog().findViewById(R.id.id_common_dialog_relativelayout2).performClick();
        // Booking finishes itself and starts the order list, where the new order must show
        // quantity 3 and the total 37.5.
        assertTrue(book.isFinishing());
        OrderListActivity orders = next(book, OrderListActivity.class);
        waitUntil(() -> texts(orders.getWindow().getDecorView()).contains("上海科技馆"));
        assertTrue(texts(orders.getWindow().getDecorView()).contains("Zhang 13800000001\n购买3张\n37.5"));
    }

    @Test
    public void theQuantityStaysAtLeastOneAndTheTotalFollowsIt() throws Exception {
        // This test and the next two open product 2 without logging in; its price is 35, as the
        // totals show.
        OrderBookActivity book = open("2");
        TextView total = book.findViewById(R.id.id_common_edittext34);
        // Quantity goes from 1 to 2, so the total is 35*2=70.
        book.findViewById(R.id.id_common_edittext26).performClick();
        assertEquals("35*2=70元", total.getText().toString());
        // edittext25 lowers the quantity: the first click gives 1, the second would give 0 and is
        // refused with a toast, so quantity and total stay at 1.
        book.findViewById(R.id.id_common_edittext25).performClick();
        book.findViewById(R.id.id_common_edittext25).performClick();
        assertEquals("数量至少为1", ShadowToast.getTextOfLatestToast());
        assertEquals("35*1=35元", total.getText().toString());
        assertEquals("1", ((TextView) book.findViewById(R.id.id_common_edittext24)).getText().toString());
    }

    @Test
    public void theContactFieldsAreCheckedInTurn() throws Exception {
        OrderBookActivity book = open("2");
        // Each row fills four fields in the order of the fields array, and its fifth entry is the
        // toast expected after submitting.
        String[][] cases = { // default phone, contact, user, user phone -> message
                {"", "Li", "", "", "请填写默认号码！"},
                {"12345", "Li", "", "", "请填写默认号码" + book.getString(R.string.account_phone_hint)},
                {"13800000002", " ", "", "", "请填写联系人！"},
                {"13800000002", "Li", "", "13900000003", "请填写使用者！"},
                {"13800000002", "Li", "Wang", "", "请填写使用者手机！"},
                {"13800000002", "Li", "Wang", "139", "请填写使用者手机" + book.getString(R.string.account_phone_hint)},
        };
        int[] fields = {R.id.id_common_edittext44, R.id.id_common_edittext54, R.id.id_common_edittext64, R.id.id_common_edittext74};
        // Each case breaks only the check under test, so the rows confirm the order of the checks:
        // default phone empty, then invalid; contact blank, where a single space counts as blank;
        // a user phone with no user; a user with no user phone; then an invalid user phone.
        for (String[] c : cases) {
            for (int i = 0; i < fields.length; i++) {
                ((TextView) book.findViewById(fields[i])).setText(c[i]);
            }
            submit(book);
            // Validation fails before any dialog opens, so the latest toast carries the message
            // for the failing field.
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aUserWithoutNicknameOrEmailIsSentToThePersonalCentre() throws Exception {
        // complete is false, so the user has neither a nickname nor an e-mail.
        login(this, false);
        OrderBookActivity book = open("2");
        ((TextView) book.findViewById(R.id.id_common_edittext54)).setText("Li");
        submit(book);
        assertTrue(dialogText().contains("请到个人中心完善个人昵称和邮箱"));
        ShadowDialog.getLatestDialog().findViewById(R.id.id_common_dialog_relativelayout2).performClick();
        // Confirming the dialog starts PersonalCenterActivity instead of sending the order.
        assertEquals(PersonalCenterActivity.class.getName(),
                shadowOf(book).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks that a custom message from the push SDK raises the unread-news badge on the main screen
 * and that the badge clears once the news list has been opened. The first test pushes while the
 * screen is resumed and sees the badge at once. The second test pushes while the screen is paused:
 * the persisted count grows, but the view only picks it up on resume. Every push goes through the
 * push helper, which broadcasts and then runs the main looper, so each assertion sees the
 * receiver's effect.
 */
package com.priletor.halfofftickets.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.priletor.halfofftickets.AppTestCase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.activity.business.common.NewsListActivity;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.jpush.android.api.JPushInterface;

public class PushBadgeTest extends AppTestCase {

    @Test
    public void aPushedMessageShowsOnTheHomeTabUntilTheNewsIsOpened() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        TextView badge = main.findViewById(R.id.id_common_unread_news);
        // assertNotEquals accepts both GONE and INVISIBLE, so the test does not depend on which
        // one the screen uses to hide the badge.
        assertNotEquals(View.VISIBLE, badge.getVisibility());

        // One push while resumed is enough to turn the hidden badge into the text "1".
        push("五一假期门票半价");
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        // This sequence stands in for leaving and coming back: the click starts NewsListActivity,
        // pause/stop hides main, next takes the started news screen, and restart/resume brings
        // main back so it can re-read the count.
        main.findViewById(R.id.id_common_msg).performClick();
        screen.pause().stop();
        next(main, NewsListActivity.class);
        screen.restart().resume();
        assertNotEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void messagesWhileAwayAreCountedAndShownOnReturn() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = screen.get().findViewById(R.id.id_common_unread_news);
        // Pausing first means the two pushes arrive while main is not in front.
        screen.pause();
        push("一");
        push("二");
        // The count is stored as a string, so two pushes give "2" and not an int.
        assertEquals("2", PropertyPersistanceUtil.getUnreadNewsCount());
        assertNotEquals(View.VISIBLE, badge.getVisibility());
        screen.resume();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }

    /** Delivers a custom message as the push SDK broadcasts it. */
    private static void push(String message) {
        // The action and the package category must match what the app's receiver listens for, or
        // the broadcast reaches nothing.
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.addCategory(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(JPushInterface.EXTRA_TITLE, "公告");
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        // An empty JSON object is sent as extras, so the message carries no extra fields.
        intent.putExtra(JPushInterface.EXTRA_EXTRA, "{}");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Robolectric queues broadcast delivery on the main looper, and idle() runs it before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Checks where the launcher sends the user for each stored login state, and how the main screen's
 * three tab buttons and Back behave. The launcher tests differ only in the login id and auto-login
 * flag written beforehand. The tab test clicks the buttons in turn and checks both the selected
 * states and which fragment is visible. It then sends Back and expects an intent for the home
 * screen. The visibleFragment helper settles pending fragment work before it looks, so each check
 * runs after the switch has been applied.
 */
package com.priletor.halfofftickets.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import com.priletor.halfofftickets.AppTestCase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.activity.business.common.user.LoginActivity;
import com.priletor.halfofftickets.ui.fragment.HomeFragment;
import com.priletor.halfofftickets.ui.fragment.PersonalCenterFragment;
import com.priletor.halfofftickets.ui.fragment.base.PullWebviewFragment;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestCase {

    @Test
    public void withNobodyLoggedInTheLauncherOpensTheLoginScreen() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // With nothing stored, the launcher's next screen must be the login screen, and its text
        // must include the login label.
        LoginActivity login = next(launcher, LoginActivity.class);
        assertTrue(texts(login.getWindow().getDecorView()).contains("登录"));
    }

    @Test
    public void aStoredLoginWithAutoLoginOpensTheMainScreen() {
        // Both values are stored as strings; the third test shows that a login id alone with
        // "false" still leads to the login screen.
        PropertyPersistanceUtil.saveLoginId("1");
        PropertyPersistanceUtil.saveIsLoginAuto("true");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Reaching MainActivity through next is the whole check here.
        next(launcher, MainActivity.class);
    }

    @Test
    public void aStoredLoginWithoutAutoLoginOpensTheLoginScreen() {
        PropertyPersistanceUtil.saveLoginId("1");
        PropertyPersistanceUtil.saveIsLoginAuto("false");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        next(launcher, LoginActivity.class);
    }

    @Test
    public void theTabButtonsSwitchFragmentsAndBackGoesHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button home = main.findViewById(R.id.id_common_button1);
        Button web = main.findViewById(R.id.id_common_button2);
        Button personal = main.findViewById(R.id.id_common_button3);
        // On a fresh start the first tab is selected and shows HomeFragment.
        assertTrue(home.isSelected());
        assertTrue(visibleFragment(main) instanceof HomeFragment);

        web.performClick();
        // Selecting a tab also clears the previously selected button, so only one tab is selected
        // at a time.
        assertTrue(web.isSelected() && !home.isSelected());
        assertTrue(visibleFragment(main) instanceof PullWebviewFragment);

        personal.performClick();
        assertTrue(personal.isSelected() && !web.isSelected());
        assertTrue(visibleFragment(main) instanceof PersonalCenterFragment);

        // Back is delivered straight to onKeyDown; the screen answers by starting an
        // ACTION_MAIN/CATEGORY_HOME intent, which the next asserts read from the shadow.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent desktop = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, desktop.getAction());
        assertTrue(desktop.hasCategory(Intent.CATEGORY_HOME));
    }

    private static android.support.v4.app.Fragment visibleFragment(MainActivity main) {
        // Idling the main looper lets pending fragment transactions from the click complete before
        // visibility is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Null entries are skipped and the first visible fragment wins; when none is visible
            // the result is null, so the caller's instanceof check fails.
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }
}

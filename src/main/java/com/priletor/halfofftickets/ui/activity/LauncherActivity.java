/*
 * Launch screen that sends the user to the main or login screen, then closes itself when it is
 * shown again. onCreate clears the saved login unless auto-login is stored as "true". The static
 * LoginUtil.shouldExit flag makes the first onResume route forward, while a later resume finishes
 * this activity and opens the main screen.
 */
package com.priletor.halfofftickets.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.util.ActivityUtil;
import com.priletor.halfofftickets.util.LoginUtil;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        // The flag is reset on each creation so that the first onResume routes forward instead of
        // finishing.
        LoginUtil.shouldExit = false;
        if (!"true".equals(PropertyPersistanceUtil.getIsLoginAuto())) {
            LoginUtil.deleteLogined();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();


        if (LoginUtil.shouldExit)
        {
            finish();
            ActivityUtil.startActivityMain(this);
        }
        else
        {
            if (LoginUtil.isLogined())
            {
                ActivityUtil.startActivityMain(this);
            }
            else
            {
                ActivityUtil.startActivityLogin(this);
            }
            // The flag is set after routing, so coming back to this screen ends it.
            LoginUtil.shouldExit = true;
        }

    }
}

/*
 * Registers a phone directly through the backend, then resets its password on the find-password
 * screen with the registration helpers and the SMS code issued for that phone. Afterwards, backend
 * logins succeed with the new password and fail with the old one, which shows that the old
 * password was replaced.
 */
package com.priletor.halfofftickets.ui.activity.business.common.user;

import static com.priletor.halfofftickets.ui.activity.business.common.user.RegisterActivityTest.askCode;
import static com.priletor.halfofftickets.ui.activity.business.common.user.RegisterActivityTest.submitCode;
import static com.priletor.halfofftickets.ui.activity.business.common.user.RegisterActivityTest.waitForDialog;
import static org.junit.Assert.assertTrue;

import com.priletor.halfofftickets.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FindPasswordActivityTest extends AppTestCase {

    @Test
    public void aKnownPhoneSetsANewPasswordWithItsSmsCode() throws Exception {
        call("Register", "phone=13800000004&password=abc123");
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        askCode(find, "13800000004");
        submitCode(find, smsCode("13800000004"), "new456");
        waitForDialog("恭喜,设置密码成功!");
        assertTrue(call("Login", "phone=13800000004&password=new456").contains("\"success\""));
        assertTrue(call("Login", "phone=13800000004&password=abc123").contains("\"fail\""));
    }
}

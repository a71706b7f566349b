/*
 * Tests the login screen. A registered phone and its password finish the screen, open
 * MainActivity, and store the user's id, name, phone and email in saved properties and in the user
 * DAO. Input that fails the screen's own checks only toasts, a wrong password shows the server's
 * reason, and a success reply with no user id counts as a failure. The last test points the app at
 * a throwaway HTTP server by saving its port and reading the configs again before the screen is
 * built.
 */
package com.priletor.halfofftickets.ui.activity.business.common.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.priletor.halfofftickets.AppTestCase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.portal.AppDaoManagerPortal;
import com.priletor.halfofftickets.logic.system.model.SystemUser;
import com.priletor.halfofftickets.ui.activity.MainActivity;
import com.priletor.halfofftickets.util.DefaultConfigUtil;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;

public class LoginActivityTest extends AppTestCase {

    private LoginActivity submit(String phone, String password) {
        // Builds a fresh screen for each attempt, fills in phone and password, and presses login;
        // the caller waits for whatever follows.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.id_common_edittext1)).setText(phone);
        ((EditText) login.findViewById(R.id.id_common_edittext2)).setText(password);
        login.findViewById(R.id.id_common_button).performClick();
        return login;
    }

    @Test
    public void aRegisteredPhoneAndItsPasswordOpenTheMainScreenAndAreSaved() throws Exception {
        call("Register", "phone=13800000001&password=abc123");
        // The uid comes from the backend's own login reply, and the name and email are set on the
        // backend beforehand, so the saved values must match what the backend holds.
        String uid = new JSONObject(call("Login", "phone=13800000001&password=abc123"))
                .getJSONObject("detail").getString("uid");
        call("UserDetailModify", "uid=" + uid + "&name=Tom&email=tom@example.com");

        LoginActivity login = submit("13800000001", "abc123");
        waitUntil(login::isFinishing);
        next(login, MainActivity.class);
        assertEquals(uid, PropertyPersistanceUtil.getLoginId());
        assertEquals("Tom", PropertyPersistanceUtil.getLoginName());
        assertEquals("13800000001", PropertyPersistanceUtil.getLoginTel());
        assertEquals("tom@example.com", PropertyPersistanceUtil.getLoginEmail());
        SystemUser stored = AppDaoManagerPortal.systemUserDaoManager().findByPK(uid);
        assertEquals("13800000001", stored.getmPhone());
    }

    @Test
    public void badInputIsRefusedByTheCodeAndSendsNothing() {
        // Each case stops at a different check: an empty phone, a phone that is not 11 digits, an
        // empty password, and a password breaking the 6 to 12 letters-or-digits rule. No dialog is
        // ever shown.
        submit("", "abc123");
        assertEquals("请填写手机号码！", ShadowToast.getTextOfLatestToast());
        submit("12345", "abc123");
        assertEquals("请填写正确的11位手机号码", ShadowToast.getTextOfLatestToast());
        submit("13800000001", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        submit("13800000001", "ab_12");
        assertEquals("请填写密码：6-12位字母或数字", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aWrongPasswordShowsTheServersReason() throws Exception {
        call("Register", "phone=13800000001&password=abc123");
        LoginActivity login = submit("13800000001", "abc999");
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open and no login id is saved.
        assertFalse(login.isFinishing());
        assertNull(PropertyPersistanceUtil.getLoginId());
    }

    @Test
    public void aSuccessWithoutUserIdIsAFailure() throws Exception {
        // Port 0 lets the system pick a free port. Every path answers success with an empty reason
        // and no detail, so the screen has no uid to use.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"result\":\"success\",\"reason\":\"\"}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // Done before submit builds the screen, so the login request goes to this server.
            PropertyPersistanceUtil.savePort(String.valueOf(server.getAddress().getPort()));
            DefaultConfigUtil.readSaveConfigs();
            LoginActivity login = submit("13800000001", "abc123");
            waitUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(login).getNextStartedActivity());
        } finally {
            // stop(0) in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}

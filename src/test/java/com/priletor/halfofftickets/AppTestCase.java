package com.priletor.halfofftickets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.priletor.halfofftickets.ui.activity.business.common.user.LoginActivity;
import com.priletor.halfofftickets.util.DefaultConfigUtil;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import backend.BackendServer;
import cn.smssdk.SMSSDK;

/**
 * Runs the app under Robolectric against a fresh backend replacement on a free port, which the
 * app's saved port setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected BackendServer backend;

    @Before
    public void startBackend() {
        backend = new BackendServer(0);
        backend.start();
        PropertyPersistanceUtil.savePort(String.valueOf(backend.getPort()));
        DefaultConfigUtil.readSaveConfigs();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // What the register screens' onDestroy does, for the screens a test leaves open.
        SMSSDK.unregisterAllEventHandler();
        loseFix();
    }

    /** From now on the location stand-in reports no fix, as by default. */
    public static void loseFix() {
        for (String key : new String[] {"province", "city", "latitude", "longitude"}) {
            System.clearProperty("location." + key);
        }
    }

    /** The fix that the location stand-in reports from now on, for the rest of the test. */
    public static void locateAt(String province, String city, String latitude, String longitude) {
        System.setProperty("location.province", province);
        System.setProperty("location.city", city);
        System.setProperty("location.latitude", latitude);
        System.setProperty("location.longitude", longitude);
    }

    /** How many fixes the location client still delivers over the next scan span of 30 s. */
    public static int fixesIn30s(LocationClient client) {
        int[] fixes = new int[1];
        client.registerLocationListener(location -> fixes[0]++);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        return fixes[0];
    }

    /** Sends a form to the backend replacement, as another client would, and gives its answer. */
    public String call(String protocolKey, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:"
                + backend.getPort() + "/halfofftickets/" + protocolKey).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Registers the phone on the backend and logs it in through the app's login screen. */
    public void logIn(String phone, String password) throws Exception {
        call("Register", "phone=" + phone + "&password=" + password);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.id_common_edittext1)).setText(phone);
        ((EditText) login.findViewById(R.id.id_common_edittext2)).setText(password);
        login.findViewById(R.id.id_common_button).performClick();
        waitUntil(() -> login.isFinishing());
    }

    /** The SMS code last sent to that phone, read from the log as the user reads the message. */
    public static String smsCode(String phone) throws Exception {
        String prefix = "verification code for " + phone + ": ";
        waitUntil(() -> ShadowLog.getLogsForTag("SMSSDK").stream().anyMatch(l -> l.msg.startsWith(prefix)));
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            if (item.msg.startsWith(prefix)) {
                code = item.msg.substring(prefix.length());
            }
        }
        return code;
    }

    /**
     * Drags a pull-to-refresh view down (or, with up, up) and lets go, as a finger would. A pull
     * down starts below the home screen's ad slider, which takes the touches that land on it.
     */
    public static void pull(View view, boolean up) {
        long time = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float[] ys = up ? new float[] {400, 380, 350, 10, 10} : new float[] {180, 200, 230, 570, 570};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(time, time + i * 50, actions[i], x, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Runs the main looper until the condition holds, as the app's answers arrive. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Builds the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** All texts shown in a view tree, one line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}

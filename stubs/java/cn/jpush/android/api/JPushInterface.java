// Stand-in for the JPush SDK's JPushInterface (not the real SDK): no push service; init and
// debug mode are only remembered and logged, clearAllNotifications cancels the app's
// notifications through NotificationManager; the custom-message broadcast's action and extra keys.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPush";
    /** Broadcast of a custom (pushed) message, and its extras. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static volatile boolean debugMode, initialized;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
        Log.d(TAG, "debug mode " + debug);
    }

    public static void init(Context context) {
        initialized = true;
        Log.d(TAG, "init (stand-in, no push service)");
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }
}

// Stand-in for the SMS SDK's SMSSDK (not the real SDK). No SMS is sent: getVerificationCode
// makes a random 4-digit code, keeps it in memory and logs "verification code for <phone>: <code>"
// (tag "SMSSDK"); submitVerificationCode checks against it. Results go to the registered
// EventHandlers from a new background thread.
package cn.smssdk;

import android.util.Log;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    public static void initSDK(android.content.Context context, String appKey, String appSecret) {
        initSDK(context, appKey, appSecret, false);
    }

    /**
     * All four arguments are ignored and nothing is set up, so codes can be requested without any
     * init call; the real SDK uses the key and secret to identify the app to its service.
     */
    public static void initSDK(android.content.Context context, String appKey, String appSecret, boolean warnOnReadContact) {
        Log.d(TAG, "init (stand-in, no SMS is sent)");
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null) handlers.add(handler);
    }

    public static void unregisterAllEventHandler() {
        handlers.clear();
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(country + ":" + phone, code);
        Log.i(TAG, "verification code for " + phone + ": " + code);
        report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String key = country + ":" + phone;
        String sent = codes.get(key);
        if (sent != null && sent.equals(code)) {
            codes.remove(key);
            Map<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new Throwable("{\"status\":468,\"detail\":\"\u9a8c\u8bc1\u7801\u9519\u8bef\"}"));
        }
    }

    private static void report(int event, int result, Object data) {
        new Thread(() -> {
            for (EventHandler h : handlers) h.afterEvent(event, result, data);
        }, "SMSSDK").start();
    }
}

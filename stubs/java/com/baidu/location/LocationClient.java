// Stand-in for the Baidu location SDK's LocationClient (not the real SDK). No positioning:
// start() reads a fix from the system properties location.province, location.city,
// location.latitude, location.longitude, location.address (unset: null names/address and
// coordinates 4.9E-324, like a phone without a fix) and posts it to every registered listener
// on the main thread, then again every scanSpan ms until stop(). stop() cancels pending posts.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable deliver = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private BDLocation fix;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        fix = new BDLocation(System.getProperty("location.province"), System.getProperty("location.city"),
                number("location.latitude"), number("location.longitude"), System.getProperty("location.address"));
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private void deliver() {
        if (!started) return;
        for (BDLocationListener l : listeners) {
            if (!started) return; // a listener stopped the client
            l.onReceiveLocation(fix);
        }
        if (started && option.scanSpan > 0) handler.postDelayed(deliver, option.scanSpan);
    }

    private static double number(String key) {
        try {
            return Double.parseDouble(System.getProperty(key));
        } catch (RuntimeException e) {
            return Double.MIN_VALUE;
        }
    }
}

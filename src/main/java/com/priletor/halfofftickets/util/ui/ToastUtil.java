/*
 * Shows bottom-centered toasts through one shared Toast. The Toast is created lazily and reused on
 * every later call, so a new message replaces the current text instead of queuing a second toast.
 */
package com.priletor.halfofftickets.util.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.bamboo.utils.Logger;
import com.bamboo.utils.StringUtil;

public class ToastUtil {
    private static final String TAG = "ToastUtil";
    static Toast toast = null;

    public static void showText(Context context, int textIdResId) {
        // The resource id is resolved to a localized string before it is shown.
        showText(context, StringUtil.localizedString(context, textIdResId));
    }

    public static void showText(Context context, String text) {
        showText(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast
     */
    public static void showText(Context context, String text, int duration) {
        if (toast == null) {
            long startTime = System.currentTimeMillis();
            // Uses the application context, so the cached toast holds no reference to the caller's
            // Activity. Creation time is logged in milliseconds.
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
            long diffTime = System
                    .currentTimeMillis() - startTime;
            Logger.i(TAG, String.format("ToastUtil createToast %d ms", diffTime));
        }
        if (toast != null) {
            // Duration is reset only when it differs, so one instance serves both short and long
            // toasts.
            if (toast.getDuration() != duration) {
                toast.setDuration(duration);
            }
            toast.setText(text);
            // Re-applies bottom-center gravity but keeps the toast's existing offsets.
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, toast.getXOffset(), toast.getYOffset());
            toast.show();
        }
    }
}

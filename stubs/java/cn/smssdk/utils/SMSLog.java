// Stand-in for the SMS SDK's SMSLog (not the real SDK): writes warnings to android.util.Log.
package cn.smssdk.utils;

import android.util.Log;

public class SMSLog {
    private static final SMSLog INSTANCE = new SMSLog();

    public static SMSLog getInstance() { return INSTANCE; }

    public void w(Throwable t) {
        Log.w("SMSSDK", t);
    }
}

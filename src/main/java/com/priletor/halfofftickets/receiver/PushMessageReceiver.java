package com.priletor.halfofftickets.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.ui.activity.MainActivity;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

/**
 * Receives the push SDK's custom messages: each one raises the unread news count, and while the
 * main screen shows, tells it to refresh its badge.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String count = PropertyPersistanceUtil.getUnreadNewsCount();
            int unread = StringUtil.isEmptyOrNull(count) ? 0 : Integer.parseInt(count);
            PropertyPersistanceUtil.saveUnreadNewsCount(String.valueOf(unread + 1));

            if (MainActivity.isForeground) {
                Intent msgIntent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION);
                msgIntent.putExtra(MainActivity.KEY_TITLE, intent.getStringExtra(JPushInterface.EXTRA_TITLE));
                msgIntent.putExtra(MainActivity.KEY_MESSAGE, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
                msgIntent.putExtra(MainActivity.KEY_EXTRAS, intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
                context.sendBroadcast(msgIntent);
            }
        }
    }
}

/*
 * Broadcast receiver that passes every broadcast it receives to one delegate's login-changed
 * callback and does not read the intent's contents.
 */
package com.priletor.halfofftickets.logic.system.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SystemUserLoginNotification extends BroadcastReceiver {
	
	public static final String NOTIFICATION_NAME = "SystemUserLoginNotification";
	/**
	 * Set once by the constructor; a null delegate makes onReceive do nothing.
	 */
	protected ISystemUserLoginNotificationDelegate mDelegate = null;
	
	public SystemUserLoginNotification(ISystemUserLoginNotificationDelegate delegate) {
		mDelegate = delegate;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (mDelegate != null) {
			mDelegate.onSystemUserLoginChanged();
		}
	}
}

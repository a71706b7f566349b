/*
 * Callback contract for code that reacts when the logged-in system user changes.
 */
package com.priletor.halfofftickets.logic.system.notification;

public interface ISystemUserLoginNotificationDelegate {
	void onSystemUserLoginChanged();
}

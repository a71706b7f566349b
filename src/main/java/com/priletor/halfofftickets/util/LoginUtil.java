/*
 * Tracks the logged-in user through the system logic manager. saveLogined looks the user up by
 * login name and records them; isLogined and getLoginedUser read the stored name back;
 * deleteLogined clears it. doLogout also switches off auto-login in the saved properties, sets
 * shouldExit to false and finishes the activity.
 */
package com.priletor.halfofftickets.util;

import android.app.Activity;

import com.bamboo.commonlogic.exception.DaoManagerException;
import com.bamboo.utils.Logger;
import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.logic.portal.AppDaoManagerPortal;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.logic.system.model.SystemUser;

public class LoginUtil {

	private static final String TAG = "LoginUtil";
	
	/**
	 * A static flag that starts true; doLogout sets it to false just before finishing the
	 * activity, and nothing here sets it back.
	 */
	public static boolean shouldExit = true;
	
	public static void doLogout(Activity context){
		
		// The flag is stored as the text "false" because PropertyPersistanceUtil keeps every value
		// as a string.
		PropertyPersistanceUtil.saveIsLoginAuto("false");
		
		deleteLogined();
		
		shouldExit = false;
		
		context.finish();
	}
	
	public static boolean isLogined(){
		
		String loginName = AppLogicManagerPortal.systemLogicManager().getCurrentLoginedSystemUserName();
		return !StringUtil.isEmptyOrNull(loginName);
	}
	
	public static void saveLogined(String loginName){
		
		// An empty name, or a failed or empty lookup, leaves the current login untouched; DAO
		// errors are only logged.
		if(!StringUtil.isEmptyOrNull(loginName)){
			SystemUser user = null;
			try {
				user = AppDaoManagerPortal.systemUserDaoManager().findByPK(loginName);
			} catch (DaoManagerException e) {
				Logger.e(TAG, "DaoManagerException", e);
			}
			if(user != null){
				AppLogicManagerPortal.systemLogicManager().saveCurrentLoginedSystemUser(user);
			}
		}
		
	}
	public static void deleteLogined(){
		AppLogicManagerPortal.systemLogicManager().deleteCurrentLoginedSystemUser();
	}
	
	public static SystemUser getLoginedUser(){
		
		// When no one is logged in, the empty or null name still goes to findByPK, so callers must
		// be ready for a null user.
		String loginName = AppLogicManagerPortal.systemLogicManager().getCurrentLoginedSystemUserName();
		SystemUser user = null;
		try {
			user = AppDaoManagerPortal.systemUserDaoManager().findByPK(loginName);
		} catch (DaoManagerException e) {
			Logger.e(TAG, "DaoManagerException", e);
		}
		return user;
	}
	
}

/*
 * Typed get/save pairs over PropertyPersistanceManager, each bound to one fixed key name. Every
 * value is stored as a string, including flags and counts, so callers parse and format them. All
 * reads go through getString, which returns null for a key that was never saved. All writes go
 * through saveString, which returns setString's boolean result.
 */
package com.priletor.halfofftickets.util;

import com.bamboo.commonlogic.config.propertypersistance.PropertyPersistanceManager;

public final class PropertyPersistanceUtil {
	
	private static final String LOGINED_ID = "login_id";
	private static final String LOGINED_EMAIL = "login_email";
	private static final String LOGINED_TEL = "login_tel";
	private static final String LOGINED_PSW = "login_psw";
	private static final String LOGINED_NAME = "login_name";
	/**
	 * These three key names match DefaultConfigUtil's node names, and readSaveConfigs copies their
	 * saved values into DefaultConfig.
	 */
	private static final String HOST_NAME = "hostname";
	private static final String PORT = "port";
	private static final String ORG_NAME = "org";

	/**
	 * The flags are saved as text, e.g. LoginUtil.doLogout writes "false" under is_login_auto.
	 */
	private static final String IS_REMEMBER_PSW = "is_remember_psw";
	private static final String IS_LOGINED_AUTO = "is_login_auto";
	
	/**
	 * The user/psw keys are separate from the login_name/login_psw keys, so the two pairs are
	 * saved and read independently.
	 */
	private static final String USER_NAME = "user";
	private static final String USER_PSW = "psw";
	
	/**
	 * The count is stored as a string; callers must convert it to and from a number.
	 */
	private static final String UNREAD_NEWS_COUNT = "unread_news_count";
	
	private static final String LOC_PROVINCE = "loc_province";
	private static final String LOC_CITY = "loc_city";
	private static final String LOC_AREA = "loc_area";
	
	public static String getLocProvince(){
		return getString(LOC_PROVINCE);
	}
	
	public static boolean saveLocProvince(String province){
		return saveString(LOC_PROVINCE, province);
	}
	
	public static String getLocCity(){
		return getString(LOC_CITY);
	}
	
	public static boolean saveLocCity(String city){
		return saveString(LOC_CITY, city);
	}
	
	public static String getLocArea(){
		return getString(LOC_AREA);
	}
	
	public static boolean saveLocArea(String area){
		return saveString(LOC_AREA, area);
	}
	
	public static String getHostName(){
		return getString(HOST_NAME);
	}
	
	public static boolean saveHostName(String hostName){
		return saveString(HOST_NAME, hostName);
	}
	
	public static String getPort(){
		return getString(PORT);
	}
	
	public static boolean savePort(String port){
		return saveString(PORT, port);
	}
	
	public static String getOrgName(){
		return getString(ORG_NAME);
	}
	
	public static boolean saveOrgName(String orgName){
		return saveString(ORG_NAME, orgName);
	}
	
	public static String getUserName(){
		return getString(USER_NAME);
	}
	
	public static boolean saveUserName(String userName){
		return saveString(USER_NAME, userName);
	}
	
	public static String getUserPsw(){
		return getString(USER_PSW);
	}
	
	public static boolean saveUserPsw(String psw){
		return saveString(USER_PSW, psw);
	}
	
	public static String getIsRememberPsw(){
		return getString(IS_REMEMBER_PSW);
	}
	
	public static boolean saveIsRememberPsw(String isRememberPsw){
		return saveString(IS_REMEMBER_PSW, isRememberPsw);
	}
	
	public static String getIsLoginAuto(){
		return getString(IS_LOGINED_AUTO);
	}
	
	public static boolean saveIsLoginAuto(String isLoginAuto){
		return saveString(IS_LOGINED_AUTO, isLoginAuto);
	}
	
	
	public static boolean saveLoginId(String loginId) {
        return saveString(LOGINED_ID, loginId);
	}
	public static String getLoginId(){
        return getString(LOGINED_ID);
	}
	
	public static String getLoginName(){
		return getString(LOGINED_NAME);
	}
	
	public static boolean saveLoginName(String loginName){
		return saveString(LOGINED_NAME, loginName);
	}
	
	public static String getLoginEmail(){
		return getString(LOGINED_EMAIL);
	}
	
	public static boolean saveLoginEmail(String loginEmail){
		return saveString(LOGINED_EMAIL, loginEmail);
	}
	public static boolean saveLoginTel(String loginTel) {
        return saveString(LOGINED_TEL, loginTel);
	}
	public static String getLoginTel(){
        return getString(LOGINED_TEL);
	}
	
	public static String getLoginPsw(){
        return getString(LOGINED_PSW);
	}
	
	public static boolean saveLoginPsw(String loginPsw){
        return saveString(LOGINED_PSW, loginPsw);
	}
	
	public static String getUnreadNewsCount(){
		return getString(UNREAD_NEWS_COUNT);
	}
	
	public static boolean saveUnreadNewsCount(String unreadNewsCount){
		
		return saveString(UNREAD_NEWS_COUNT, unreadNewsCount);
	}
	
	/**
	 * Every save method goes through here and returns whatever the manager's setString reports.
	 */
	private static boolean saveString(String key, String value) {
		return PropertyPersistanceManager.getInstance().setString(key, value);
	}
	
	/**
	 * The null default means a key that was never saved reads as null; readSaveConfigs, for
	 * example, passes that null on to DefaultConfig.
	 */
	private static String getString(String key){
        return PropertyPersistanceManager.getInstance().getString(key, null);
	}
	
}

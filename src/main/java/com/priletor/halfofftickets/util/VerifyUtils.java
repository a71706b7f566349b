package com.priletor.halfofftickets.util;

/**
 * Input checks of the forms. Every check is false for null.
 */
public final class VerifyUtils {

	/**
	 * A mainland mobile number: 11 digits starting with 13-19.
	 */
	public static boolean isMobileNumber(String s) {
		return s != null && s.matches("1[3-9]\\d{9}");
	}

	public static boolean isLength(String s, int min, int max) {
		return s != null && s.length() >= min && s.length() <= max;
	}

	/**
	 * Letters and digits only.
	 */
	public static boolean isPassword(String s) {
		return s != null && s.matches("[A-Za-z0-9]+");
	}

	public static boolean isEmail(String s) {
		return s != null && s.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
	}
}

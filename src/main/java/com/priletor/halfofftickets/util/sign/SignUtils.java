/*
 * Holds the SMS service's app key and app secret as string constants.
 */
package com.priletor.halfofftickets.util.sign;

/**
 * 短信服务的应用凭据
 */
public class SignUtils {

    public static final String SMS_APPKEY = "YOUR_SMS_APPKEY";
    public static final String SMS_APPSECRET = "YOUR_SMS_APPSECRET";
}

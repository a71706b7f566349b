/*
 * Holds the string keys used for the waterperiod and watersubject ids.
 */
package com.priletor.halfofftickets.util;

public class ModulePKConst {

    public static final String WATERPERIOD_ID = "waterperiod_id";
    public static final String WATERSUBJECT_ID = "watersubject_id";

}

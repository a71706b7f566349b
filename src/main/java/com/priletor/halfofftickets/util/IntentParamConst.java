/*
 * Shared request codes for activity-result round trips and extra keys for passing values between
 * screens. Request codes are ints grouped by feature in ranges such as 1001–1012, 1101–1112 and
 * 1211–1214, plus 1980 and 1981. Extra keys are strings whose values are the lowercase field
 * names, so the sender and the receiver must use the same constant.
 */
package com.priletor.halfofftickets.util;

/**
 * 意图参数
 */
public class IntentParamConst {

    public final static int REQUEST_FINISH_TO_MAINPANE = 1980;
    public final static int REQUEST_FINISH_TO_LIST = 1981;
    /**
     * Three list-select codes that differ only in their last digit let one caller tell the results
     * of up to three list pickers apart.
     */
    public final static int REQUEST_LIST_SELECT = 1010;//列表选择,主要为返回界面时调用
    public final static int REQUEST_LIST_SELECT1 = 1011;//列表选择,主要为返回界面时调用
    public final static int REQUEST_LIST_SELECT2 = 1012;//列表选择,主要为返回界面时调用
    public final static int REQUEST_ACTIVITY_DATA_FEEDBACK = 1001;
    public final static int REQUEST_ACTIVITY_DATA_FEEDBACK2 = 1002;
    public final static int REQUEST_ACTIVITY_DATA_SCHOOL = 1003;

    /**
     * These text keys name intent extras; changing a value breaks any screen that reads the old
     * key.
     */
    public final static String CATEGORY_ID = "category_id";
    public final static String USER_ID = "user_id";
    public final static String ACCOUNT_ID = "account_id";
    public final static String SCHEME_ID = "scheme_id";
    public final static String NAV_TITLE = "nav_title";

    /**
     * Photo codes sit in the 1101–1112 range, apart from the list and location codes, so they
     * cannot clash in one result handler.
     */
    public final static int REQUEST_PHOTO_IMAGE = 1101;
    public final static int REQUEST_PHOTO_CUT = 1102;
    public final static int REQUEST_PHOTO_VIEW_SINGLE = 1111;
    public final static int REQUEST_PHOTO_VIEW_MULTI = 1112;

    public final static String INFO_ID = "info_id";
    public final static String INFO_TYPE = "info_type";
    public final static String MESSAGE_TITLE = "message_title";
    public final static String MESSAGE_CONTENT = "message_content";

    public final static String WEB_URL = "web_url";

    public final static String LOCATION_REGION_TYPE = "location_region_type";
    public final static String LOCATION_PROVINCE = "location_province";
    public final static String LOCATION_CITY = "location_city";
    public final static String LOCATION_AREA = "location_area";

    public final static String LOCATION_LONGITUDE = "location_longitude";
    public final static String LOCATION_LATITUDE = "location_latitude";
    public final static String LOCATION_ADDRESS = "location_address";

    /**
     * Region codes 1211–1214 pair with the LOCATION_ region, province, city and area extra keys
     * above.
     */
    public final static int REQUEST_LOCATION_REGION = 1211;
    public final static int REQUEST_LOCATION_REGION_PROVINCE = 1212;
    public final static int REQUEST_LOCATION_REGION_CITY = 1213;
    public final static int REQUEST_LOCATION_REGION_AREA = 1214;

}

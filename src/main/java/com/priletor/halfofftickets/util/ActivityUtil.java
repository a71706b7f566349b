/*
 * Static helpers for moving between screens. Each method builds an explicit Intent, puts
 * screen-specific extras under string keys the target activity reads, and starts it through the
 * private helpers at the bottom. Most then call startSlideLeft to replace the default transition.
 * startSlideLeft and startActivityForResult cast the Context to Activity, so methods using them
 * need an Activity context; the CleanTop variants set NEW_TASK and CLEAR_TOP, overwriting any
 * flags already on the Intent.
 */
package com.priletor.halfofftickets.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.activity.MainActivity;
import com.priletor.halfofftickets.ui.activity.WebViewActivity;
import com.priletor.halfofftickets.ui.activity.base.BaseFragment;
import com.priletor.halfofftickets.ui.activity.business.OrderBookActivity;
import com.priletor.halfofftickets.ui.activity.business.OrderListActivity;
import com.priletor.halfofftickets.ui.activity.business.ProductListActivity;
import com.priletor.halfofftickets.ui.activity.business.ProductListNearbyActivity;
import com.priletor.halfofftickets.ui.activity.business.ProductListSearchActivity;
import com.priletor.halfofftickets.ui.activity.business.common.BaseNoteBookActivity;
import com.priletor.halfofftickets.ui.activity.business.common.NewsListActivity;
import com.priletor.halfofftickets.ui.activity.business.common.choose.AreaListActivity;
import com.priletor.halfofftickets.ui.activity.business.common.choose.CityListActivity;
import com.priletor.halfofftickets.ui.activity.business.common.choose.ProvinceListActivity;
import com.priletor.halfofftickets.ui.activity.business.common.user.FindPasswordActivity;
import com.priletor.halfofftickets.ui.activity.business.common.user.LoginActivity;
import com.priletor.halfofftickets.ui.activity.business.common.user.PersonalCenterActivity;
import com.priletor.halfofftickets.ui.activity.business.common.user.PersonalDataEditActivity;
import com.priletor.halfofftickets.ui.activity.business.common.user.RegisterActivity;
import com.priletor.halfofftickets.ui.activity.business.common.user.ResetPasswordActivity;

/**
 * Application公共工具类
 * 
 */
public final class ActivityUtil
{
	
	/**
	 * 主页
	 */
	public static void startActivityMain(Context context)
	{
		// Starts the main screen without the slide animation.
		Intent intent = getIntent(context, MainActivity.class);
		startActivity(context, intent);
	}
	
	/**
	 * 主页(清除)
	 */
	public static void startActivityMainCleanTop(Context context)
	{
		Intent intent = getIntent(context, MainActivity.class);
		startActivityCleanTop(context, intent);
	}
	
	public static void startActivityOrderBook(Context context, String dataID)
	{
		Intent intent = getIntent(context, OrderBookActivity.class);
		// The target screen reads the item id from the "info_id" extra.
		intent.putExtra("info_id", dataID);
		startActivity(context, intent);
		// The transition override has to come right after startActivity for Android to apply it to
		// this launch.
		startSlideLeft(context);
	}
	
	/**
	 * 产品列表
	 */
	public static void startActivityProductList(Context context, String userID)
	{
		Intent intent = getIntent(context, ProductListActivity.class);
		intent.putExtra("user_id", userID);
		startActivity(context, intent);
		startSlideLeft(context);
	}
	
	/**
	 * 搜索列表
	 */
	public static void startActivityProductListSearch(Context context, String userID)
	{
		Intent intent = getIntent(context, ProductListSearchActivity.class);
		intent.putExtra("user_id", userID);
		// Unlike the other list screens, search opens with the default transition.
		startActivity(context, intent);
	}
	
	/**
	 * 附近列表
	 */
	public static void startActivityProductListNearby(Context context, String userID)
	{
		Intent intent = getIntent(context, ProductListNearbyActivity.class);
		intent.putExtra("user_id", userID);
		startActivity(context, intent);
		startSlideLeft(context);
	}
	
	/**
	 * 订单列表
	 * 
	 */
	public static void startActivityOrderList(Context context, String userID)
	{
		Intent intent = getIntent(context, OrderListActivity.class);
		intent.putExtra("user_id", userID);
		startActivity(context, intent);
		startSlideLeft(context);
	}
	
	/**
	 * 资讯列表
	 */
	public static void startActivityNewsList(Context context, String userID)
	{
		Intent intent = getIntent(context, NewsListActivity.class);
		intent.putExtra("user_id", userID);
		startActivity(context, intent);
		startSlideLeft(context);
	}
	
	/**
	 * 资讯信息
	 * 
	 */
	public static void startActivityNews(Context context, String title, String newsID)
	{
		// The URL is plain concatenation with no separator added or encoding, so the configured
		// base must end with a slash; for a newsID of 42 it ends in
		// "app_web/news.php?publish_id=42".
		String url = DefaultConfigUtil.getConfigWebUrl() + "app_web/news.php?publish_id=" + newsID;
		startActivityWebView(context, title, url);
	}
	
	/**
	 * 景点信息
	 * 
	 */
	public static void startActivitySpot(Context context, String title, String spotID)
	{
		// The spot id is sent as publish_id to the same page as news.
		String url = DefaultConfigUtil.getConfigWebUrl() + "app_web/news.php?publish_id=" + spotID;
		startActivityWebView(context, title, url);
	}
	
	/**
	 * 资讯信息(清除)
	 */
	public static void startActivityNewsCleanTop(Context context, String title, String newsID)
	{
		String url = DefaultConfigUtil.getConfigWebUrl() + "app_web/news.php?publish_id=" + newsID;
		// Goes through the CleanTop web view path, so no slide animation is applied.
		startActivityWebViewCleanTop(context, title, url);
	}
	
	/**
	 * 用户信息
	 * 
	 */
	public static void startActivityPersonalCenter(Context context)
	{
		Intent intent = getIntent(context, PersonalCenterActivity.class);
		startActivity(context, intent);
		startSlideLeft(context);
	}
	
	/**
	 * request_code is both the request code and an int extra under "message_title"; name goes
	 * under "message_content" and dataType under "info_type". The result comes back to the calling
	 * activity's onActivityResult.
	 */
	public static void startActivityPersonalDataEdit(Context context, int request_code, String userID, String title, String name, int dataType)
	{
		Intent intent = getIntent(context, PersonalDataEditActivity.class);
		intent.putExtra("user_id", userID);
		intent.putExtra("nav_title", title);
		intent.putExtra("message_title", request_code);
		intent.putExtra("message_content", name);
		intent.putExtra("info_type", dataType);
		startActivityForResult(context, intent, request_code);
		startSlideLeft(context);
	}
	
	/**
	 * Started through the fragment, so the result reaches the fragment's onActivityResult; context
	 * is still cast to Activity for the animation.
	 */
	public static void startActivityPersonalDataEdit(Context context, BaseFragment fragment, int request_code, String userID, String title, String name, int dataType)
	{
		Intent intent = getIntent(context, PersonalDataEditActivity.class);
		intent.putExtra("user_id", userID);
		intent.putExtra("nav_title", title);
		intent.putExtra("message_title", request_code);
		intent.putExtra("message_content", name);
		intent.putExtra("info_type", dataType);
		fragment.startActivityForResult(intent, request_code);
		startSlideLeft(context);
	}
	
	
	
	/**
	 * "登录"
	 * 
	 */
	public static void startActivityLogin(Context context)
	{
		Intent intent = new Intent(context, LoginActivity.class);
		// setFlags with only CLEAR_TOP: if a login screen already exists in the task, the
		// activities above it are closed. No slide animation follows.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(context, intent);
	}
	
	
	
	/**
	 * "注册"
	 * 
	 */
	public static void startActivityRegister(Context context)
	{
		// No flags and no custom transition.
		Intent intent = new Intent(context, RegisterActivity.class);
		startActivity(context, intent);
	}
	
	
	/**
	 * "找回密码"
	 * 
	 */
	public static void startActivityFindPassword(Context context)
	{
		Intent intent = getIntent(context, FindPasswordActivity.class);
		startActivity(context, intent);
		startSlideLeft(context);
	}
	
	
	
	/**
	 * "重置密码"
	 */
	public static void startActivityResetPassword(Context context)
	{
		Intent intent = getIntent(context, ResetPasswordActivity.class);
		startActivity(context, intent);
		startSlideLeft(context);
	}
	

	/**
	 * "网页"
	 * 
	 */
	public static void startActivityWebView(Context context, String title, String url)
	{
		// The web screen reads its title from "nav_title" and the page from "web_url".
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("nav_title", title);
		intent.putExtra("web_url", url);
		startActivity(context, intent);
		startSlideLeft(context);
	}
	
	/**
	 * "网页"
	 * 
	 */
	public static void startActivityWebViewCleanTop(Context context, String title, String url)
	{
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("nav_title", title);
		intent.putExtra("web_url", url);
		// NEW_TASK and CLEAR_TOP are set by the helper, and no slide animation follows.
		startActivityCleanTop(context, intent);
	}
	
	
	/**
	 * "留言"
	 * 
	 */
	public static void startActivityNoteBook(Context context, int request_code, String userID, String title, String content)
	{
		// Uses the same extra keys as the data edit screen, with content under "message_content"
		// and request_code also stored under "message_title".
		Intent intent = getIntent(context, BaseNoteBookActivity.class);
		intent.putExtra("user_id", userID);
		intent.putExtra("nav_title", title);
		intent.putExtra("message_title", request_code);
		intent.putExtra("message_content", content);
		startActivityForResult(context, intent, request_code);
		startSlideLeft(context);
	}
	
	
	/**
	 * "省份"
	 * 
	 */
	public static void startActivityProvinceList(Context context, int request_code, int info_type)
	{
		Intent intent = getIntent(context, ProvinceListActivity.class);
		// info_type goes under "location_region_type"; the chosen region comes back through
		// onActivityResult with request_code.
		intent.putExtra("location_region_type", info_type);
		startActivityForResult(context, intent, request_code);
		startSlideLeft(context);
	}
	
	/**
	 * "省份"
	 * 
	 */
	public static void startActivityProvinceList(Context context, BaseFragment fragment, int request_code, int info_type)
	{
		Intent intent = getIntent(context, ProvinceListActivity.class);
		intent.putExtra("location_region_type", info_type);
		// Result is delivered to the fragment rather than its activity.
		fragment.startActivityForResult(intent, request_code);
		startSlideLeft(context);
	}
	
	/**
	 * "城市"
	 * 
	 */
	public static void startActivityCityList(Context context, int request_code, int info_type, String province)
	{
		Intent intent = getIntent(context, CityListActivity.class);
		// The selected province narrows the city list; the region type is passed on the same way
		// as for provinces.
		intent.putExtra("location_province", province);
		intent.putExtra("location_region_type", info_type);
		startActivityForResult(context, intent, request_code);
		startSlideLeft(context);
	}
	
	/**
	 * "区域"
	 * 
	 */
	public static void startActivityAreaList(Context context, int request_code, String province, String city)
	{
		Intent intent = getIntent(context, AreaListActivity.class);
		// Province and city together pick the areas shown.
		intent.putExtra("location_province", province);
		intent.putExtra("location_city", city);
		startActivityForResult(context, intent, request_code);
		startSlideLeft(context);
	}
	
	/**
	 * 桌面
	 */
	public static void startActivityDestop(Context context)
	{
		// Opens the home launcher with ACTION_MAIN and CATEGORY_HOME; the app's activities stay in
		// their task in the background.
		Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK lets the launcher start from any Context; RESET_TASK_IF_NEEDED applies when the
        // target task is brought forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(context, intent);
	}
	
	private static Intent getIntent(Context context, Class<?> cls)
	{
		return new Intent(context, cls);
	}
	
	private static void startActivity(Context context, Intent intent)
	{
		context.startActivity(intent);
	}
	
	/**
	 * setFlags replaces any flags already on the Intent instead of adding to them.
	 */
	private static void startActivityCleanTop(Context context, Intent intent)
	{
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	/**
	 * Throws ClassCastException if context is not an Activity, such as an application context.
	 */
	private static void startActivityForResult(Context context, Intent intent, int requestCode)
	{
		((Activity) context).startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Replaces the default transition with the slide-left enter and exit animations; also requires
	 * an Activity context.
	 */
	private static void startSlideLeft(Context context)
	{
		((Activity) context).overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}
	
	
}

/*
 * Screen that shows a web page whose address comes from the intent, with an optional title in the
 * navigation bar. initParams reads the "nav_title" and "web_url" extras. onCreate widens the side
 * areas of the navigation bar, sets up the WebView in initViews and then loads the page in
 * reloadData, so initViews must run before reloadData. A load error replaces the page body with a
 * centred not-found notice, and the WebView is destroyed together with the activity.
 */
package com.priletor.halfofftickets.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.activity.base.BaseActivity;

/**
 * <p>Title: WebViewActivity</p>
 * <p>Description: 内容显示</p>
 */
public class WebViewActivity extends BaseActivity
{

	protected WebView mWebView;

	protected String mTitle, mUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		{
			// Both side areas get a layout weight of 300, giving them equal shares of the bar; the
			// two brace blocks only keep their local variables apart.
			LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) mNavigationBar
					.getmLeftArea().getLayoutParams();
			layoutParams.weight = 300f;
			mNavigationBar.getmLeftArea().setLayoutParams(layoutParams);
		}

		{
			LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) mNavigationBar
					.getmRightArea().getLayoutParams();
			layoutParams.weight = 300f;
			mNavigationBar.getmRightArea().setLayoutParams(layoutParams);
		}

		initViews();
		reloadData();
	}

	@Override
	protected int getContentViewResId()
	{
		return R.layout.activity_webview;
	}

	protected String getActivityTitle()
	{
		return null;
	}

	@Override
	protected void initParams()
	{
		mTitle = getIntentString("nav_title");
		mUrl = getIntentString("web_url");
	}

	public void initViews()
	{
		mWebView = (WebView) findViewById(R.id.id_common_webview);
		WebViewClient webViewClient = new WebViewClient()
		{
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				// On a load error, a JavaScript URL rewrites the page body with a centred "Page No
				// Found !" notice; this works only because JavaScript is enabled below.
				String error = "javascript:document.body.innerHTML=\"<div style='text-align: center;vertical-align: middle;height: 20%;overflow: auto;margin: auto;position: absolute;top: 0;left: 0;bottom: 0;right: 0;'>Page No Found !</div>\"";
				view.loadUrl(error);
			}
		};
		mWebView.setWebViewClient(webViewClient);

		WebSettings wSet = mWebView.getSettings();
		// Scripts must be enabled both for the pages themselves and for the error notice above.
		wSet.setJavaScriptEnabled(true);
		wSet.setPluginState(WebSettings.PluginState.ON);
		// 设置此属性，可任意比例缩放
		wSet.setUseWideViewPort(true);
		// 设置可以访问文件
		wSet.setAllowFileAccess(true);
		// 当加载的网页需要重新定义宽高，最好设置为true
		wSet.setLoadWithOverviewMode(true);
		wSet.setDisplayZoomControls(false);
	}

	public void reloadData()
	{
		// If the intent carries no title, the navigation bar keeps its current title.
		if (!StringUtil.isEmptyOrNull(mTitle))
		{
			mNavTitleView.setTitle(mTitle);
		}
		mWebView.loadUrl(mUrl);
	}

	protected void onNavigationBarLeftAreaClick(View view)
	{
		super.onNavigationBarLeftAreaClick(view);
		// Leaving through the left navigation area uses a slide-right animation.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	@Override
	protected void onDestroy()
	{
		// The WebView is destroyed and its reference cleared before the base class tears down the
		// activity.
		mWebView.destroy();
		mWebView = null;
		super.onDestroy();
	}
}

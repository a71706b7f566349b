/*
 * Shows one web page in a pull-to-refresh WebView, with the title and address taken from the
 * intent extras nav_title and web_url, which initParams reads into mTitle and mUrl.
 * onActivityCreated first balances the navigation bar side areas. It then runs initViews to
 * configure the WebView and reloadData to set the title and load mUrl. The WebView is destroyed
 * together with the fragment's view.
 */
package com.priletor.halfofftickets.ui.fragment.base;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bamboo.utils.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.activity.base.BaseFragment;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarItemFactory;

/**
 * WebView基类
 */
public class PullWebviewFragment extends BaseFragment
{
	protected PullToRefreshWebView mPullRefreshWebView = null;
	
	/**标题*/
	protected String mTitle;
	/**链接*/
	protected String mUrl;
	/**webView*/
	protected WebView mWebView;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState == null || !savedInstanceState.getBoolean("isConflict", false))
		{
			LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) mNavigationBar.getmLeftArea().getLayoutParams();
			// Both side areas get the same weight, so they split any spare width in the bar
			// equally.
			leftLayoutParams.weight = 300;
			mNavigationBar.getmLeftArea().setLayoutParams(leftLayoutParams);
			LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) mNavigationBar.getmRightArea().getLayoutParams();
			rightLayoutParams.weight = 300;
			mNavigationBar.getmRightArea().setLayoutParams(rightLayoutParams);
			initViews();
			reloadData();
		}
	}
	
	@Override
	protected void initParams()
	{
		mTitle = getIntentString("nav_title");
		mUrl = getIntentString("web_url");
	}
	
	/**
	 * 初始化view
	 */
	public void initViews()
	{
		mPullRefreshWebView = (PullToRefreshWebView) getView().findViewById(R.id.pull_refresh_webview);
		mWebView = mPullRefreshWebView.getRefreshableView();
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				// On a load error, the page body is replaced in place by a centered message; this
				// javascript: URL only runs because JavaScript is enabled below.
				String errorHtml = "javascript:document.body.innerHTML=\"<div style='text-align: center;vertical-align: middle;height: 20%;overflow: auto;margin: auto;position: absolute;top: 0;left: 0;bottom: 0;right: 0;'>Page No Found !</div>\"";
				view.loadUrl(errorHtml);
			}
		});
		
		WebSettings wSet = mWebView.getSettings();
		wSet.setJavaScriptEnabled(true);
		wSet.setPluginState(WebSettings.PluginState.ON);
		wSet.setUseWideViewPort(true);
		wSet.setAllowFileAccess(true);
		wSet.setLoadWithOverviewMode(true);
		wSet.setDisplayZoomControls(false);
		// This later call overrides the setUseWideViewPort(true) above, so the wide viewport ends
		// up off.
		wSet.setUseWideViewPort(false);
		wSet.setBuiltInZoomControls(false);
		wSet.setSupportZoom(false);
	}
	
	/**
	 * 加载数据
	 */
	public void reloadData()
	{
		// An empty title keeps whatever the title view already shows.
		if (!StringUtil.isEmptyOrNull(mTitle))
		{
			mNavTitleView.setTitle(mTitle);
		}
		mWebView.loadUrl(mUrl);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected String getFragmentTitle()
	{
		return null;
	}
	
	@Override
	protected int getContentViewResId()
	{
		// The layout must contain pull_refresh_webview, which initViews looks up.
		return R.layout.activity_common_pullwebview;
	}
	
	@Override
	protected NavigationBarItemFactory.ENavigationBarItemType getNavigationBarItemType()
	{
		return NavigationBarItemFactory.ENavigationBarItemType.NONE;
	}
	
	@Override
	public void onDestroyView()
	{
		// destroy releases the WebView's resources, and the field is nulled so the fragment holds
		// no reference past its view.
		mWebView.destroy();
		mWebView = null;
		super.onDestroyView();
	}
}

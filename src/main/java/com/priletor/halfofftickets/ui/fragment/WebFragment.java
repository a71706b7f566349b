/*
 * Displays a web page in a WebView, with the URL and an optional navigation title taken from
 * intent extras. initParams reads both values. onActivityCreated widens the navigation bar's side
 * areas, configures the WebView and then loads the URL. onDestroyView destroys the WebView before
 * the base view teardown.
 */
package com.priletor.halfofftickets.ui.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.activity.base.BaseFragment;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarItemFactory;
import com.priletor.halfofftickets.util.IntentParamConst;

public class WebFragment extends BaseFragment {

	private String mTitle = null;
	private String mUrl = null;

	private WebView mWebView = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (null != savedInstanceState && savedInstanceState.getBoolean("isConflict", false)) {
			return;
		}

		// The left and right areas both get weight 300, so the bar's LinearLayout gives them equal
		// shares of its spare width.
		LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) mNavigationBar.getmLeftArea().getLayoutParams();
		leftLayoutParams.weight = 300;
		mNavigationBar.getmLeftArea().setLayoutParams(leftLayoutParams);

		LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) mNavigationBar.getmRightArea().getLayoutParams();
		rightLayoutParams.weight = 300;
		mNavigationBar.getmRightArea().setLayoutParams(rightLayoutParams);

		initViews();
		reloadData();
	}

	@Override
	protected void initParams() {
		mTitle = getIntentString(IntentParamConst.NAV_TITLE);
		mUrl = getIntentString(IntentParamConst.WEB_URL);
	}

	public void initViews() {
		mWebView = (WebView) getView().findViewById(R.id.id_common_webview);
		// When a load fails, the page body is replaced with a centred "Page No Found !" notice
		// through a javascript: URL.
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// 在webview 加载页面错误时在页面中显示提示
				view.loadUrl("javascript:document.body.innerHTML=\"<div style='" + "text-align: center;" + "vertical-align: middle;" + "height: 20%;" + "overflow: auto;" + "margin: auto;" + "position: absolute;" + "top: 0;" + "left: 0;" + "bottom: 0;" + "right: 0;" + "'>Page No Found !</div>\"");
			}
		});
		WebSettings wSet = mWebView.getSettings();
		// JavaScript must be on for the page and also for the javascript: error notice injected
		// above.
		wSet.setJavaScriptEnabled(true);
		wSet.setPluginState(WebSettings.PluginState.ON);
		wSet.setUseWideViewPort(true);
		wSet.setAllowFileAccess(true); // 设置允许访问文件数据
		wSet.setLoadWithOverviewMode(true);// 页面缩放至适合屏幕宽度
		wSet.setDisplayZoomControls(false);// 去除缩放控件
	}

	public void reloadData() {
		// getFragmentTitle returns null, so the bar shows a title only when the intent supplied a
		// non-empty one.
		if (!StringUtil.isEmptyOrNull(mTitle)) {
			mNavTitleView.setTitle(mTitle);
		}

		// mUrl is loaded exactly as it came from the intent.
		mWebView.loadUrl(mUrl);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.activity_webview;
	}

	@Override
	protected NavigationBarItemFactory.ENavigationBarItemType getNavigationBarItemType() {
		return NavigationBarItemFactory.ENavigationBarItemType.NONE;
	}

	@Override
	public void onDestroyView() {
		// Frees the WebView's resources and drops the reference before the base class tears down
		// the view.
		mWebView.destroy();
		mWebView = null;

		super.onDestroyView();
	}

	@Override
	protected String getFragmentTitle() {
		return null;
	}
}

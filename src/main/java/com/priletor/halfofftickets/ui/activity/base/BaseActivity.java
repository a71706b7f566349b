package com.priletor.halfofftickets.ui.activity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bamboo.utils.Logger;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.view.common.navigation.INavigationBarItemDelegate;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBar;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarItem;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarItemFactory;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarTitle;

/**
 * the activity base class with navigation bar
 */
public abstract class BaseActivity extends FragmentActivity implements INavigationBarItemDelegate {
	private static final String TAG = "BaseActivity";

	// 头部的导航条
	protected NavigationBar mNavigationBar = null;
	protected NavigationBarTitle mNavTitleView = null;
	protected NavigationBarItem mNavItemRight = null;
	protected String mTitle = null;

	/**
	 * initParams runs before the content view and the title are built, so both may use the
	 * intent extras it reads.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initParams();

		int layoutResId = this.getContentViewResId();
		if (layoutResId < 1) {
			Logger.w(TAG, String.format("the activity(%s) content view resId is null, please check function getContentViewResId()", this.getClass().getSimpleName()));
		} else {
			setContentView(layoutResId);
		}
		initNavigationBar();
	}

	protected abstract int getContentViewResId();

	protected abstract void initParams();

	/**
	 * 获取Activity标题
	 */
	protected String getActivityTitle() {
		return null;
	}

	/**
	 * 获取导航条左边栏按钮类型
	 */
	protected NavigationBarItemFactory.ENavigationBarItemType getNavigationBarLeftItemType() {
		return NavigationBarItemFactory.ENavigationBarItemType.BACK;
	}

	/**
	 * 获取导航条右边栏按钮类型
	 */
	protected NavigationBarItemFactory.ENavigationBarItemType getNavigationBarRightItemType() {
		return NavigationBarItemFactory.ENavigationBarItemType.NONE;
	}

	public String getItemRightText() {
		return null;
	}

	protected String getIntentString(String key) {
		return getIntent().getStringExtra(key);
	}

	protected int getIntentInteger(String key, int defaultValue) {
		return getIntent().getIntExtra(key, defaultValue);
	}

	/**
	 * The right item is built even for NONE, so subclasses may always set its text; it is
	 * attached only when it is shown.
	 */
	private void initNavigationBar() {
		NavigationBarItem navItemLeft = NavigationBarItemFactory.getInstance().getNavigationBarItem(this,
				getNavigationBarLeftItemType());
		mNavItemRight = NavigationBarItemFactory.getInstance().getNavigationBarItem(this,
				getNavigationBarRightItemType());
		mNavItemRight.setItemText(getItemRightText());

		mNavigationBar = (NavigationBar) findViewById(R.id.id_navigationbar);
		if (null != mNavigationBar) {
			if (navItemLeft.getmBarItemType() != NavigationBarItemFactory.ENavigationBarItemType.NONE) {
				mNavigationBar.setLeftItemView(navItemLeft);
				mNavigationBar.setmLeftAreaDelegate(this);
			}

			mNavTitleView = (NavigationBarTitle) View.inflate(this, R.layout.view_navigationbar_title, null);
			mNavTitleView.setTitle(getActivityTitle());
			mNavigationBar.setTitleView(mNavTitleView);
			mNavigationBar.setmTitleAreaDelegate(this);

			if (mNavItemRight.getmBarItemType() != NavigationBarItemFactory.ENavigationBarItemType.NONE) {
				mNavigationBar.setRightItemView(mNavItemRight);
				mNavigationBar.setmRightAreaDelegate(this);
			}
		}
	}

	@Override
	public void onNavigationBarItemClick(View aSender, NavigationBar.ENavigationBarArea aTriggerArea) {
		switch (aTriggerArea) {
		case LEFT:
			onNavigationBarLeftAreaClick(aSender);
			break;
		case TITLE:
			onNavigationBarTitleAreaClick(aSender);
			break;
		case RIGHT:
			onNavigationBarRightAreaClick(aSender);
			break;
		default:
			break;
		}
	}

	protected void onNavigationBarLeftAreaClick(View aSender) {
		finish();
	}

	protected void onNavigationBarTitleAreaClick(View aSender) {

	}

	protected void onNavigationBarRightAreaClick(View aSender) {

	}
}

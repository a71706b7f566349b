/*
 * Base for fragments with a top navigation bar. onCreateView inflates the layout named by
 * getContentViewResId. onActivityCreated then looks for the bar and fills its left item, title and
 * right item from the subclass hooks. The bar reports clicks through onNavigationBarItemClick,
 * which routes each one to an empty left, title or right handler that subclasses may override. A
 * layout id below 1 yields no root view, and then the bar setup is skipped.
 */
package com.priletor.halfofftickets.ui.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bamboo.utils.Logger;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.view.common.navigation.INavigationBarItemDelegate;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBar;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarItem;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarItemFactory;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarTitle;

/**
 * the fragment base class with navigation bar
 */
public abstract class BaseNavFragment extends Fragment implements INavigationBarItemDelegate{
	private static final String TAG = "BaseNavFragment";

	// 头部的导航条
	protected NavigationBar mNavigationBar = null;
	/**
	 * Title view built in initNavigationBar. It stays null when the layout has no navigation bar.
	 */
	protected NavigationBarTitle mNavTitleView = null;
	/**
	 * Right bar item, kept even when its type is NONE and it was never attached.
	 */
	protected NavigationBarItem mNavItemRight = null;
	protected String mTitle = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = null;

		int layoutResId = this.getContentViewResId();
		// Ids below 1 count as missing: a warning is logged and a null view is returned.
		if (layoutResId < 1) {
			Logger.w(TAG, String.format("the activity(%s) content view resId is null, please check function getContentViewResId()", this.getClass().getSimpleName()));
		} else {
			rootView = inflater.inflate(layoutResId, container, false);
		}

		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// With no root view, the bar is not set up and all the bar fields stay null.
		if (null != getView()) {
			initNavigationBar(getView());
		}
	}
	
	/**
	 * 获取导航条左边栏按钮类型
	 */
	protected NavigationBarItemFactory.ENavigationBarItemType getNavigationBarLeftItemType() {
		return NavigationBarItemFactory.ENavigationBarItemType.NONE;
	}
	
	/**
	 * 获取导航条右边栏按钮类型
	 */
	protected NavigationBarItemFactory.ENavigationBarItemType getNavigationBarRightItemType() {
		return NavigationBarItemFactory.ENavigationBarItemType.NONE;
	}
	
	/**
	 * 获取Fragment标题
	 * 
	 * @return 标题字符串
	 */
	protected abstract String getFragmentTitle();
	
	/**
	 * 初始化导航条
	 * 
	 * @param aRootView
	 *            根节点
	 */
	protected void initNavigationBar(View aRootView) {
		// The bar is optional. If the layout lacks id_navigationbar, no items, title or delegates
		// are created.
		mNavigationBar = (NavigationBar) aRootView.findViewById(R.id.id_navigationbar);

		if (null != mNavigationBar) {
			// 创建导航条左按钮
			{
				NavigationBarItemFactory.ENavigationBarItemType type = getNavigationBarLeftItemType();
				// A null left type falls back to BACK. The default hook returns NONE, though, so
				// no left item appears unless a subclass overrides it.
				if (null == type) {
					type = NavigationBarItemFactory.ENavigationBarItemType.BACK;  // 默认返回按钮
				}

				NavigationBarItem item = NavigationBarItemFactory.getInstance()
						.getNavigationBarItem(getActivity(), type);
				// A NONE item is neither attached nor given a delegate, so left-area clicks never
				// reach onNavigationBarLeftAreaClick in that case.
				if (item.getmBarItemType() != NavigationBarItemFactory.ENavigationBarItemType.NONE) {
					mNavigationBar.setLeftItemView(item);
					// 处理导航条事件
					mNavigationBar.setmLeftAreaDelegate(this);
				}
			}

			// 创建导航条标题
			{
				// The title view is always created and its delegate always set, even when
				// getFragmentTitle returns null.
				final NavigationBarTitle titleView = (NavigationBarTitle) View.inflate(getActivity(), R.layout.view_navigationbar_title, null);
				mNavTitleView = titleView;
				mTitle = getFragmentTitle();
				titleView.setTitle(mTitle);
				mNavigationBar.setTitleView(titleView);
				mNavigationBar.setmTitleAreaDelegate(this);
			}
			
			// 创建导航条右按钮
			{
				NavigationBarItemFactory.ENavigationBarItemType type = getNavigationBarRightItemType();
				// A null right type falls back to NONE, which leaves the right area empty.
				if (null == type) {
					type = NavigationBarItemFactory.ENavigationBarItemType.NONE;
				}
				
				NavigationBarItem item = NavigationBarItemFactory.getInstance()
						.getNavigationBarItem(getActivity(), type);
				mNavItemRight = item;
				if (item.getmBarItemType() != NavigationBarItemFactory.ENavigationBarItemType.NONE) {
					mNavigationBar.setRightItemView(item);
					// 处理导航条事件
					mNavigationBar.setmRightAreaDelegate(this);
				}
			}
		}
	}
	
	@Override
	public void onNavigationBarItemClick(View aSender, NavigationBar.ENavigationBarArea aTriggerArea) {
		// Each bar area goes to its own overridable handler. Any other area value is ignored.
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
	
	/**
	 * Empty by default. Subclasses override it to act on left-item clicks.
	 */
	protected void onNavigationBarLeftAreaClick(View aSender) {

	}

	protected void onNavigationBarTitleAreaClick(View aSender) {

	}

	protected void onNavigationBarRightAreaClick(View aSender) {

	}
	
	/**
	 * Layout inflated in onCreateView. Values below 1 are treated as absent.
	 */
	protected abstract int getContentViewResId();
}

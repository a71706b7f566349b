package com.priletor.halfofftickets.ui.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.fragment.base.BaseNavFragment;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarItem;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarItemFactory;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarTitle;

/**
 * The fragment base class: BaseNavFragment's navigation bar, with a left item of
 * getNavigationBarItemType(), a right item carrying getItemRightText(), and params read by
 * initParams() from the fragment's arguments before the view is built.
 */
public abstract class BaseFragment extends BaseNavFragment {

	protected NavigationBarTitle mNavTitleView = null;
	protected NavigationBarItem mNavItemRight = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initParams();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	protected abstract void initParams();

	protected NavigationBarItemFactory.ENavigationBarItemType getNavigationBarItemType() {
		return NavigationBarItemFactory.ENavigationBarItemType.BACK;
	}

	@Override
	protected NavigationBarItemFactory.ENavigationBarItemType getNavigationBarLeftItemType() {
		return getNavigationBarItemType();
	}

	public String getItemRightText() {
		return null;
	}

	/**
	 * The arguments first, then the hosting activity's intent; null when neither has the key.
	 */
	protected String getIntentString(String key) {
		String value = getArguments() == null ? null : getArguments().getString(key);
		if (value == null && getActivity() != null) {
			value = getActivity().getIntent().getStringExtra(key);
		}
		return value;
	}

	/**
	 * The right item is built even for NONE, so subclasses may always set its text.
	 */
	@Override
	protected void initNavigationBar(View aRootView) {
		super.initNavigationBar(aRootView);
		mNavItemRight = NavigationBarItemFactory.getInstance().getNavigationBarItem(getActivity(),
				getNavigationBarRightItemType());
		mNavItemRight.setItemText(getItemRightText());
		if (null != mNavigationBar) {
			mNavTitleView = (NavigationBarTitle) View.inflate(getActivity(), R.layout.view_navigationbar_title, null);
			mNavTitleView.setTitle(mTitle);
			mNavigationBar.setTitleView(mNavTitleView);
			if (mNavItemRight.getmBarItemType() != NavigationBarItemFactory.ENavigationBarItemType.NONE) {
				mNavigationBar.setRightItemView(mNavItemRight);
			}
		}
	}
}

package com.priletor.halfofftickets.ui.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priletor.halfofftickets.ui.fragment.base.BaseNavFragment;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarItemFactory;

/**
 * The fragment base class: BaseNavFragment's navigation bar, with a left item of
 * getNavigationBarItemType(), a right item carrying getItemRightText(), and params read by
 * initParams() from the fragment's arguments before the view is built.
 */
public abstract class BaseFragment extends BaseNavFragment {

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
	 * The right item is built even without a bar, so subclasses may always set its text.
	 */
	@Override
	protected void initNavigationBar(View aRootView) {
		super.initNavigationBar(aRootView);
		if (null == mNavItemRight) {
			mNavItemRight = NavigationBarItemFactory.getInstance().getNavigationBarItem(getActivity(),
					getNavigationBarRightItemType());
		}
		mNavItemRight.setItemText(getItemRightText());
	}
}

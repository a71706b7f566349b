package com.priletor.halfofftickets.ui.view.common.navigation;

import android.content.Context;
import android.view.View;

import com.priletor.halfofftickets.R;

/**
 * Builds navigation bar items by type. A NONE item is built too, but the screens do not attach it.
 */
public class NavigationBarItemFactory {

	public enum ENavigationBarItemType {
		NONE, BACK, LOCATION, BUTTON
	}

	private static NavigationBarItemFactory instance = null;

	public static synchronized NavigationBarItemFactory getInstance() {
		if (instance == null) {
			instance = new NavigationBarItemFactory();
		}
		return instance;
	}

	public NavigationBarItem getNavigationBarItem(Context context, ENavigationBarItemType type) {
		NavigationBarItem item = (NavigationBarItem) View.inflate(context, R.layout.view_navigationbar_item, null);
		item.setmBarItemType(type);
		if (type == ENavigationBarItemType.BACK) {
			item.setItemIcon(R.drawable.ic_nav_back);
			item.setItemText("返回");
		} else if (type == ENavigationBarItemType.LOCATION) {
			item.setItemIcon(R.drawable.ic_nav_location);
		}
		return item;
	}
}

package com.priletor.halfofftickets.ui.view.common.navigation;

import android.view.View;

/**
 * Receives clicks on an area of the navigation bar.
 */
public interface INavigationBarItemDelegate {

	void onNavigationBarItemClick(View aSender, NavigationBar.ENavigationBarArea aTriggerArea);
}

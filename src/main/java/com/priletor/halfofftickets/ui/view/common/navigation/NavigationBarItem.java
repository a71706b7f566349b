package com.priletor.halfofftickets.ui.view.common.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.halfofftickets.R;

/**
 * A left or right button of the navigation bar, inflated from view_navigationbar_item: an
 * optional icon and a text.
 */
public class NavigationBarItem extends LinearLayout {

	private NavigationBarItemFactory.ENavigationBarItemType mBarItemType = NavigationBarItemFactory.ENavigationBarItemType.NONE;

	public NavigationBarItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NavigationBarItemFactory.ENavigationBarItemType getmBarItemType() {
		return mBarItemType;
	}

	public void setmBarItemType(NavigationBarItemFactory.ENavigationBarItemType barItemType) {
		this.mBarItemType = barItemType;
	}

	public void setItemText(String text) {
		((TextView) findViewById(R.id.id_navigationbar_item_text)).setText(text);
	}

	public void setItemIcon(int resId) {
		ImageView icon = (ImageView) findViewById(R.id.id_navigationbar_item_icon);
		icon.setImageResource(resId);
		icon.setVisibility(View.VISIBLE);
	}
}

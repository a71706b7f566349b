package com.priletor.halfofftickets.ui.view.common.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.halfofftickets.R;

/**
 * The title area's content, inflated from view_navigationbar_title.
 */
public class NavigationBarTitle extends LinearLayout {

	public NavigationBarTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitle(String title) {
		((TextView) findViewById(R.id.id_navigationbar_title)).setText(title);
	}
}

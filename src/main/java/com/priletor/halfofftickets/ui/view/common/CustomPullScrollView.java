package com.priletor.halfofftickets.ui.view.common;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * The pull-to-refresh scroll view used by the form and personal centre layouts.
 */
public class CustomPullScrollView extends PullToRefreshScrollView {

	public CustomPullScrollView(Context context) {
		super(context);
	}

	public CustomPullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

package com.priletor.halfofftickets.ui.activity.base;

import android.content.Context;

/**
 * The list adapter of BaseNavListFragment; BasePListAdapter already does its work.
 */
public abstract class BaseListAdapter extends BasePListAdapter {

	public BaseListAdapter(Context context) {
		super(context);
	}
}

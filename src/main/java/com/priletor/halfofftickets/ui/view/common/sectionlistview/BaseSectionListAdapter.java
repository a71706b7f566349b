package com.priletor.halfofftickets.ui.view.common.sectionlistview;

import android.widget.BaseAdapter;

/**
 * An adapter whose rows are grouped in sections; it reports to its delegate.
 */
public abstract class BaseSectionListAdapter extends BaseAdapter {

	protected ISectionListAdapterDelegate mDelegate = null;

	public ISectionListAdapterDelegate getmDelegate() {
		return mDelegate;
	}

	public void setmDelegate(ISectionListAdapterDelegate delegate) {
		this.mDelegate = delegate;
	}
}

package com.priletor.halfofftickets.ui.view.common.sectionlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The side index bar of a section list; it drives the list's adapter.
 */
public class SectionListIndexer extends View {

	protected BaseSectionListAdapter mDelegate = null;

	public SectionListIndexer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmDelegate(BaseSectionListAdapter adapter) {
		this.mDelegate = adapter;
	}
}

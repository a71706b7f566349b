package com.priletor.halfofftickets.ui.view.common.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The bar drawn at the top of each screen: a left, a title and a right area, sized by weight. A
 * click on an area goes to that area's delegate, if it has one.
 */
public class NavigationBar extends LinearLayout {

	public enum ENavigationBarArea {
		LEFT, TITLE, RIGHT
	}

	private final FrameLayout mLeftArea;
	private final FrameLayout mTitleArea;
	private final FrameLayout mRightArea;
	private INavigationBarItemDelegate mLeftAreaDelegate = null;
	private INavigationBarItemDelegate mTitleAreaDelegate = null;
	private INavigationBarItemDelegate mRightAreaDelegate = null;

	public NavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		mLeftArea = addArea(200f, ENavigationBarArea.LEFT);
		mTitleArea = addArea(600f, ENavigationBarArea.TITLE);
		mRightArea = addArea(200f, ENavigationBarArea.RIGHT);
	}

	private FrameLayout addArea(float weight, final ENavigationBarArea area) {
		FrameLayout areaView = new FrameLayout(getContext());
		addView(areaView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight));
		areaView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				INavigationBarItemDelegate delegate = area == ENavigationBarArea.LEFT ? mLeftAreaDelegate
						: area == ENavigationBarArea.TITLE ? mTitleAreaDelegate : mRightAreaDelegate;
				if (delegate != null) {
					delegate.onNavigationBarItemClick(v, area);
				}
			}
		});
		return areaView;
	}

	private static void setAreaContent(ViewGroup area, View content) {
		area.removeAllViews();
		area.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public View getmLeftArea() {
		return mLeftArea;
	}

	public View getmRightArea() {
		return mRightArea;
	}

	public void setLeftItemView(NavigationBarItem item) {
		setAreaContent(mLeftArea, item);
	}

	public void setRightItemView(NavigationBarItem item) {
		setAreaContent(mRightArea, item);
	}

	public void setTitleView(NavigationBarTitle titleView) {
		setAreaContent(mTitleArea, titleView);
	}

	public void setmLeftAreaDelegate(INavigationBarItemDelegate delegate) {
		mLeftAreaDelegate = delegate;
	}

	public void setmTitleAreaDelegate(INavigationBarItemDelegate delegate) {
		mTitleAreaDelegate = delegate;
	}

	public void setmRightAreaDelegate(INavigationBarItemDelegate delegate) {
		mRightAreaDelegate = delegate;
	}
}

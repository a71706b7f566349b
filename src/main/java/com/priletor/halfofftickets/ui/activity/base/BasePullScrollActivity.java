/*
 * Base screen with a pull-to-refresh scroll view that calls the subclass's requestRefresh on each
 * pull.
 */
package com.priletor.halfofftickets.ui.activity.base;

import android.os.Bundle;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.view.common.CustomPullScrollView;
import com.priletor.halfofftickets.ui.view.common.navigation.INavigationBarItemDelegate;

public abstract class BasePullScrollActivity extends BaseKeyboardActivity implements INavigationBarItemDelegate{
	protected CustomPullScrollView mPullRefreshScrollView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preparePullScrollView();
	}
	
	private void preparePullScrollView(){
		// The content layout must contain a CustomPullScrollView with id id_common_pullscrollview.
		// It is looked up right after super.onCreate.
		mPullRefreshScrollView = (CustomPullScrollView) findViewById(R.id.id_common_pullscrollview);
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				requestRefresh();
			}
		});
	}
	
	/**
	 * Called once per pull gesture, with no arguments; subclasses start their reload here.
	 */
	protected abstract void requestRefresh();
}

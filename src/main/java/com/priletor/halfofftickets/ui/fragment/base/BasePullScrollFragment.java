/*
 * Wires a pull-to-refresh scroll view from the layout to the abstract requestRefresh, which
 * subclasses implement to reload their content. The layout must contain id_common_pullscrollview.
 * When the saved state carries isConflict as true, the wiring is skipped and
 * mPullRefreshScrollView stays null.
 */
package com.priletor.halfofftickets.ui.fragment.base;

import android.os.Bundle;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.activity.base.BaseFragment;
import com.priletor.halfofftickets.ui.view.common.CustomPullScrollView;

/**
 * 带上拉刷新的滚动
 */
public abstract class BasePullScrollFragment extends BaseFragment
{
	/**界面列表*/
	protected CustomPullScrollView mPullRefreshScrollView = null;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState == null || !savedInstanceState.getBoolean("isConflict", false))
		{
			// getView is non-null here because onActivityCreated runs after the view has been
			// created.
			mPullRefreshScrollView = (CustomPullScrollView) getView().findViewById(R.id.id_common_pullscrollview);
			
			mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ScrollView> refreshView)
				{
					requestRefresh();
				}
			});
		}
	}
	
	/**
	 * 请求更新数据
	 */
	public abstract void requestRefresh();
	
}

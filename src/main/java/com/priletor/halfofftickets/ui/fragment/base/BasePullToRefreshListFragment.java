/*
 * Turns a support ListFragment into a pull-to-refresh list by swapping the default ListView for
 * one that a subclass inflates. Gestures are routed to a BasePullListAdapter: pulling down calls
 * requestData, and pulling up calls requestMoreData. As the adapter's delegate, the fragment shows
 * the refreshing indicator when a request begins and clears it when the request finishes. The
 * adapter is fetched lazily in onResume, so it is created once per fragment instance and
 * reattached when the view is rebuilt.
 */
package com.priletor.halfofftickets.ui.fragment.base;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priletor.halfofftickets.ui.activity.base.BasePullListAdapter;
import com.priletor.halfofftickets.ui.activity.base.IBasePullListAdapterDelegate;

/**
 * 基本下拉刷新列表
 *
 * @param <T>
 */
public abstract class BasePullToRefreshListFragment<T extends PullToRefreshBase<? extends AbsListView>> extends ListFragment implements IBasePullListAdapterDelegate
{
	/**加载Adapter*/
	protected BasePullListAdapter mListAdapter = null;
	/**列表界面*/
	protected ListView mListView = null;
	/**下拉刷新基础类*/
	private PullToRefreshListView mPullToRefreshListView;
	/**下拉刷新监听器*/
	PullToRefreshBase.OnRefreshListener2<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
		{
			onPullListPullDown();
		}
		
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
		{
			onPullListPullUp();
		}
	};
	/**下拉刷新到达底部监听器*/
	PullToRefreshBase.OnLastItemVisibleListener mOnLastItemVisibleListener = new PullToRefreshBase.OnLastItemVisibleListener() {
		@Override
		public void onLastItemVisible()
		{
			onPullListLastItemVisible();
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = super.onCreateView(inflater, container, savedInstanceState);
		ListView lv = (ListView) v.findViewById(android.R.id.list);
		ViewGroup parent = (ViewGroup) lv.getParent();
		// The pull view goes in at the removed list's index with that list's layout params, so it
		// takes the exact slot in the inherited layout.
		int lvIndex = parent.indexOfChild(lv);
		parent.removeViewAt(lvIndex);
		mPullToRefreshListView = onCreatePullToRefreshListView(inflater, savedInstanceState);
		parent.addView(mPullToRefreshListView, lvIndex, lv.getLayoutParams());
		prepareListView();
		return v;
	}
	
	public final PullToRefreshListView getPullToRefreshListView()
	{
		return mPullToRefreshListView;
	}
	
	/**
	 * 初始化下拉
	 */
	protected void prepareListView()
	{
		mPullToRefreshListView.setOnRefreshListener(mOnRefreshListener);
		mPullToRefreshListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
		// mListView is the inner list of the pull view, not the removed one, and it is where the
		// adapter is set.
		mListView = mPullToRefreshListView.getRefreshableView();
	}
	
	/**
	 * 初始化下拉带头部view
	 */
	public void initHeaderView()
	{
	}
	
	/**
	 * 加载List适配器
	 * @return
	 */
	@Override
	public abstract BasePullListAdapter getListAdapter();
	
	@Override
	public void onPullListAdapterRequestBegin(boolean isRefresh)
	{
		// The isRefresh flag is not consulted, so first loads and load-more requests show the same
		// indicator.
		mPullToRefreshListView.setRefreshing();
	}
	
	@Override
	public void onPullListAdapterRequestFinish(boolean isSuccess, int newCount, boolean hasMore)
	{
		// Clears the indicator whether or not the request succeeded; overrides can use newCount
		// and hasMore.
		mPullToRefreshListView.onRefreshComplete();
	}
	
	/**
	 * 列表下拉
	 */
	protected void onPullListPullDown()
	{
		if (mListAdapter != null)
		{
			mListAdapter.requestData();
		}
	}
	
	/**
	 * 列表上拉
	 */
	protected void onPullListPullUp()
	{
		if (mListAdapter != null)
		{
			mListAdapter.requestMoreData();
		}
	}
	
	/**
	 * 列表末尾
	 */
	protected void onPullListLastItemVisible()
	{
	}
	
	/**
	 * 设置下拉刷新模式
	 * @param mode
	 */
	public void setMode(PullToRefreshBase.Mode mode)
	{
		// Valid only after onCreateView, since the pull view is null until then.
		mPullToRefreshListView.setMode(mode);
	}
	
	protected abstract void initParams();
	
	@Override
	public void onResume()
	{
		super.onResume();
		if (mListAdapter == null)
		{
			// getListAdapter is abstract here; if it returns null, the list stays empty and the
			// next onResume asks again.
			mListAdapter = getListAdapter();
			if (mListAdapter != null)
			{
				// Header views are added before setAdapter, which ListView requires on older
				// platform versions.
				initHeaderView();
				mListAdapter.reloadData();
				mListAdapter.requestData();
				mListView.setAdapter(mListAdapter);
			}
		}
		else if (mListView.getAdapter() == null)
		{
			// The view was made again while this fragment lived on.
			initHeaderView();
			mListView.setAdapter(mListAdapter);
		}
	}
	
	/**
	 * 创建下拉刷新列表，由子类实现，通过LayoutInflater实例化具体的PullToRefreshListView子类，其它的参数可以忽略
	 * @param inflater
	 * @param savedInstanceState
	 * @return
	 */
	protected abstract PullToRefreshListView onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState);
	
}

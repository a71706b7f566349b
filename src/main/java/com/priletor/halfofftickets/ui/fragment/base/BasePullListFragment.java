/*
 * Base for list screens with pull-to-refresh. The final onCreateView inflates the layout via the
 * superclass, runs initParams and finds the inner ListView. It then routes item clicks to
 * onListItemClick and runs the header, view and footer hooks in that order. onActivityCreated
 * attaches the refresh and last-item listeners and enables pulling in both directions. onResume
 * creates the adapter once, loads it and attaches it. Pulling down calls requestData and pulling
 * up calls requestMoreData, and the adapter delegate callbacks start and stop the refresh
 * indicator.
 */
package com.priletor.halfofftickets.ui.fragment.base;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bamboo.utils.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.activity.base.BaseFragment;
import com.priletor.halfofftickets.ui.activity.base.BasePullListAdapter;
import com.priletor.halfofftickets.ui.activity.base.IBasePullListAdapterDelegate;

/**
 * 提供下拉刷新，上拉获取更多的Fragment基类
 * 
 */
public abstract class BasePullListFragment extends BaseFragment implements IBasePullListAdapterDelegate {
	private static final String TAG = "BasePullListFragment";

	// PullToRefresh
	protected PullToRefreshListView mPullToRefreshListView = null;
	// List View
	protected ListView mListView = null;
	// List Adapter
	protected BasePullListAdapter mListAdapter = null;

	protected abstract void initParams();

	protected abstract BasePullListAdapter getListAdapter();

	/**
	 * 初始化HeaderView
	 */
	public void initHeaderView() {

	}

	/**
	 * 初始化Views
	 */
	public void initViews(View rootView) {

	}

	/**
	 * 初始化FooterView
	 */
	public void initFooterView() {

	}

	/**
	 * item点击事件通知
	 * 
	 */
	public abstract void onListItemClick(AdapterView<?> parent, View view, int position, long id);

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);

		// initParams runs before any view hook, so the header, view and footer hooks can rely on
		// its values.
		this.initParams();

		// Every layout returned by getContentViewResId must contain a PullToRefreshListView with
		// this id.
		mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.id_common_listview);
		mListView = mPullToRefreshListView.getRefreshableView();

		// A BitmapDrawable without a bitmap draws nothing, which removes the pressed highlight
		// from list rows.
		mListView.setSelector(new BitmapDrawable());

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onListItemClick(parent, view, position, id);
			}
		});

		// Fixed order: header, then the general view hook with the root, then footer.
		this.initHeaderView();
		this.initViews(rootView);
		this.initFooterView();

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Listeners are attached here, after the list view exists.
		this.prepareListView();

		// BOTH allows a downward pull to refresh and an upward pull to load more.
		setMode(PullToRefreshBase.Mode.BOTH);
	}

	@Override
	protected int getContentViewResId() {

		return R.layout.activity_common_pulllist;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The adapter is created and loaded only once. A null result is logged and retried on the
		// next resume.
		if (null == mListAdapter) {
			mListAdapter = getListAdapter();

			if (null == mListAdapter) {
				Logger.e(TAG, String.format("the list adapter for activity(%s) is null", this.getClass().getSimpleName()));
			} else {
				// 加载数据
				mListAdapter.reloadData();

				// 请求界面数据
				mListAdapter.requestData();

				mListView.setAdapter(mListAdapter);
			}
		} else if (mListView.getAdapter() == null) {
			// The view was made again while this fragment lived on.
			mListView.setAdapter(mListAdapter);
		}
	}

	/**
	 * PullToRefreshListView OnRefreshListener2监听，用于控制刷新动作
	 */
	PullToRefreshBase.OnRefreshListener2<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			onPullListPullDown();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			onPullListPullUp();
		}
	};

	/**
	 * PullToRefreshListView PullListLastItemVisible监听
	 */
	PullToRefreshBase.OnLastItemVisibleListener mOnLastItemVisibleListener = new PullToRefreshBase.OnLastItemVisibleListener() {
		@Override
		public void onLastItemVisible() {
			onPullListLastItemVisible();
		}
	};

	/**
	 * 初始化list view
	 */
	protected void prepareListView() {
		mPullToRefreshListView.setOnRefreshListener(mOnRefreshListener);
		mPullToRefreshListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
		// Long presses on list rows open the context menu that this fragment builds.
		registerForContextMenu(mListView);
	}

	/**
	 * 设置下拉刷新模式
	 */
	public void setMode(PullToRefreshBase.Mode value) {
		mPullToRefreshListView.setMode(value);
	}

	/**
	 * 下拉刷新数据通知
	 */
	protected void onPullListPullDown() {
		// A pull before the first onResume has created an adapter does nothing.
		if (null != mListAdapter) {
			mListAdapter.requestData();
		}
	}

	/**
	 * 上拉加载更多数据通知
	 */
	protected void onPullListPullUp() {
		if (null != mListAdapter) {
			mListAdapter.requestMoreData();
		}
	}

	/**
	 * list view最后一项项可视通知
	 */
	protected void onPullListLastItemVisible() {

	}

	@Override
	public void onPullListAdapterRequestBegin(boolean isRefresh) {
		// The indicator shows for any adapter request. isRefresh is not used.
		mPullToRefreshListView.setRefreshing();
	}

	@Override
	public void onPullListAdapterRequestFinish(boolean aSuccess, int newCount, boolean hasNext) {
		// Ends the indicator whatever the outcome. The count and has-next flag are not used here.
		mPullToRefreshListView.onRefreshComplete();
	}

	public void hideDivider(boolean aHiden) {
		// Passing false leaves the current divider unchanged rather than restoring one.
		if (aHiden) {
			mListView.setDivider(null);
			mListView.setDividerHeight(0);
		}
	}
}

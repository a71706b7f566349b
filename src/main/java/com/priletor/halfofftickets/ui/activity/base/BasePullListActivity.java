/*
 * Base screen for a pull-to-refresh list. onCreate finds the PullToRefreshListView, sends a
 * pull-down to the adapter's requestData and a pull-up to requestMoreData, and enables both
 * directions. On the first onResume the subclass adapter is created, filled from local data, asked
 * for fresh data and attached. As IBasePullListAdapterDelegate, the screen shows the refresh
 * indicator when a request begins and hides it when the request finishes.
 */
package com.priletor.halfofftickets.ui.activity.base;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bamboo.utils.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.priletor.halfofftickets.R;

public abstract class BasePullListActivity extends BaseKeyboardActivity implements IBasePullListAdapterDelegate{
	private static final String TAG = "BasePullListActivity";
	
	protected PullToRefreshListView mPullToRefreshListView = null;
	protected ListView mListView = null;
	
	protected BasePullListAdapter mListAdapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setMode must come after prepareListView, which assigns mPullToRefreshListView.
		prepareListView();
		setMode(PullToRefreshBase.Mode.BOTH);
	}
	
	@Override
	protected int getContentViewResId() {
		return R.layout.activity_common_pulllist;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, before the adapter check.
		initHeaderListAdapter();
		
		// The adapter is built only once, and later resumes keep it. If getListAdapter returns
		// null, an error is logged and creation is tried again on the next resume.
		if(mListAdapter == null){
			mListAdapter = getListAdapter();
			if(mListAdapter == null) {
				Logger.e(TAG, String.format("the list adapter for activity(%s) is null", this.getClass().getSimpleName()));
			} else {
				// Cached data is shown first, then a fresh request is sent. The adapter is
				// attached after both calls.
				mListAdapter.reloadData();
				mListAdapter.requestData();
				
				mListView.setAdapter(mListAdapter);
			}
		}
	}
	
	/**
	 * 初始化View的头部
	 */
	public void initHeaderListAdapter() {
		
	}
	
	protected abstract  BasePullListAdapter getListAdapter();
	
	protected void prepareListView(){
		// The content layout must contain a PullToRefreshListView with id id_common_listview.
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.id_common_listview);
		mPullToRefreshListView.setOnRefreshListener(mOnRefreshListener);
		mPullToRefreshListView.setOnLastItemVisibleListener(mOnLastItemVisibleListener);
		
		mListView = mPullToRefreshListView.getRefreshableView();
		// An empty BitmapDrawable used as the selector removes the default pressed highlight.
		mListView.setSelector(new BitmapDrawable());
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				onListItemClick(parent, view, position, id);
			}
		});
		
		registerForContextMenu(mListView);

		// The view hooks run last, after mListView is set, so overrides can add headers, footers
		// or an empty view to it.
		initHeaderView();
		initFooterView();
		initEmptyView();
	}
	
	protected void onPullListPullDown() {
		if(mListAdapter != null){
			mListAdapter.requestData();
		}
	}
	
	protected void onPullListPullUp() {
		if(mListAdapter != null){
			mListAdapter.requestMoreData();
		}
	}

	protected void onPullListLastItemVisible() {
		
	}

	/**
	 * This listener is created in a field initializer, so it exists before onCreate registers it.
	 */
	PullToRefreshBase.OnRefreshListener2<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {

		@Override
		public void onPullDownToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			onPullListPullDown();
		}

		@Override
		public void onPullUpToRefresh(
				PullToRefreshBase<ListView> refreshView) {
			onPullListPullUp();
		}
		
	};

	PullToRefreshBase.OnLastItemVisibleListener mOnLastItemVisibleListener = new PullToRefreshBase.OnLastItemVisibleListener() {

		@Override
		public void onLastItemVisible() {
			onPullListLastItemVisible();
		}
	};

	/**
	 * 列表item被点击
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	public abstract void onListItemClick(AdapterView<?> parent, View view, int position, long id);

	@Override
	public void onPullListAdapterRequestBegin(boolean isRefresh){
		// Shows the indicator for both refresh and load-more; isRefresh is not used here.
		mPullToRefreshListView.setRefreshing();
	}
	
	@Override
	public void onPullListAdapterRequestFinish(boolean isSuccess, int newCount, boolean hasNext) {
		// Hides the indicator whatever the outcome. Success, count and hasNext are left to
		// subclasses.
		mPullToRefreshListView.onRefreshComplete();
	}
	
	/**
	 * 设置下拉、上啦刷新方式
	 * @param mode
	 */
	public void setMode(PullToRefreshBase.Mode mode) {
		mPullToRefreshListView.setMode(mode);
	}
	
	/**
	 * 是否隐藏分割线
	 * @param isDividerHide
	 */
	public void hideDivider(boolean isDividerHide) {
		// Passing false leaves the divider as it is rather than restoring it.
		if (isDividerHide) {
			mListView.setDivider(null);
			mListView.setDividerHeight(0);
		}
	}

	/**
	 * 添加头部view
	 */
	public void initHeaderView() {
		
	}
	
	/**
	 * 添加底部view
	 */
	public void initFooterView() {
		
	}
	
	/**
	 * 初始化空页
	 */
	public void initEmptyView() {
		
	}
	
	/**
	 * 空页面通用样式
	 */
	public void initEmptyViewDefault(){
		TextView emptyTextView = new TextView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		emptyTextView.setLayoutParams(params);
		emptyTextView.setTextColor(getResources().getColor(
				R.color.common_text_gray));
		emptyTextView.setText("暂无数据");
		emptyTextView.setVisibility(View.GONE);
		emptyTextView.setGravity(Gravity.CENTER);
		((ViewGroup) mListView.getParent()).addView(emptyTextView);
		mListView.setEmptyView(emptyTextView);
	}
}

/*
 * Adds a list to the navigation-bar base. onActivityCreated runs initParams and finds
 * id_common_listview. On the first resume with an adapter available, it builds the header, reloads
 * local data, requests fresh data and then attaches the adapter.
 */
package com.priletor.halfofftickets.ui.fragment.base;

import android.os.Bundle;
import android.widget.ListView;

import com.bamboo.utils.Logger;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.ui.activity.base.BaseListAdapter;

public abstract class BaseNavListFragment extends BaseNavFragment {
	private static final String TAG = "BaseNavListFragment";

	protected ListView mListView = null;
	protected BaseListAdapter mListAdapter = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Both steps are skipped when onCreateView produced no view.
		if (null != getView()) {
			initParams();

			mListView = (ListView) getView().findViewById(R.id.id_common_listview);
		}
	}

	@Override
	protected int getContentViewResId() {

		return R.layout.activity_common_list;
	}

	protected abstract void initParams();

	@Override
	public void onResume() {
		super.onResume();

		// The adapter is created only once. A null adapter is logged and fetched again on the next
		// resume, because the field is still null.
		if (null == mListAdapter) {
			mListAdapter = getListAdapter();

			if (null == mListAdapter) {
				Logger.e(TAG, String.format("the list adapter for activity(%s) is null", this.getClass().getSimpleName()));
			} else {
				// 初始化头部视图
				initHeaderView();

				// 加载数据
				mListAdapter.reloadData();

				// 请求界面数据
				mListAdapter.requestData();

				// The header hook runs before setAdapter, since older ListView versions reject
				// headers added after an adapter is set.
				mListView.setAdapter(mListAdapter);
			}
		}
	}

	/**
	 * 获取列表适配器
	 * 
	 * @return 返回列表适配器
	 */
	protected abstract BaseListAdapter getListAdapter();

	/**
	 * 初始化头部视图
	 */
	public void initHeaderView() {
		// empty implementation
	}
}

/*
 * List adapter base that holds an untyped data list, refills it from local storage through
 * reloadData, and shows logic-manager errors as a toast. Subclasses supply readLocalData,
 * requestData and requestMoreData, and call onRequestFinish when a request ends. The error path
 * calls onRequestFinish with failure, no next page and zero new items.
 */
package com.priletor.halfofftickets.ui.activity.base;

import android.content.Context;
import android.widget.BaseAdapter;

import com.bamboo.commonlogic.config.nodetextconfig.DefaultConfig;
import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.utils.ToastUtil;
import com.priletor.halfofftickets.logic.base.logicmanager.delegate.IBaseAppLogicManagerDelegate;

import java.util.List;

public abstract class BasePListAdapter extends BaseAdapter implements
		IBaseAppLogicManagerDelegate {
	protected Context mContext = null;

	protected List mDataList = null;

	public BasePListAdapter(Context context) {
		super();
		this.mContext = context;
	}

	/**
	 * 从本地存储读取数据
	 * 
	 * @return
	 */
	protected abstract List readLocalData();

	/**
	 * 请求数据
	 */
	public abstract void requestData();

	/**
	 * 请求更多数据
	 */
	public abstract void requestMoreData();

	/**
	 * 请求结束时，回调
	 * 
	 * @param isSuccess
	 *            请求结果
	 * @param hasNext
	 *            是否有下一页数据
	 * @param newCount
	 *            下一页数据的增量
	 */
	protected void onRequestFinish(boolean isSuccess, boolean hasNext,
			int newCount) {

	}

	public void reloadData() {
		// Replaces the whole list with the stored copy. A null result makes getCount return 0.
		mDataList = readLocalData();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Expects 0 <= position < getCount(). With a null list getCount is 0.
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list is reloaded.
		return position;
	}

	@Override
	public void onLogicManagerCommonError(BaseError error) {
		String errMsg = error.getmErrorMsg();
		// In debug builds the error code is appended: the message Timeout with code 408 becomes
		// Timeout (ErrorCode:408).
		if (DefaultConfig.getInstance().isDebug()) {
			errMsg = String.format("%s (ErrorCode:%s)", error.getmErrorMsg(),
					error.getmErrorCode());
		}
		ToastUtil.showText(mContext, errMsg);

		onRequestFinish(false, false, 0);
	}
}

package com.priletor.halfofftickets.ui.activity.base;

/**
 * Implemented by hosts of BasePullListAdapter to follow request start and end.
 */
public interface IBasePullListAdapterDelegate {
	public void onPullListAdapterRequestBegin(boolean isRefresh);
	
	/**
	 * 数据请求结束回调
	 * @param isSuccess 是否成功
	 * @param hasNext 是否有下一页数据
	 * @param newCount 新增数据的size
	 */
	public void onPullListAdapterRequestFinish(boolean isSuccess, int newCount, boolean hasNext);
}

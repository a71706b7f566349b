/*
 * Lists nearby products by reusing the parent's row rendering, accumulated list and callback, but
 * it sends requests through its own nearby executor and the nearby endpoint. Its own
 * mProtocolExecutor hides the parent's private one, so every method that sets parameters or sends
 * a request is redeclared here. requestData sends only while the load flag is armed and then
 * clears it. Region and location setters arm the flag again, and requestMoreData pages from the
 * stored cursor whatever the flag's state.
 */
package com.priletor.halfofftickets.ui.adapter.business;

import android.content.Context;
import android.view.LayoutInflater;

import com.priletor.halfofftickets.logic.business.protocol.ProductListNearbyProtocolExecutor;
import com.priletor.halfofftickets.logic.portal.AppLogicManagerPortal;
import com.priletor.halfofftickets.ui.activity.MainActivity;
import com.priletor.halfofftickets.ui.activity.base.IBasePullListAdapterDelegate;
import com.priletor.halfofftickets.ui.view.common.LoadingView;

public class ProductListNearbyAdapter extends ProductListAdapter {
	private ProductListNearbyProtocolExecutor mProtocolExecutor = null;
	protected String mRequestErrorMsg = "获取景点失败";

	public ProductListNearbyAdapter(Context context, IBasePullListAdapterDelegate delegate) {
		this(context, delegate, true, null);
	}

	public ProductListNearbyAdapter(Context context, IBasePullListAdapterDelegate delegate, boolean isLoadData, String userId) {
		// Chains to the parent's four-argument constructor with default arguments, then overwrites
		// the load flag and user id with this constructor's values.
		super(context, delegate);

		inflater = LayoutInflater.from(context);
		mIsLoadData = isLoadData;
		mUserId = userId;
		// Nearby rows show the divider line.
		isLineVisiable = true;
		mProtocolExecutor = new ProductListNearbyProtocolExecutor(mUserId);
	}

	@Override
	public void requestDataByRegion(String prov, String city) {
		mIsLoadData = true;
		mProtocolExecutor.setmExecutorParamsByRegion(prov, city);
		requestData();
	}

	/**
	 * Sets province, city, coordinates and address on the nearby executor, then re-arms and
	 * requests the first page.
	 */
	public void requestDataByLocation(String prov, String city, String lat, String lon, String address) {
		mIsLoadData = true;
		mProtocolExecutor.setmExecutorParamsByLocation(prov, city, lat, lon, address);
		requestData();
	}

	/**
	 * Ends the pull the same way the failure path does, with no more data.
	 */
	public void requestFinish() {
		onRequestFinish(false, false, 0);
	}

	/**
	 * 向服务器请求数据
	 */
	public void requestData() {
		// One-shot: the flag is cleared after sending. Later calls go to
		// MainActivity.requestData() when hosted there and otherwise only end the pull, until a
		// region or location setter re-arms the flag.
		if (mIsLoadData) {
			isBeginRefresh = true;
			mCursor = "0";
			mInfoList = null;
			onRequestBegin(false);
			mProtocolExecutor.setmExecutorParamsByCursor(mCursor);
			// Uses the parent's mDelegate, so the response is appended and the cursor stored
			// exactly as in the parent.
			AppLogicManagerPortal.businessLogicManager().requestProductListNearby(mProtocolExecutor, mDelegate);
			LoadingView.showWaiting(true, mContext);
			// Cleared only after the request is sent.
			mIsLoadData = false;
		} else {
			if (mContext instanceof MainActivity) {
				((MainActivity) mContext).requestData();
			} else {
				requestFinish();
			}
		}
	}

	/**
	 * 从服务器请求更多数据
	 */
	public void requestMoreData() {
		// Not gated by mIsLoadData, so paging keeps working after the one-shot flag is cleared.
		isBeginRefresh = false;
		onRequestBegin(false);
		mProtocolExecutor.setmExecutorParamsByCursor(mCursor);
		AppLogicManagerPortal.businessLogicManager().requestProductListNearby(mProtocolExecutor, mDelegate);
		LoadingView.showWaiting(true, mContext);
	}

}

/*
 * Adapter base that forwards the start and end of each request to an optional
 * IBasePullListAdapterDelegate. With a null delegate, both forwards do nothing.
 */
package com.priletor.halfofftickets.ui.activity.base;

import android.content.Context;

public abstract class BasePullListAdapter extends BasePListAdapter{
	IBasePullListAdapterDelegate mPullListAdapterDelegate = null;
	
	public BasePullListAdapter(Context context, IBasePullListAdapterDelegate delegate){
		super(context);
		
		mPullListAdapterDelegate = delegate;
	}
	
	protected void onRequestBegin(boolean isRefresh){
		if(mPullListAdapterDelegate != null){
			mPullListAdapterDelegate.onPullListAdapterRequestBegin(isRefresh);
		}
	}
	
	@Override
	protected void onRequestFinish(boolean isSuccess, boolean hasNext, int newCount) {
		super.onRequestFinish(isSuccess, hasNext, newCount);
		
		if(mPullListAdapterDelegate != null){
			// The argument order changes here: hasNext and newCount swap places to match the
			// delegate signature.
			mPullListAdapterDelegate.onPullListAdapterRequestFinish(isSuccess, newCount, hasNext);
		}
	}
}

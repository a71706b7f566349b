/*
 * Shows the province list from ProvinceInfo.getInstance, with no server request. The request
 * methods only signal begin and then an immediate successful finish to the base class, with
 * more-available false, so the rows come from readLocalData. A refresh also asks the hosting
 * ProvinceListActivity to run its location() step. getView shows each province's name in a shared
 * row layout.
 */
package com.priletor.halfofftickets.ui.adapter.business.common.choose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.entity.base.ProvinceInfo;
import com.priletor.halfofftickets.ui.activity.base.BasePullListAdapter;
import com.priletor.halfofftickets.ui.activity.base.IBasePullListAdapterDelegate;
import com.priletor.halfofftickets.ui.activity.business.common.choose.ProvinceListActivity;

import java.util.List;

public class ProvinceListAdapter extends BasePullListAdapter {

	protected List<ProvinceInfo> mRecordList = null;
	protected boolean isBeginRefresh = true;
	protected String mCursor = "0";
	protected String mUserId = null;

	public ProvinceListAdapter(Context context, IBasePullListAdapterDelegate delegate, String userId) {
		super(context, delegate);
		inflater = LayoutInflater.from(context);
		mUserId = userId;
	}

	private LayoutInflater inflater;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Uses the shared row layout but binds only its name view.
			convertView = inflater.inflate(R.layout.view_row_data_with_avater_name, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ProvinceInfo info = (ProvinceInfo) getItem(position);
		// A missing item clears the name and removes any click listener on the row.
		if (info != null && info instanceof ProvinceInfo) {
			String name = info.getmName();
			holder.name.setText(name);
		} else {
			holder.name.setText(null);
			convertView.setOnClickListener(null);
		}

		return convertView;
	}

	@Override
	protected List readLocalData() {
		// Reads the list again on every call and replaces the cached one.
		mRecordList = ProvinceInfo.getInstance(mContext);
		return mRecordList;
	}

	public void requestData() {
		isBeginRefresh = true;
		mCursor = "0";
		// Drops the cached list; the next readLocalData refills it.
		mRecordList = null;
		onRequestBegin(false);
		// Finishes at once with success and no more pages, since there is nothing to fetch.
		onRequestFinish(true, false, 0);
		// Runs only when the context is a ProvinceListActivity; hosted anywhere else, a refresh
		// just finishes.
		if (mContext instanceof ProvinceListActivity) {
			((ProvinceListActivity) mContext).location();
		}
	}

	public void requestMoreData() {
		isBeginRefresh = false;
		onRequestBegin(false);
		// Reports no further pages, so the list stays at its local contents.
		onRequestFinish(true, false, 0);
	}

	public static class ViewHolder {
		/**
		 * Only name is assigned by getView.
		 */
		public TextView descrption;
		public TextView name;
		public TextView hint;
		public ImageView avatar;
		public RelativeLayout layout;
	}
}

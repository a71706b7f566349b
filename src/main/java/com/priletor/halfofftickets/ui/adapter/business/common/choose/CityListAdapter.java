/*
 * Shows the city names of one province, read from local data through ProvinceInfo.getCityList
 * rather than from the server. The request methods only signal begin and then an immediate
 * successful finish to the base class, with more-available false. The rows therefore come from
 * readLocalData, and a pull never asks for a second page. getView shows each entry's name in a
 * shared row layout.
 */
package com.priletor.halfofftickets.ui.adapter.business.common.choose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.entity.base.CityInfo;
import com.priletor.halfofftickets.logic.business.entity.base.EntityInfo;
import com.priletor.halfofftickets.logic.business.entity.base.ProvinceInfo;
import com.priletor.halfofftickets.ui.activity.base.BasePullListAdapter;
import com.priletor.halfofftickets.ui.activity.base.IBasePullListAdapterDelegate;

import java.util.List;

public class CityListAdapter extends BasePullListAdapter {

	protected List<CityInfo> mRecordList = null;
	protected boolean isBeginRefresh = true;
	protected String mCursor = "0";
	protected String mUserId = null;
	protected String mProvinceName = null;

	/**
	 * The province name is kept for readLocalData, which looks the cities up on each call.
	 */
	public CityListAdapter(Context context, IBasePullListAdapterDelegate delegate, String userId, String pProvinceName) {
		super(context, delegate);
		inflater = LayoutInflater.from(context);
		mUserId = userId;
		mProvinceName = pProvinceName;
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

		EntityInfo info = (EntityInfo) getItem(position);
		// A missing item clears the name so a recycled row does not keep the previous entry's
		// text.
		if (info != null && info instanceof EntityInfo) {
			String name = info.getmName();
			holder.name.setText(name);
		} else {
			holder.name.setText(null);
		}

		return convertView;
	}

	@Override
	protected List readLocalData() {
		// Reads the list again on every call and replaces the cached one.
		mRecordList = ProvinceInfo.getCityList(mContext, mProvinceName);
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
		public ImageView avatar;
	}
}

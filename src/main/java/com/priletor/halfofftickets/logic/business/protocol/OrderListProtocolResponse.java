/*
 * Parses an order-list reply into a total count, a next cursor and one OrderInfo per element of
 * the lists array, for OrderListProtocolExecutor to pass on. An empty reply resets the error code
 * and message and keeps the list null, which the executor reports as zero items.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.utils.JsonUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolJsonResponse;
import com.priletor.halfofftickets.logic.business.entity.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListProtocolResponse extends BaseAppProtocolJsonResponse {
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the cursor the server returns; the executor forwards it so the caller can ask for the
	 * following page.
	 */
	protected String mCursor = null;

	protected int mTotalCount = 0;

	protected List<OrderInfo> mList = null;

	public OrderListProtocolResponse() {
		super();
	}

	@Override
	protected void parseDataBusiness() {
		if (!this.mIsEmpty) {
			this.mTotalCount = JsonUtil.getInt(this.mDataObject, "count");

			this.mCursor = JsonUtil.getString(this.mDataObject, "cursor");

			JSONArray jsonArray = JsonUtil.getJsonArray(this.mDataObject,
					"lists");
			// Created anew on each parse, so a zero-length lists array yields an empty list, not
			// null.
			this.mList = new ArrayList<OrderInfo>();

			JSONObject jsonObject = null;
			OrderInfo recordInfo = null;
			for (int i = 0, length = jsonArray.length(); i < length; i++) {
				jsonObject = JsonUtil.getJsonObject(jsonArray, i);
				recordInfo = new OrderInfo(jsonObject);
				this.mList.add(recordInfo);
			}

		} else {
			this.mErrorCode = 0;
			this.mError = null;
		}

	}

	public int getmTotalCount() {
		return mTotalCount;
	}

	public String getmCursor() {
		return mCursor;
	}

	public List<OrderInfo> getmList() {
		return mList;
	}

}

/*
 * Reads the outcome of an operation call. It takes the result string that the executors compare
 * against "success", a reason used as the failure message, and the user_status and success_str
 * values exposed as mResult1 and mResult2. An empty reply clears the error code and message
 * instead of parsing.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.utils.JsonUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolJsonResponse;

public class OperationResultProtocolResponse extends BaseAppProtocolJsonResponse {
	private static final long serialVersionUID = 1L;

	protected String mReason = null;

	protected String mResult = null;

	protected String mResult1 = null;

	protected String mResult2 = null;

	protected String mResult3 = null;

	protected String mResult4 = null;

	public OperationResultProtocolResponse() {
		super();
	}

	@Override
	protected void parseDataBusiness() {
		if (!this.mIsEmpty) {
			this.mResult = JsonUtil.getString(this.mDataObject, "result");

			this.mReason = JsonUtil.getString(this.mDataObject, "reason");
			this.mResult1 = JsonUtil.getString(this.mDataObject, "user_status");

			this.mResult2 = JsonUtil.getString(this.mDataObject,
					"success_str");

		} else {
			this.mErrorCode = 0;
			this.mError = null;
		}

	}

	public String getmResult() {
		return mResult;
	}

	public String getmReason() {
		return mReason;
	}

	public String getmResult1() {
		return mResult1;
	}

	public String getmResult2() {
		return mResult2;
	}

	public String getmResult3() {
		return mResult3;
	}

	public String getmResult4() {
		return mResult4;
	}



}

/*
 * Parses the account-modify reply and keeps only the "result" string from the data object, which
 * the executor uses for its success check.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.bamboo.utils.JsonUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolJsonResponse;

public class AccountModifyProtocolResponse extends BaseAppProtocolJsonResponse {

	private static final String TAG = "AccountModifyProtocolResponse";
	private static final long serialVersionUID = 1L;
	protected String mResult = null;

	@Override
	protected void parseDataBusiness() {
		if (!mIsEmpty) {
			mResult = JsonUtil.getString(mDataObject, "result");
		} else {
			// An empty body is not flagged as an error here: the error code is reset to 0 and
			// mResult stays null, which the executor then treats as a non-success result.
			mErrorCode = 0;
			mError = null;
		}
	}

	public String getmResult() {
		return mResult;
	}
}

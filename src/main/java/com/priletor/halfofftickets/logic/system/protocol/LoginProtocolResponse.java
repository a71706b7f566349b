/*
 * Parses the login reply into a SystemUser built from the "detail" object, plus the result and
 * reason strings that the executor reads.
 */
package com.priletor.halfofftickets.logic.system.protocol;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.utils.JsonUtil;
import com.priletor.halfofftickets.logic.system.model.SystemUser;

import org.json.JSONObject;

public class LoginProtocolResponse extends UpdateResultProtocolResponse {

	private static final long serialVersionUID = 1L;
	
	SystemUser mSystemUser = null;
	
	@Override
	protected void parseDataBusiness() {
		if (!mIsEmpty) {
			JSONObject detail = JsonUtil.getJsonObject(mDataObject, "detail");
			
			mSystemUser = new SystemUser(detail);
			mResult = JsonUtil.getString(mDataObject, "result");
			mReason = JsonUtil.getString(mDataObject, "reason");
		} else {
			// An empty body becomes error code 1, with a fixed message placed in both mMsg and a
			// new BaseError; mSystemUser and mResult stay null.
			mErrorCode = 1;
			mMsg = "登录失败";
			mError = new BaseError();
			mError.setmErrorCode(mErrorCode);
			mError.setmErrorMsg(mMsg);
		}
	}
	
	public SystemUser getmSystemUser() {
		return mSystemUser;
	}
}

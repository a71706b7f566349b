/*
 * Parses the user-detail reply. When data is present, it builds a SystemUser from the "detail"
 * object, which the executor reads through getmSystemUser. Otherwise it records error code 1 with
 * a message.
 */
package com.priletor.halfofftickets.logic.business.protocol;

import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.utils.JsonUtil;
import com.priletor.halfofftickets.logic.base.protocol.BaseAppProtocolJsonResponse;
import com.priletor.halfofftickets.logic.system.model.SystemUser;

import org.json.JSONObject;

public class UserDetailProtocolResponse extends BaseAppProtocolJsonResponse {
	private static final String TAG = "UserDetailProtocolResponse";
	private static final long serialVersionUID = 1L;
	SystemUser mSystemUser = null;

	public SystemUser getmSystemUser() {
		return mSystemUser;
	}

	@Override
	protected void parseDataBusiness() {
		if (!mIsEmpty) {
			JSONObject object = JsonUtil.getJsonObject(mDataObject, "detail");
			mSystemUser = new SystemUser(object);
		} else {
			// mSystemUser stays null here, so UserDetailProtocolExecutor reports failure for an
			// empty reply.
			mErrorCode = 1;
			mMsg = "获取用户详情";
			mError = new BaseError();
			mError.setmErrorCode(mErrorCode);
			mError.setmErrorMsg(mMsg);
		}
	}
}

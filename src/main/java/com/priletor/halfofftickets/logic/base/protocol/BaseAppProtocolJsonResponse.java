/*
 * Turns a raw response body into a JSON object plus status fields for app requests.
 * parseDataStruct decodes the bytes and sets mResponseJson and mIsEmpty. parseDataCommon then
 * reads that result, exposing the object as data or recording error code 1 with a failure message
 * and a BaseError.
 */
package com.priletor.halfofftickets.logic.base.protocol;

import com.bamboo.businesslogic.base.protocol.BaseBusinessProtocolJsonResponse;
import com.bamboo.commonlogic.error.BaseError;
import com.bamboo.utils.JsonUtil;
import com.bamboo.utils.Logger;
import com.bamboo.utils.StringUtil;

import org.json.JSONObject;

public abstract class BaseAppProtocolJsonResponse extends BaseBusinessProtocolJsonResponse  {
    private static final String TAG = "BaseAppProtocolJsonResponse";
    private static final long serialVersionUID = 1L;

    // 返回码
    protected int mRet = 0;
    // 错误码（1:失败）
    protected int mErrorCode = 0;
    // 数据是否为空
    protected boolean mIsEmpty = true;
    // JSON消息
    protected String mMsg = "";
    // 数据对象
    protected JSONObject mDataObject = null;
  

    
    @Override
	protected void parseDataStruct() {
		String responseStr = new String(mResponseData.array());
		// A blank body, or one reading EMPTY in any letter case with surrounding spaces allowed,
		// such as " empty ", counts as no data.
		if (!StringUtil.isEmptyOrNull(responseStr) && !"EMPTY".equalsIgnoreCase(responseStr.trim())) {
			mResponseJson = JsonUtil.getJsonObjectFromString(responseStr);
			mIsEmpty = false;
			// Unparsable text still leaves mIsEmpty false; the null object becomes error code 1
			// later in parseDataCommon.
			if (mResponseJson == null) {
				Logger.e(TAG, String.format("fail to get JsonObject from response string:%s", responseStr));
			}
		} else {
			mResponseJson = null;
			mIsEmpty = true;
		}
	}
    
    @Override
	protected void parseDataCommon() {
		if (mResponseJson == null) {
			mDataObject = null;
			mErrorCode = 1;
			mMsg = "请求失败";
			mError = new BaseError();
			mError.setmErrorCode(mErrorCode);
			mError.setmErrorMsg(mMsg);
		} else {
			mDataObject = mResponseJson;
		}
	}

    @Override
	protected boolean parseError() {
		// Reports no error at this stage.
		return false;
	}


	public int getmRet() {
		return mRet;
	}

	public int getmErrorCode() {
		return mErrorCode;
	}

	public String getmMsg() {
		return mMsg;
	}
	

	public JSONObject getmDataObject() {
		return mDataObject;
	}


}

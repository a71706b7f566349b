/*
 * A picture entry with an id, name and URL, built either from a JSON object's "id", "name" and
 * "url" keys or from one string used for all three; modulePK returns the id.
 */
package com.priletor.halfofftickets.logic.business.entity.base;

import com.bamboo.utils.JsonUtil;

import org.json.JSONObject;

public class PictureInfo extends EntityInfo {

	private String mUrl;

	public PictureInfo() {
	}

	public PictureInfo(JSONObject json) {
		if (json != null) {
			mId = JsonUtil.getString(json, "id");
			mName = JsonUtil.getString(json, "name");
			mUrl = JsonUtil.getString(json, "url");
		}
	}

	public PictureInfo(String defalutString) {
		if (defalutString != null) {
			mId = defalutString;
			mName = defalutString;
			mUrl = defalutString;
		}
	}

	public String getmUrl() {
		return mUrl;
	}

	public void setmUrl(String mUrl) {
		this.mUrl = mUrl;
	}

	@Override
	public String modulePK() {
		return mId;
	}

}

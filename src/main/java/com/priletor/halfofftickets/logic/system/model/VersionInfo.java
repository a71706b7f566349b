/*
 * Read-only holder for a version check reply, filled from five JSON keys (subject, content, url,
 * type, version); a null object leaves every field null.
 */
package com.priletor.halfofftickets.logic.system.model;

import com.bamboo.utils.JsonUtil;

import org.json.JSONObject;

public class VersionInfo {

	private String mSubject;
	private String mContent;
	private String mUrl;
	private String mType;
	private String mVersion;

	public VersionInfo(JSONObject json) {
		if (json != null) {
			mSubject = JsonUtil.getString(json, "subject");
			mContent = JsonUtil.getString(json, "content");
			mUrl = JsonUtil.getString(json, "url");
			mType = JsonUtil.getString(json, "type");
			mVersion = JsonUtil.getString(json, "version");
		}
	}

	public String getmSubject() {
		return mSubject;
	}

	public String getmContent() {
		return mContent;
	}

	public String getmUrl() {
		return mUrl;
	}


	public String getmType() {
		return mType;
	}

	public String getmVersion() {
		return mVersion;
	}

	/**
	 * Uses the version string as this object's key; it overrides nothing, since the class declares
	 * no superclass.
	 */
	public String modulePK() {
		return mVersion;
	}
	
}

/*
 * Holds one news item as plain strings, filled either from a JSON object or through setters after
 * the no-argument constructor. It gives modulePK the id read from the JSON.
 */
package com.priletor.halfofftickets.logic.business.entity;

import com.bamboo.utils.JsonUtil;
import com.priletor.halfofftickets.logic.base.model.BaseAppDBModule;
import com.priletor.halfofftickets.logic.system.daomanager.impl.SystemUserDaoManagerImpl;

import org.json.JSONObject;

public class NewsInfo extends BaseAppDBModule {

	private static final long serialVersionUID = 1L;

	protected String mId = null;

	protected String mSubject = null;

	protected String mPicurl = null;

	protected String mContent = null;

	protected String mViewCount = null;

	protected String mAddress = null;

	protected String mAddtime = null;

	/**
	 * A null object skips every read and leaves all fields null, the same state the no-argument
	 * constructor gives.
	 */
	public NewsInfo(JSONObject object) {
		if (object != null) {
			// The id comes from the "publish_id" key, so modulePK returns that value.
			this.mId = JsonUtil.getString(object, "publish_id");

			this.mSubject = JsonUtil.getString(object, "subject");
			// The picture URL is read from the "images" key and kept as one unparsed string.
			this.mPicurl = JsonUtil.getString(object, "images");
			this.mContent = JsonUtil.getString(object, "content");
			// The view count stays text, so callers must parse it before doing arithmetic with it.
			this.mViewCount = JsonUtil.getString(object, "view_count");
			this.mAddress = JsonUtil.getString(object, "address");
			this.mAddtime = JsonUtil.getString(object, "addtime");
		}
	}

	/**
	 * Leaves all fields null, for code that fills the item through the setters.
	 */
	public NewsInfo() {

	}

	@Override
	public String modulePK() {
		return mId;
	} 

	@Override
	public Class<?> daoManagerClass() {
		return SystemUserDaoManagerImpl.class;
	}

	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public String getmSubject() {
		return mSubject;
	}

	public void setmSubject(String mSubject) {
		this.mSubject = mSubject;
	}

	public String getmPicurl() {
		return mPicurl;
	}

	public void setmPicurl(String mPicurl) {
		this.mPicurl = mPicurl;
	}

	public String getmContent() {
		return mContent;
	}

	public void setmContent(String mContent) {
		this.mContent = mContent;
	}

	public String getmViewCount() {
		return mViewCount;
	}

	public void setmViewCount(String mViewCount) {
		this.mViewCount = mViewCount;
	}

	public String getmAddress() {
		return mAddress;
	}

	public void setmAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	public String getmAddtime() {
		return mAddtime;
	}

	public void setmAddtime(String mAddtime) {
		this.mAddtime = mAddtime;
	}

}

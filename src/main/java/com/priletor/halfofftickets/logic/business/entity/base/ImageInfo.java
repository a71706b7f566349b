/*
 * Maps one image record between a JSON object and the ORMLite table ad_image. The JSON constructor
 * fills the five string fields, modulePK returns mId as the key, and daoManagerClass names
 * ImageDaoManagerImpl for persistence.
 */
package com.priletor.halfofftickets.logic.business.entity.base;

import com.bamboo.utils.JsonUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.priletor.halfofftickets.logic.base.model.BaseAppDBModule;
import com.priletor.halfofftickets.logic.business.daomanager.base.impl.ImageDaoManagerImpl;

import org.json.JSONObject;

@DatabaseTable(tableName = "ad_image")
public class ImageInfo extends BaseAppDBModule {

	private static final long serialVersionUID = 1L;

	@DatabaseField(columnName = "id")
	protected String mId = null;

	@DatabaseField(columnName = "name")
	protected String mName = null;

	@DatabaseField(columnName = "image_url")
	protected String mImageUrl = null;

	@DatabaseField(columnName = "image_origin_url")
	protected String mImageOriginUrl = null;

	@DatabaseField(columnName = "content")
	protected String mContent = null;

	/**
	 * ORMLite needs this constructor to create instances when it reads rows; all fields stay null
	 * until it sets them.
	 */
	public ImageInfo() {
	}

	/**
	 * Both URL fields are read from the same "images3" key, so an object built from JSON holds
	 * identical values in them. The id comes from "publish_id" and the name from "subject", and a
	 * null json leaves all fields null.
	 */
	public ImageInfo(JSONObject json) {
		if (json != null) {
			mId = JsonUtil.getString(json, "publish_id");
			mName = JsonUtil.getString(json, "subject");
			mImageUrl = JsonUtil.getString(json, "images3");
			mImageOriginUrl = JsonUtil.getString(json, "images3");
			mContent = JsonUtil.getString(json, "content");
		}
	}

	@Override
	public String modulePK() {
		return mId;
	}

	@Override
	public Class<?> daoManagerClass() {
		return ImageDaoManagerImpl.class;
	}

	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmImageUrl() {
		return mImageUrl;
	}

	public void setmImageUrl(String mImageUrl) {
		this.mImageUrl = mImageUrl;
	}

	public String getmImageOriginUrl() {
		return mImageOriginUrl;
	}

	public void setmImageOriginUrl(String mImageOriginUrl) {
		this.mImageOriginUrl = mImageOriginUrl;
	}

	public String getmContent() {
		return mContent;
	}

	public void setmContent(String mContent) {
		this.mContent = mContent;
	}

}

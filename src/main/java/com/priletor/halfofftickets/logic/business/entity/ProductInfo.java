/*
 * Maps one product record between a JSON response and the ORMLite table business_product. The JSON
 * constructor copies selected keys into string fields, and many JSON key names differ from the
 * field and column names they fill. The no-argument constructor leaves every field null for
 * ORMLite to fill when it reads rows. modulePK returns mId as the record's key, and
 * daoManagerClass names ProductDaoManagerImpl as the class that handles persistence for this type.
 */
package com.priletor.halfofftickets.logic.business.entity;

import com.bamboo.utils.JsonUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.priletor.halfofftickets.logic.base.model.BaseAppDBModule;
import com.priletor.halfofftickets.logic.business.daomanager.impl.ProductDaoManagerImpl;

import org.json.JSONObject;

@DatabaseTable(tableName = "business_product")
public class ProductInfo extends BaseAppDBModule {

	private static final long serialVersionUID = 1L;

	private static final String TAG = ProductInfo.class.getSimpleName();

	/**
	 * Takes the JSON key "publish_id", not "id", and is the value modulePK returns; the JSON "id"
	 * goes into mCode instead.
	 */
	@DatabaseField(columnName = "id")
	protected String mId = null;

	@DatabaseField(columnName = "code")
	protected String mCode = null;

	@DatabaseField(columnName = "name")
	protected String mName = null;

	/**
	 * The three single-image fields come from "images", "images2" and "images3" in turn, while
	 * mImages below is filled from "pic_url".
	 */
	@DatabaseField(columnName = "image")
	protected String mImage = null;

	@DatabaseField(columnName = "image2")
	protected String mImage2 = null;

	@DatabaseField(columnName = "image3")
	protected String mImage3 = null;

	@DatabaseField(columnName = "images")
	protected String mImages = null;

	/**
	 * Inventory comes from "number2", price from "money2" and original price from "money"; like
	 * every field here they stay strings, so callers must parse them and handle null themselves.
	 */
	@DatabaseField(columnName = "inventory")
	protected String mInventory = null;

	@DatabaseField(columnName = "price")
	protected String mPrice = null;

	@DatabaseField(columnName = "originalprice")
	protected String mOriginalPrice = null;

	@DatabaseField(columnName = "size")
	protected String mSize = null;

	/**
	 * Filled from "valid_time"; mRegion further down takes "product_address_all".
	 */
	@DatabaseField(columnName = "validity_period")
	protected String mValidityPeriod = null;

	@DatabaseField(columnName = "province")
	protected String mProvince = null;

	@DatabaseField(columnName = "city")
	protected String mCity = null;

	/**
	 * Coordinates are kept as the raw strings from the JSON, with no range or format check.
	 */
	@DatabaseField(columnName = "latitude")
	protected String mLatitude = null;

	@DatabaseField(columnName = "longitude")
	protected String mLongitude = null;

	@DatabaseField(columnName = "region")
	protected String mRegion = null;

	@DatabaseField(columnName = "address")
	protected String mAddress = null;

	@DatabaseField(columnName = "content")
	protected String mContent = null;

	@DatabaseField(columnName = "view_count")
	protected String mViewCount = null;

	/**
	 * Status and addtime are stored as given in the JSON; nothing here interprets their values.
	 */
	@DatabaseField(columnName = "status")
	protected String mStatus = null;

	@DatabaseField(columnName = "addtime")
	protected String mAddtime = null;

	@DatabaseField(columnName = "juli")
	protected String mJuli = null;

	/**
	 * The seller fields are filled from "uid", "contact_name", "user_logo", "phone", "total" and
	 * "shop_name_phone", in the order they are declared here.
	 */
	@DatabaseField(columnName = "seller_id")
	protected String mSellerId = null;

	@DatabaseField(columnName = "seller_name")
	protected String mSellerName = null;

	@DatabaseField(columnName = "seller_logo")
	protected String mSellerLogo = null;

	@DatabaseField(columnName = "seller_tel")
	protected String mSellerTel = null;

	@DatabaseField(columnName = "seller_address")
	protected String mSellerAddress = null;

	@DatabaseField(columnName = "seller_description")
	protected String mSellerDescription = null;

	/**
	 * ORMLite creates instances through this no-argument constructor and then sets the annotated
	 * fields, so it must stay even if no code here calls it.
	 */
	public ProductInfo() {
	}

	/**
	 * A null json leaves every field null. Otherwise each field is assigned once from one key
	 * through JsonUtil.getString, and whatever that call returns for the key is stored with no
	 * further check. Keys that are not named here are ignored.
	 */
	public ProductInfo(JSONObject json) {
		if (json != null) {

			mId = JsonUtil.getString(json, "publish_id");
			mCode = JsonUtil.getString(json, "id");
			mName = JsonUtil.getString(json, "subject");
			mImage = JsonUtil.getString(json, "images");
			mImage2 = JsonUtil.getString(json, "images2");
			mImage3 = JsonUtil.getString(json, "images3");
			mImages = JsonUtil.getString(json, "pic_url");
			mPrice = JsonUtil.getString(json, "money2");
			mOriginalPrice = JsonUtil.getString(json, "money");
			mProvince = JsonUtil.getString(json, "province");
			mCity = JsonUtil.getString(json, "city");
			mRegion = JsonUtil.getString(json, "product_address_all");
			mAddress = JsonUtil.getString(json, "address");
			mLatitude = JsonUtil.getString(json, "latitude");
			mLongitude = JsonUtil.getString(json, "longitude");
			mInventory = JsonUtil.getString(json, "number2");
			mSize = JsonUtil.getString(json, "size");
			mContent = JsonUtil.getString(json, "content");
			mViewCount = JsonUtil.getString(json, "view_count");
			mStatus = JsonUtil.getString(json, "status");
			mAddtime = JsonUtil.getString(json, "addtime");
			mValidityPeriod = JsonUtil.getString(json, "valid_time");
			mSellerId = JsonUtil.getString(json, "uid");
			mSellerName = JsonUtil.getString(json, "contact_name");
			mSellerLogo = JsonUtil.getString(json, "user_logo");
			mSellerTel = JsonUtil.getString(json, "phone");
			mSellerAddress = JsonUtil.getString(json, "total");
			mSellerDescription = JsonUtil.getString(json, "shop_name_phone");

			mJuli = JsonUtil.getString(json, "juli");
		}
	}

	@Override
	public Class<?> daoManagerClass() {
		return ProductDaoManagerImpl.class;
	}

	@Override
	public String modulePK() {
		return mId;
	}

	/**
	 * The accessors below read and write the fields directly with no conversion or validation, and
	 * they keep the field's m prefix in their names.
	 */
	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public String getmCode() {
		return mCode;
	}

	public void setmCode(String mCode) {
		this.mCode = mCode;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getmImage() {
		return mImage;
	}

	public void setmImage(String mImage) {
		this.mImage = mImage;
	}

	public String getmImages() {
		return mImages;
	}

	public void setmImages(String mImages) {
		this.mImages = mImages;
	}

	public String getmImage2() {
		return mImage2;
	}

	public void setmImage2(String mImage2) {
		this.mImage2 = mImage2;
	}

	public String getmImage3() {
		return mImage3;
	}

	public void setmImage3(String mImage3) {
		this.mImage3 = mImage3;
	}

	public String getmLatitude() {
		return mLatitude;
	}

	public void setmLatitude(String mLatitude) {
		this.mLatitude = mLatitude;
	}

	public String getmLongitude() {
		return mLongitude;
	}

	public void setmLongitude(String mLongitude) {
		this.mLongitude = mLongitude;
	}

	public String getmViewCount() {
		return mViewCount;
	}

	public void setmViewCount(String mViewCount) {
		this.mViewCount = mViewCount;
	}

	public String getmPrice() {
		return mPrice;
	}

	public void setmPrice(String mPrice) {
		this.mPrice = mPrice;
	}

	public String getmOriginalPrice() {
		return mOriginalPrice;
	}

	public void setmOriginalPrice(String mOriginalPrice) {
		this.mOriginalPrice = mOriginalPrice;
	}

	public String getmSize() {
		return mSize;
	}

	public void setmSize(String mSize) {
		this.mSize = mSize;
	}

	public String getmValidityPeriod() {
		return mValidityPeriod;
	}

	public void setmValidityPeriod(String mValidityPeriod) {
		this.mValidityPeriod = mValidityPeriod;
	}

	public String getmInventory() {
		return mInventory;
	}

	public void setmInventory(String mInventory) {
		this.mInventory = mInventory;
	}

	public String getmProvince() {
		return mProvince;
	}

	public void setmProvince(String mProvince) {
		this.mProvince = mProvince;
	}

	public String getmCity() {
		return mCity;
	}

	public void setmCity(String mCity) {
		this.mCity = mCity;
	}

	public String getmRegion() {
		return mRegion;
	}

	public void setmRegion(String mRegion) {
		this.mRegion = mRegion;
	}

	public String getmAddress() {
		return mAddress;
	}

	public void setmAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	public String getmContent() {
		return mContent;
	}

	public void setmContent(String mContent) {
		this.mContent = mContent;
	}

	public String getmStatus() {
		return mStatus;
	}

	public void setmStatus(String mStatus) {
		this.mStatus = mStatus;
	}

	public String getmAddtime() {
		return mAddtime;
	}

	public void setmAddtime(String mAddtime) {
		this.mAddtime = mAddtime;
	}

	public String getmJuli() {
		return mJuli;
	}

	public void setmJuli(String mJuli) {
		this.mJuli = mJuli;
	}

	public String getmSellerId() {
		return mSellerId;
	}

	public void setmSellerId(String mSellerId) {
		this.mSellerId = mSellerId;
	}

	public String getmSellerName() {
		return mSellerName;
	}

	public void setmSellerName(String mSellerName) {
		this.mSellerName = mSellerName;
	}

	public String getmSellerLogo() {
		return mSellerLogo;
	}

	public void setmSellerLogo(String mSellerLogo) {
		this.mSellerLogo = mSellerLogo;
	}

	public String getmSellerTel() {
		return mSellerTel;
	}

	public void setmSellerTel(String mSellerTel) {
		this.mSellerTel = mSellerTel;
	}

	public String getmSellerAddress() {
		return mSellerAddress;
	}

	public void setmSellerAddress(String mSellerAddress) {
		this.mSellerAddress = mSellerAddress;
	}

	public String getmSellerDescription() {
		return mSellerDescription;
	}

	public void setmSellerDescription(String mSellerDescription) {
		this.mSellerDescription = mSellerDescription;
	}

}

/*
 * Carries one order as strings, built either from a server JSON object or by ORMLite from a row of
 * the business_order table, whose columns the annotated fields name. The JSON constructor copies
 * keys into fields one by one, and several fields read the same key, so they start equal until a
 * setter changes one of them. daoManagerClass tells the base model to use OrderDaoManagerImpl,
 * which asks the shared portal for OrderDaoImpl, and modulePK gives it mId as the key. No field is
 * parsed or checked: amounts, prices, times and statuses all stay text.
 */
package com.priletor.halfofftickets.logic.business.entity;

import com.bamboo.utils.JsonUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.priletor.halfofftickets.logic.base.model.BaseAppDBModule;
import com.priletor.halfofftickets.logic.business.daomanager.impl.OrderDaoManagerImpl;

import org.json.JSONObject;

@DatabaseTable(tableName = "business_order")
public class OrderInfo extends BaseAppDBModule {

	private static final long serialVersionUID = 1L;
	private static final String TAG = "OrderInfo";

	/**
	 * Column "id" holds the value modulePK returns, and the JSON constructor fills it from
	 * "order_id", the same key it uses for mCode.
	 */
	@DatabaseField(columnName = "id")
	protected String mId = null;

	/**
	 * 订单id号
	 */
	@DatabaseField(columnName = "code")
	protected String mCode = null;
	/**
	 * 订单数量
	 */
	@DatabaseField(columnName = "amount")
	protected String mAmount = null;
	/**
	 * 订单总额
	 */
	@DatabaseField(columnName = "totalpay")
	protected String mTotalPay = null;
	/**
	 * 使用时间或购买时间
	 */
	@DatabaseField(columnName = "usedtime")
	protected String mUsedtime = null;
	/**
	 * 有效日期
	 */
	@DatabaseField(columnName = "validity_period")
	protected String mValidityPeriod = null;
	/**
	 * 支付方式
	 */
	@DatabaseField(columnName = "paytype")
	protected String mPayType = null;

	/**
	 * 订单描述
	 */
	@DatabaseField(columnName = "content")
	protected String mContent = null;
	/**
	 * 订单状态
	 */
	@DatabaseField(columnName = "status")
	protected String mStatus = null;
	/**
	 * 用户状态
	 */
	@DatabaseField(columnName = "user_status")
	protected String mUserStatus = null;
	/**
	 * 用户状态描述
	 */
	@DatabaseField(columnName = "user_status_string")
	protected String mUserStatusString = null;
	/**
	 * 卖家状态
	 */
	@DatabaseField(columnName = "seller_status")
	protected String mSellerStatus = null;
	/**
	 * 卖家状态描述
	 */
	@DatabaseField(columnName = "seller_status_string")
	protected String mSellerStatusString = null;
	/**
	 * 创建时间
	 */
	@DatabaseField(columnName = "addtime")
	protected String mAddtime = null;
	/**
	 * 商品id
	 */
	@DatabaseField(columnName = "product_id")
	protected String mProductId = null;
	/**
	 * 商品logo
	 */
	@DatabaseField(columnName = "product_image")
	protected String mProductImage = null;
	/**
	 * 商品编码
	 */
	@DatabaseField(columnName = "product_code")
	protected String mProductCode = null;
	/**
	 * 商品名称
	 */
	@DatabaseField(columnName = "product_name")
	protected String mProductName = null;
	/**
	 * 商品尺寸，容量等
	 */
	@DatabaseField(columnName = "product_size")
	protected String mProductSize = null;
	/**
	 * 商品价格
	 */

	@DatabaseField(columnName = "product_price")
	protected String mProductPrice = null;
	/**
	 * 商品原始价格
	 */

	@DatabaseField(columnName = "product_originalprice")
	protected String mProductOriginalPrice = null;
	/**
	 * 省份
	 */
	@DatabaseField(columnName = "product_province")
	protected String mProductProvince = null;
	/**
	 * 城市
	 */
	@DatabaseField(columnName = "product_city")
	protected String mProductCity = null;
	/**
	 * 区
	 */
	@DatabaseField(columnName = "product_region")
	protected String mProductRegion = null;
	/**
	 * 地址
	 */
	@DatabaseField(columnName = "product_address")
	protected String mProductAddress = null;

	
	
	/**
	 * 买家id
	 */

	@DatabaseField(columnName = "buyer_id")
	protected String mBuyerId = null;
	/**
	 * 买家名称
	 */
	@DatabaseField(columnName = "buyer_name")
	protected String mBuyerName = null;
	/**
	 * 买家头像
	 */
	@DatabaseField(columnName = "buyer_logo")
	protected String mBuyerLogo = null;
	/**
	 * 买家电话
	 */
	@DatabaseField(columnName = "buyer_tel")
	protected String mBuyerTel = null;
	/**
	 * 买家收货地址
	 */
	@DatabaseField(columnName = "buyer_diliveraddress")
	protected String mBuyerDiliverAddress = null;

	
	/**
	 * 卖家id
	 */

	@DatabaseField(columnName = "seller_id")
	protected String mSellerId = null;
	/**
	 * 卖家名称
	 */
	@DatabaseField(columnName = "seller_name")
	protected String mSellerName = null;
	/**
	 * 卖家头像
	 */
	@DatabaseField(columnName = "seller_logo")
	protected String mSellerLogo = null;
	/**
	 * 卖家电话
	 */
	@DatabaseField(columnName = "seller_tel")
	protected String mSellerTel = null;
	
	/**
	 * 卖家地址
	 */
	@DatabaseField(columnName = "seller_address")
	protected String mSellerAddress = null;
	
	/**
	 * 卖家描述
	 */
	@DatabaseField(columnName = "seller_description")
	protected String mSellerDescription = null;
	

	
	/**
	 * 联系人id1
	 */

	@DatabaseField(columnName = "contact_id1")
	protected String mContactId1 = null;
	/**
	 * 联系人名称1
	 */
	@DatabaseField(columnName = "contact_name1")
	protected String mContactName1 = null;
	/**
	 * 联系人头像1
	 */
	@DatabaseField(columnName = "contact_logo1")
	protected String mContactLogo1 = null;
	/**
	 * 联系人电话1
	 */
	@DatabaseField(columnName = "contact_tel1")
	protected String mContactTel1 = null;
	/**
	 * 联系人描述1
	 */
	@DatabaseField(columnName = "contact_description1")
	protected String mContactDescription1 = null;
	

	/**
	 * 联系人id2
	 */

	@DatabaseField(columnName = "contact_id2")
	protected String mContactId2 = null;
	/**
	 * 联系人名称2
	 */
	@DatabaseField(columnName = "contact_name2")
	protected String mContactName2 = null;
	/**
	 * 联系人头像2
	 */
	@DatabaseField(columnName = "contact_logo2")
	protected String mContactLogo2 = null;
	/**
	 * 联系人电话2
	 */
	@DatabaseField(columnName = "contact_tel2")
	protected String mContactTel2 = null;
	
	/**
	 * 联系人描述2
	 */
	@DatabaseField(columnName = "contact_description2")
	protected String mContactDescription2 = null;
	

	/**
	 * A null object skips every read and leaves all fields null, the same state the no-argument
	 * constructor gives.
	 */
	public OrderInfo(JSONObject object) {
		if (object != null) {
			this.mId = JsonUtil.getString(object, "order_id");

			// The "order_id" read happens again, so mCode and mId start identical, and changing
			// one through its setter later does not change the other.
			this.mCode = JsonUtil.getString(object, "order_id");
			// The order quantity comes from "product_number" and stays text, as does the total
			// read next from "total".
			this.mAmount = JsonUtil.getString(object, "product_number");
			this.mTotalPay = JsonUtil.getString(object, "total");
			this.mContent = JsonUtil.getString(object, "content");
			this.mPayType = JsonUtil.getString(object, "order_pay_type");
			this.mStatus = JsonUtil.getString(object, "order_status");
			this.mUserStatus = JsonUtil.getString(object, "user_status");
			this.mUserStatusString = JsonUtil.getString(object, "user_status_name");
			this.mSellerStatus = JsonUtil.getString(object, "shop_status");
			this.mSellerStatusString = JsonUtil.getString(object, "shop_status_name");
			this.mAddtime = JsonUtil.getString(object, "addtime");
			// Used time takes the same "addtime" value as the creation time, so after construction
			// both getters return one string.
			this.mUsedtime = JsonUtil.getString(object, "addtime");
			// The validity period is the raw "valid_time" string, with no date parsing.
			this.mValidityPeriod = JsonUtil.getString(object, "valid_time");

			// The product id is read from "product_publish_id", not from a "product_id" key.
			this.mProductId = JsonUtil.getString(object, "product_publish_id");
			this.mProductCode = JsonUtil.getString(object, "product_code");
			this.mProductName = JsonUtil.getString(object, "product_subject");
			this.mProductImage = JsonUtil.getString(object, "product_picurl");
			// The keys cross over here: "product_price2" fills the product price, and the next
			// line puts "product_price" into the original price.
			this.mProductPrice = JsonUtil.getString(object, "product_price2");
			this.mProductOriginalPrice = JsonUtil.getString(object, "product_price");
			this.mProductProvince = JsonUtil.getString(object, "product_province");
			this.mProductCity = JsonUtil.getString(object, "product_city");
			// The region field takes the "product_address_all" value, and the street address comes
			// separately from "product_address".
			this.mProductRegion = JsonUtil.getString(object, "product_address_all");
			this.mProductAddress = JsonUtil.getString(object, "product_address");
			this.mProductSize = JsonUtil.getString(object, "product_size");
		
			// Buyer fields come from "uid", "order_name", "user_logo", "order_phone" and
			// "order_address".
			this.mBuyerId = JsonUtil.getString(object, "uid");
			this.mBuyerName = JsonUtil.getString(object, "order_name");
			this.mBuyerLogo = JsonUtil.getString(object, "user_logo");
			this.mBuyerTel = JsonUtil.getString(object, "order_phone");
			this.mBuyerDiliverAddress = JsonUtil.getString(object, "order_address");

			// Seller fields use the shop keys, and the seller id is read from "pid".
			this.mSellerId = JsonUtil.getString(object, "pid");
			this.mSellerName = JsonUtil.getString(object, "shop_name");
			this.mSellerLogo = JsonUtil.getString(object, "user_logo");
			this.mSellerTel = JsonUtil.getString(object, "shop_phone");
			
			this.mSellerAddress = JsonUtil.getString(object, "shop_address");
			// The seller description is the "shop_name_phone" string as sent, not built here from
			// the name and phone.
			this.mSellerDescription = JsonUtil.getString(object, "shop_name_phone");
			

			// The first contact reads the buyer's id, name, logo and phone keys, so those four
			// fields start equal to the buyer's.
			this.mContactId1 = JsonUtil.getString(object, "uid");
			this.mContactName1 = JsonUtil.getString(object, "order_name");
			this.mContactLogo1 = JsonUtil.getString(object, "user_logo");
			this.mContactTel1 = JsonUtil.getString(object, "order_phone");
			
			// The first contact's description has its own key, "use_name_phone1".
			this.mContactDescription1 = JsonUtil.getString(object, "use_name_phone1");
			
			
			this.mContactId2 = JsonUtil.getString(object, "uid");
			// The second contact's name and phone come from the numbered keys "order_name2" and
			// "order_phone2".
			this.mContactName2 = JsonUtil.getString(object, "order_name2");
			this.mContactLogo2 = JsonUtil.getString(object, "user_logo");
			this.mContactTel2 = JsonUtil.getString(object, "order_phone2");
			
			// Its description reads "use_name_phone2", the matching key of the first contact's
			// description.
			this.mContactDescription2 = JsonUtil.getString(object, "use_name_phone2");
		}

	}

	/**
	 * ORMLite creates rows through a no-argument constructor, so this one must stay; it leaves
	 * every field null.
	 */
	public OrderInfo() {
		super();
	}

	@Override
	public Class<?> daoManagerClass() {
		// The base model uses this class to find the manager, which asks the shared portal for
		// OrderDaoImpl.
		return OrderDaoManagerImpl.class;
	}

	@Override
	public String modulePK() {
		// The key is mId alone; mCode is never read here, even though both start from "order_id".
		return mId;
	}

	public String getmId() {
		return mId;
	}

	/**
	 * Setting the id changes the value modulePK returns, while mCode keeps its old value.
	 */
	public void setmId(String mId) {
		this.mId = mId;
	}

	public String getmCode() {
		return mCode;
	}

	public void setmCode(String mCode) {
		this.mCode = mCode;
	}

	/**
	 * Returns the quantity as sent under "product_number"; parse it before comparing or summing,
	 * since as text "10" sorts before "9".
	 */
	public String getmAmount() {
		return mAmount;
	}

	public void setmAmount(String mAmount) {
		this.mAmount = mAmount;
	}

	/**
	 * The total is text from the "total" key, and no check ties it to the amount times the price.
	 */
	public String getmTotalPay() {
		return mTotalPay;
	}

	public void setmTotalPay(String mTotalPay) {
		this.mTotalPay = mTotalPay;
	}

	/**
	 * Equal to getmAddtime after JSON construction, since both read "addtime".
	 */
	public String getmUsedtime() {
		return mUsedtime;
	}

	public void setmUsedtime(String mUsedtime) {
		this.mUsedtime = mUsedtime;
	}

	public String getmValidityPeriod() {
		return mValidityPeriod;
	}

	
	
	/**
	 * Returns the "shop_name_phone" value as sent; it is not derived from mSellerName or
	 * mSellerTel.
	 */
	public String getmSellerDescription() {
		return mSellerDescription;
	}

	public void setmSellerDescription(String mSellerDescription) {
		this.mSellerDescription = mSellerDescription;
	}

	public void setmValidityPeriod(String mValidityPeriod) {
		this.mValidityPeriod = mValidityPeriod;
	}

	/**
	 * The payment type is the raw "order_pay_type" value, not mapped to any name.
	 */
	public String getmPayType() {
		return mPayType;
	}

	public void setmPayType(String mPayType) {
		this.mPayType = mPayType;
	}

	public String getmProductProvince() {
		return mProductProvince;
	}

	public void setmProductProvince(String mProductProvince) {
		this.mProductProvince = mProductProvince;
	}

	public String getmProductCity() {
		return mProductCity;
	}

	public void setmProductCity(String mProductCity) {
		this.mProductCity = mProductCity;
	}

	/**
	 * Returns the value stored from "product_address_all"; it is saved in the "product_region"
	 * column.
	 */
	public String getmProductRegion() {
		return mProductRegion;
	}

	public void setmProductRegion(String mProductRegion) {
		this.mProductRegion = mProductRegion;
	}

	public String getmProductAddress() {
		return mProductAddress;
	}

	public void setmProductAddress(String mProductAddress) {
		this.mProductAddress = mProductAddress;
	}

	public String getmContent() {
		return mContent;
	}

	public void setmContent(String mContent) {
		this.mContent = mContent;
	}

	/**
	 * The order status comes from "order_status"; the user and seller statuses are kept apart,
	 * each with a code and a display string.
	 */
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

	/**
	 * Returns the "product_publish_id" value, saved in the "product_id" column.
	 */
	public String getmProductId() {
		return mProductId;
	}

	public void setmProductId(String mProductId) {
		this.mProductId = mProductId;
	}

	public String getmProductImage() {
		return mProductImage;
	}

	public void setmProductImage(String mProductImage) {
		this.mProductImage = mProductImage;
	}

	public String getmProductCode() {
		return mProductCode;
	}

	public void setmProductCode(String mProductCode) {
		this.mProductCode = mProductCode;
	}

	public String getmProductName() {
		return mProductName;
	}

	public void setmProductName(String mProductName) {
		this.mProductName = mProductName;
	}

	public String getmProductSize() {
		return mProductSize;
	}

	public void setmProductSize(String mProductSize) {
		this.mProductSize = mProductSize;
	}

	/**
	 * Returns the "product_price2" value; compare it with getmProductOriginalPrice, which holds
	 * "product_price".
	 */
	public String getmProductPrice() {
		return mProductPrice;
	}

	public void setmProductPrice(String mProductPrice) {
		this.mProductPrice = mProductPrice;
	}

	/**
	 * Returns the "product_price" value; both prices are text, so any discount figure needs them
	 * parsed first.
	 */
	public String getmProductOriginalPrice() {
		return mProductOriginalPrice;
	}

	public void setmProductOriginalPrice(String mProductOriginalPrice) {
		this.mProductOriginalPrice = mProductOriginalPrice;
	}

	/**
	 * Returns the "uid" value, the same value that fills mContactId1 and mContactId2 at
	 * construction.
	 */
	public String getmBuyerId() {
		return mBuyerId;
	}

	public void setmBuyerId(String mBuyerId) {
		this.mBuyerId = mBuyerId;
	}

	public String getmBuyerName() {
		return mBuyerName;
	}

	public void setmBuyerName(String mBuyerName) {
		this.mBuyerName = mBuyerName;
	}

	public String getmBuyerLogo() {
		return mBuyerLogo;
	}

	public void setmBuyerLogo(String mBuyerLogo) {
		this.mBuyerLogo = mBuyerLogo;
	}

	public String getmBuyerTel() {
		return mBuyerTel;
	}

	public void setmBuyerTel(String mBuyerTel) {
		this.mBuyerTel = mBuyerTel;
	}

	public String getmBuyerDiliverAddress() {
		return mBuyerDiliverAddress;
	}

	public void setmBuyerDiliverAddress(String mBuyerDiliverAddress) {
		this.mBuyerDiliverAddress = mBuyerDiliverAddress;
	}

	/**
	 * Returns the value read from the "pid" key.
	 */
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

	/**
	 * Starts equal to getmBuyerId after JSON construction, but it is stored in its own column and
	 * can be set separately.
	 */
	public String getmContactId1() {
		return mContactId1;
	}

	public void setmContactId1(String mContactId1) {
		this.mContactId1 = mContactId1;
	}

	/**
	 * Starts as the "order_name" value, the same as the buyer name.
	 */
	public String getmContactName1() {
		return mContactName1;
	}

	public void setmContactName1(String mContactName1) {
		this.mContactName1 = mContactName1;
	}

	public String getmContactLogo1() {
		return mContactLogo1;
	}

	public void setmContactLogo1(String mContactLogo1) {
		this.mContactLogo1 = mContactLogo1;
	}

	public String getmContactTel1() {
		return mContactTel1;
	}

	public void setmContactTel1(String mContactTel1) {
		this.mContactTel1 = mContactTel1;
	}

	/**
	 * Starts as the "uid" value, like the buyer and first contact ids.
	 */
	public String getmContactId2() {
		return mContactId2;
	}

	public void setmContactId2(String mContactId2) {
		this.mContactId2 = mContactId2;
	}

	/**
	 * Returns the "order_name2" value, the second contact's own key.
	 */
	public String getmContactName2() {
		return mContactName2;
	}

	public void setmContactName2(String mContactName2) {
		this.mContactName2 = mContactName2;
	}

	public String getmContactLogo2() {
		return mContactLogo2;
	}

	public void setmContactLogo2(String mContactLogo2) {
		this.mContactLogo2 = mContactLogo2;
	}

	/**
	 * Returns the "order_phone2" value.
	 */
	public String getmContactTel2() {
		return mContactTel2;
	}

	public void setmContactTel2(String mContactTel2) {
		this.mContactTel2 = mContactTel2;
	}

	/**
	 * Returns the "use_name_phone1" value; it is not built from the contact's name and phone.
	 */
	public String getmContactDescription1() {
		return mContactDescription1;
	}

	public void setmContactDescription1(String mContactDescription1) {
		this.mContactDescription1 = mContactDescription1;
	}

	public String getmContactDescription2() {
		return mContactDescription2;
	}

	public void setmContactDescription2(String mContactDescription2) {
		this.mContactDescription2 = mContactDescription2;
	}

	/**
	 * Returns the "user_status" code, and getmUserStatusString holds its display text from
	 * "user_status_name".
	 */
	public String getmUserStatus() {
		return mUserStatus;
	}

	public void setmUserStatus(String mUserStatus) {
		this.mUserStatus = mUserStatus;
	}

	public String getmUserStatusString() {
		return mUserStatusString;
	}

	public void setmUserStatusString(String mUserStatusString) {
		this.mUserStatusString = mUserStatusString;
	}

	/**
	 * Returns the "shop_status" code; the code and its text field are set separately, and nothing
	 * keeps them in step.
	 */
	public String getmSellerStatus() {
		return mSellerStatus;
	}

	public void setmSellerStatus(String mSellerStatus) {
		this.mSellerStatus = mSellerStatus;
	}

	/**
	 * Returns the display text read from "shop_status_name".
	 */
	public String getmSellerStatusString() {
		return mSellerStatusString;
	}

	/**
	 * Setting the text leaves mSellerStatus unchanged, so update both to keep the code and its
	 * text consistent.
	 */
	public void setmSellerStatusString(String mSellerStatusString) {
		this.mSellerStatusString = mSellerStatusString;
	}

}

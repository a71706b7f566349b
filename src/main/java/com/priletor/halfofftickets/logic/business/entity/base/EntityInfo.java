package com.priletor.halfofftickets.logic.business.entity.base;

/**
 * A plain named entry (province, city, area, picture), not stored in a database.
 */
public class EntityInfo {

	protected String mId;

	protected String mName;

	public EntityInfo() {
	}

	/**
	 * The one string serves as id and name. A null argument leaves both null.
	 */
	public EntityInfo(String defalutString) {
		if (defalutString != null) {
			mId = defalutString;
			mName = defalutString;
		}
	}

	public String getmId() {
		return mId;
	}

	public String getmName() {
		return mName;
	}

	public String modulePK() {
		return mId;
	}
}

/*
 * Holds a city's id and name plus a list of area entries. The String and JSON constructors create
 * an empty list when given non-null input, and addArea creates one on demand otherwise, so
 * getAreaList returns null for a city that got neither.
 */
package com.priletor.halfofftickets.logic.business.entity.base;

import com.bamboo.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CityInfo extends EntityInfo {

	private List<EntityInfo> areaList = null;

	public CityInfo() {
	}

	public CityInfo(String defalutString) {
		if (defalutString != null) {
			areaList = new ArrayList<EntityInfo>();
			mId = defalutString;
			mName = defalutString;
		}
	}

	public CityInfo(JSONObject json) {
		if (json != null) {
			areaList = new ArrayList<EntityInfo>();
			mId = JsonUtil.getString(json, "p");
			mName = JsonUtil.getString(json, "p");
		}
	}

	public void addArea(String area) {
		if (areaList == null)
			areaList = new ArrayList<EntityInfo>();
		areaList.add(new EntityInfo(area));
	}

	public List<EntityInfo> getAreaList() {
		return areaList;
	}
}

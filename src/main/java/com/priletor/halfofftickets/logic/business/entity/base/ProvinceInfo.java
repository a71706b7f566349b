/*
 * Loads the province, city and area hierarchy from the asset file area.json once and serves
 * lookups from two static caches. One is a list of provinces, and the other maps each province
 * name to its cities, with each city carrying its areas. getInstanceMap, getCityList and
 * getAreaList each call getInstance first, so any of them can trigger the load. All of these
 * methods synchronize on the class, and clean drops both caches so the next call reads the file
 * again.
 */
package com.priletor.halfofftickets.logic.business.entity.base;

import android.content.Context;

import com.bamboo.utils.JsonUtil;
import com.bamboo.utils.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceInfo extends EntityInfo {

	/**
	 * Both caches are filled by the same pass in getInstance, and both are null until that pass
	 * runs or after clean.
	 */
	public static List<ProvinceInfo> singleton = null;
	public static Map<String, List<CityInfo>> singletonMap = null;

	public ProvinceInfo() {
	}

	public ProvinceInfo(String defalutString) {
		if (defalutString != null) {
			mId = defalutString;
			mName = defalutString;
		}
	}

	public ProvinceInfo(JSONObject json) {
		if (json != null) {
			mId = JsonUtil.getString(json, "p");
			mName = JsonUtil.getString(json, "p");
		}
	}

	public synchronized static List<ProvinceInfo> getInstance(Context context) {
		if (singleton == null) {
			try {
				StringBuffer sb = new StringBuffer();
				InputStream is = context.getAssets().open("area.json");
				BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
				String temp = null;

				while (null != br) {
					temp = br.readLine();
					if (temp == null) {
						break;
					}
					sb.append(temp);
				}
				is.close();

				// Example: {"citylist":[{"p":"A","c":[{"n":"B","a":[{"s":"C"}]}]}]} yields the
				// list [A] and the map {A: [B]}, where B holds one area, C.
				JSONObject mJsonObj = new JSONObject(sb.toString());

				JSONArray jsonArray = mJsonObj.getJSONArray("citylist");
				singleton = new ArrayList<ProvinceInfo>();
				singletonMap = new HashMap<String, List<CityInfo>>();

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonP = jsonArray.getJSONObject(i);// 每个省的json对象
					String province = jsonP.getString("p");// 省名字

					if (province.startsWith("广")) {
					}

					ProvinceInfo provinceInfo = new ProvinceInfo(province);

					JSONArray jsonCs = null;
					// A province whose "c" is missing or is not an array is skipped before it is
					// added, so it appears in neither the list nor the map.
					try {
						/**
						 * Throws JSONException if the mapping doesn't exist or
						 * is not a JSONArray.
						 */
						jsonCs = jsonP.getJSONArray("c");
					} catch (Exception e1) {
						continue;
					}

					List<CityInfo> cityList = new ArrayList<CityInfo>();
					String[] mCitiesDatas = new String[jsonCs.length()];
					for (int j = 0; j < jsonCs.length(); j++) {
						JSONObject jsonCity = jsonCs.getJSONObject(j);// 市的json对象
						String city = jsonCity.getString("n");// 市名字
						mCitiesDatas[j] = city;
						CityInfo cityInfo = new CityInfo(city);
						cityList.add(cityInfo);

						JSONArray jsonAreas = null;
						// A city with no usable "a" array stays in the city list and keeps the
						// empty area list from its constructor.
						try {
							// Throws JSONException if the mapping doesn't exist
							// or is not a JSONArray
							jsonAreas = jsonCity.getJSONArray("a");
						} catch (Exception e) {
							continue;
						}
						if (jsonAreas == null || jsonAreas.length() <= 0)
							continue;

						for (int k = 0; k < jsonAreas.length(); k++) {
							JSONObject jsonArea = jsonAreas.getJSONObject(k);// 区域的json对象
							String area = jsonArea.getString("s");
							cityInfo.addArea(area);
						}
					}

					singleton.add(provinceInfo);
					singletonMap.put(province, cityList);
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
		}
		return singleton;
	}

	public synchronized static Map<String, List<CityInfo>> getInstanceMap(Context context) {
		getInstance(context);
		return singletonMap;
	}

	/**
	 * Returns null when the name is empty or null, or when the province is not in the map.
	 */
	public synchronized static List<CityInfo> getCityList(Context context, String provinceName) {
		List<CityInfo> list = null;
		do {
			if (StringUtil.isEmptyOrNull(provinceName))
				break;
			getInstance(context);
			if (singletonMap.containsKey(provinceName)) {
				list = singletonMap.get(provinceName);
			}
		} while (false);
		return list;
	}

	/**
	 * Returns the area list of the first city in the province whose name equals cityName, or null
	 * when either name is empty or nothing matches.
	 */
	public synchronized static List<EntityInfo> getAreaList(Context context, String provinceName, String cityName) {
		List<EntityInfo> list = null;
		do {
			if (StringUtil.isEmptyOrNull(provinceName))
				break;
			if (StringUtil.isEmptyOrNull(cityName))
				break;
			getInstance(context);
			if (singletonMap.containsKey(provinceName)) {
				List<CityInfo> cityList = singletonMap.get(provinceName);
				for (CityInfo city : cityList) {
					if (cityName.equals(city.getmName())) {
						list = city.getAreaList();
						break;
					}
				}
			}
		} while (false);
		return list;
	}
	
	public synchronized static void clean() {
		singleton = null;
		singletonMap = null;
	}
}

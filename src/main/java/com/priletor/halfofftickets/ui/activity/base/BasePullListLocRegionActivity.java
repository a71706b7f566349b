/*
 * Pull-list location screen whose right navigation item shows the city and opens a region picker.
 * The text comes first from the saved city, then from a complete location fix, then from the
 * picker's result in onActivityResult. Both fixes and picks are saved.
 */
package com.priletor.halfofftickets.ui.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.location.BDLocation;
import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.ui.activity.business.common.choose.ProvinceListActivity;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarItemFactory;
import com.priletor.halfofftickets.util.ActivityUtil;
import com.priletor.halfofftickets.util.IntentParamConst;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

/**
 * 列表界面的基类 包括“地区选择”的逻辑
 * 
 */
public abstract class BasePullListLocRegionActivity extends BasePullListLocActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for REQUEST_LOCATION_REGION is handled. Missing Intent data gives a
		// null province and city, which are passed on as they are.
		if (resultCode == Activity.RESULT_OK) {
			
			String provinceStr = data == null ? null: data.getStringExtra("location_province");
			String cityStr = data == null ? null: data.getStringExtra("location_city");
		
			switch (requestCode) {
				case IntentParamConst.REQUEST_LOCATION_REGION:{
					mNavItemRight.setItemText(cityStr);
					// The text is set before onRegionSelect, so it updates even when an override
					// skips super.
					onRegionSelect(provinceStr, cityStr);
				}
				break;
			}
		}
	}
	
	/**
	 * 地区被选择官后
	 * @param provinceStr 省
	 * @param cityStr 市
	 */
	public void onRegionSelect(String provinceStr, String cityStr){
		PropertyPersistanceUtil.saveLocProvince(provinceStr);
		PropertyPersistanceUtil.saveLocCity(cityStr);
		
		mNavItemRight.setItemText(cityStr);
	}
	
	@Override
    protected void onLocationReceive(BDLocation location, String replaceProvinceStr, String replaceCityStr){
		super.onLocationReceive(location, replaceProvinceStr, replaceCityStr);
		
    	// The listener only delivers complete fixes, so this condition holds for its calls.
    	if (!StringUtil.isEmptyOrNull(location.getProvince())
                && !StringUtil.isEmptyOrNull(location.getCity())) {
    		mNavItemRight.setItemText(replaceCityStr);
    	}
    }

	@Override
	protected NavigationBarItemFactory.ENavigationBarItemType getNavigationBarRightItemType() {
		return NavigationBarItemFactory.ENavigationBarItemType.LOCATION;
	}

	@Override
	public String getItemRightText() {
		return PropertyPersistanceUtil.getLocCity();
	}

	@Override
	protected void onNavigationBarRightAreaClick(View view) {
		// The picker's answer returns to onActivityResult under REQUEST_LOCATION_REGION.
		ActivityUtil.startActivityProvinceList(this, IntentParamConst.REQUEST_LOCATION_REGION, onRegionSelectType());
	}
	
	/**
	 * 命名当前列表未那种类型的地区  可重写
	 * @return
	 */
	public int onRegionSelectType(){
		// The region type is passed as an ordinal; override this to ask the picker for another
		// type.
		return ProvinceListActivity.RegionType.CITY_REGIONTYPE.ordinal();
	}
}

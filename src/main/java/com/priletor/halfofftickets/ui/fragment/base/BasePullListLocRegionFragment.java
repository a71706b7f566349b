/*
 * Adds a city picker to the located list. The right navigation item shows the persisted city, a
 * tap opens the province list in city mode, and the chosen province and city come back through
 * onActivityResult to be saved and shown. Automatic fixes from the parent class also update that
 * item, so whichever of a fix or a manual choice arrives last is what storage holds.
 */
package com.priletor.halfofftickets.ui.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baidu.location.BDLocation;
import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.ui.activity.business.common.choose.ProvinceListActivity;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarItemFactory;
import com.priletor.halfofftickets.util.ActivityUtil;
import com.priletor.halfofftickets.util.IntentParamConst;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

/**
 * 带定位和地区选择的下拉列表Fragment
 */
public abstract class BasePullListLocRegionFragment extends BasePullListLocFragment
{
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == Activity.RESULT_OK)
		{
			// 选取省份和城市返回值
			String strCurrProvinceEn = data == null ? null : data.getStringExtra("location_province");
			String strCurrCityEn = data == null ? null : data.getStringExtra("location_city");
			
			switch (requestCode)
			{
				case IntentParamConst.REQUEST_LOCATION_REGION:
					mNavItemRight.setItemText(strCurrCityEn);
					onRegionSelect(strCurrProvinceEn, strCurrCityEn);
					break;
				
			}
		}
	}
	
	/**
	 * 定位地址被改变
	 */
	public void onRegionSelect(String provinceEn, String cityEn)
	{
		PropertyPersistanceUtil.saveLocProvince(provinceEn);
		PropertyPersistanceUtil.saveLocCity(cityEn);
		mNavItemRight.setItemText(cityEn);
	}
	
	@Override
	protected void onLocationReceive(BDLocation bdLocation, String replaceProvinceStr, String replaceCityStr)
	{
		super.onLocationReceive(bdLocation, replaceProvinceStr, replaceCityStr);
		// The parent saves first, and the label uses the same both-names check, so the label
		// changes only when storage did.
		if (!StringUtil.isEmptyOrNull(bdLocation.getProvince()) && !StringUtil.isEmptyOrNull(bdLocation.getCity()))
		{
			mNavItemRight.setItemText(replaceCityStr);
		}
	}
	
	@Override
	protected NavigationBarItemFactory.ENavigationBarItemType getNavigationBarRightItemType()
	{
		return NavigationBarItemFactory.ENavigationBarItemType.LOCATION;
	}
	
	@Override
	public String getItemRightText()
	{
		return PropertyPersistanceUtil.getLocCity();
	}
	
	@Override
	protected void onNavigationBarRightAreaClick(View v)
	{
		// Results return to this fragment under REQUEST_LOCATION_REGION, the only request code
		// that onActivityResult handles.
		ActivityUtil.startActivityProvinceList(getActivity(), BasePullListLocRegionFragment.this, IntentParamConst.REQUEST_LOCATION_REGION, ProvinceListActivity.RegionType.CITY_REGIONTYPE.ordinal());
	}
}

/*
 * Starts a location client once the host activity exists, waits for the first fix that names both
 * a province and a city, then stops the client and persists both names with a trailing 省 or 市
 * removed. The inner listener filters and trims each fix, then hands it to onLocationReceive, a
 * hook that subclasses extend after the save. The client field is shared by the lifecycle methods
 * and the listener.
 */
package com.priletor.halfofftickets.ui.fragment.base;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

/**
 * 带定位的下拉列表Fragment
 */
public abstract class BasePullListLocFragment extends BasePullListFragment
{
	/**定位*/
	public LocationClient mLocClient;
	
	/**定位地址*/
	public MyLocationListenner myListener = new MyLocationListenner();
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// initLocation builds a new client on every call, so the null check in startLocation only
		// matters when startLocation runs before this method.
		initLocation();
		startLocation();
	}
	
	/**
	 * 接收定位回调
	 * @param replaceProvinceStr
	 * @param replaceCityStr
	 */
	protected void onLocationReceive(BDLocation bdLocation, String replaceProvinceStr, String replaceCityStr)
	{
		// A fix missing either name leaves the stored province and city untouched.
		if (!StringUtil.isEmptyOrNull(bdLocation.getProvince()) && !StringUtil.isEmptyOrNull(bdLocation.getCity()))
		{
			PropertyPersistanceUtil.saveLocProvince(replaceProvinceStr);
			PropertyPersistanceUtil.saveLocCity(replaceCityStr);
		}
	}
	
	/**
	 * 初始化定位
	 */
	private void initLocation()
	{
		mLocClient = new LocationClient(getActivity());
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("gcj02"); // 返回的定位结果坐标系为gcj02
		option.setScanSpan(30000); // 设置发起定位请求的间隔时间为30000ms
		option.setAddrType("all"); // 返回的定位结果包含地址信息
		mLocClient.setLocOption(option);
	}
	
	/**
	 * 开始定位
	 */
	public void startLocation()
	{
		if (mLocClient == null)
		{
			initLocation();
		}
		mLocClient.start();
	}
	
	@Override
	public void onDestroyView()
	{
		// onActivityCreated makes a new client for the next view, so this one stops for good.
		mLocClient.stop();
		super.onDestroyView();
	}
	
	/**
	 * 定位结果监听器.
	 */
	public class MyLocationListenner implements BDLocationListener
	{
		@Override
		public void onReceiveLocation(BDLocation bdLocation)
		{
			if (bdLocation == null || StringUtil.isEmptyOrNull(bdLocation.getProvince()) || StringUtil.isEmptyOrNull(bdLocation.getCity()))
			{
				return;
			}
			else
			{
				// Stopping on the first usable fix makes the 30000 ms periodic scan a one-shot
				// lookup; incomplete fixes return above and leave the scan running.
				mLocClient.stop();
				String replaceProvinceStr;
				if (bdLocation.getProvince().endsWith("省"))
				{
					// Only the final 省 is cut: 广东省 gives 广东, and a name without the suffix is kept
					// as it is.
					replaceProvinceStr = bdLocation.getProvince().substring(0, bdLocation.getProvince().lastIndexOf("省"));
				}
				else
				{
					replaceProvinceStr = bdLocation.getProvince();
				}
				
				String replaceCityStr;
				if (bdLocation.getCity().endsWith("市"))
				{
					replaceCityStr = bdLocation.getCity().substring(0, bdLocation.getCity().lastIndexOf("市"));
				}
				else
				{
					replaceCityStr = bdLocation.getCity();
				}
				
				onLocationReceive(bdLocation, replaceProvinceStr, replaceCityStr);
			}
		}
		
		public void onReceivePoi(BDLocation location)
		{
		}
		
	}
}

/*
 * Runs the same one-shot location lookup as the list variant, but on top of the pull-to-refresh
 * scroll fragment. onActivityCreated builds and starts a client whose listener ignores fixes
 * without a province or city, stops on the first complete one, and trims a final 省 and 市. It
 * passes the result to onLocationReceive, which persists it and can be extended by subclasses.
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
 * 带定位的下拉滚动Fragment
 */
public abstract class BasePullScrollLocFragment extends BasePullScrollFragment
{
	/**定位*/
	public LocationClient mLocClient;
	
	/**定位地址*/
	public MyLocationListenner myListener = new MyLocationListenner();
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// 初始化定位
		initLocation();
		// Location starts even when the parent skipped the scroll view setup because of the
		// isConflict flag.
		startLocation();
	}
	
	/**
	 * 接收定位回调
	 * @param replaceProvinceStr
	 * @param replaceCityStr
	 */
	protected void onLocationReceive(BDLocation bdLocation, String replaceProvinceStr, String replaceCityStr)
	{
		// Persistence requires both raw names from the fix, not just the trimmed ones passed
		// alongside.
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
				// Once stopped, the client delivers no later fixes, so the stored location is set
				// once per view unless startLocation is called again.
				mLocClient.stop();
				String replaceProvinceStr;
				if (bdLocation.getProvince().endsWith("省"))
				{
					replaceProvinceStr = bdLocation.getProvince().substring(0, bdLocation.getProvince().lastIndexOf("省"));
				}
				else
				{
					replaceProvinceStr = bdLocation.getProvince();
				}
				
				String replaceCityStr;
				if (bdLocation.getCity().endsWith("市"))
				{
					// endsWith guarantees that lastIndexOf finds that final 市, so exactly one
					// character is dropped; for example, 杭州市 becomes 杭州.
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

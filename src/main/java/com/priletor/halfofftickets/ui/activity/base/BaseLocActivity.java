/*
 * Base screen that finds the device location after creation and saves the province and city.
 * onCreate builds a LocationClient with the inner listener and starts it. The listener stops the
 * client on the first non-null result, trims one trailing 省 from the province and 市 from the city,
 * and passes both to onLocationReceive. Subclasses override onLocationReceive to react, calling
 * super to keep the saving. onDestroy also stops the client.
 */
package com.priletor.halfofftickets.ui.activity.base;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

public abstract class BaseLocActivity extends BaseKeyboardActivity{
	// 第一步，创建定位客户端和监听器
    public LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		
		initLocation();
		startLocation();
    }
    
    /**
     * Call back when the location is received
     * @param location
     * @param replaceProvinceStr
     * @param replaceCityStr
     */
    protected void onLocationReceive(BDLocation location, String replaceProvinceStr, String replaceCityStr){
    	// Saves only when the SDK returned both names, and saves the trimmed strings, not the raw
    	// ones. If either name is empty, nothing changes and the values saved before stay.
    	if (!StringUtil.isEmptyOrNull(location.getProvince())
                && !StringUtil.isEmptyOrNull(location.getCity())) {
    		PropertyPersistanceUtil.saveLocProvince(replaceProvinceStr);
	    	PropertyPersistanceUtil.saveLocCity(replaceCityStr);
    	}
    }
    
    private void initLocation(){
    	// 第二步，注册监听函数
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        
        option.setOpenGps(true);				//打开gps
        option.setCoorType("gcj02");			//设置坐标类型
        // A scan span of 30 * 1000 = 30000 ms asks the SDK for a new result every 30 seconds until
        // stop is called.
        option.setScanSpan(30 * 1000);
        option.setAddrType("all");
        mLocClient.setLocOption(option);
    }
    
    public void startLocation(){
    	// onCreate already assigns mLocClient, so a later call restarts the same client with the
    	// same options.
    	if(mLocClient == null){
    		initLocation();
    	}
    	// 第三步，开始定位
        mLocClient.start();
    }

    @Override
    protected void onDestroy() {
        // A screen closed before its first fix stops polling here.
        mLocClient.stop();
        super.onDestroy();
    }
    
    /**
     * 定位监听
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;

            // Stopping here makes the first non-null result the last one, even if it lacks a
            // province or city; in that case onLocationReceive saves nothing.
            mLocClient.stop();
            
            String replaceProvinceStr;
            if(location.getProvince() == null){
            	replaceProvinceStr = null;
            }
            else if(location.getProvince().endsWith("省")){
            	// endsWith guarantees that lastIndexOf finds the final character, so exactly one
            	// trailing 省 is cut: 广东省 becomes 广东.
            	replaceProvinceStr = location.getProvince().substring(0, location.getProvince().lastIndexOf("省"));
            }
            else{
            	replaceProvinceStr = location.getProvince();
            }
            
            String replaceCityStr;
            if(location.getCity() == null){
            	replaceCityStr = null;
            }
            else if(location.getCity().endsWith("市")){
            	replaceCityStr = location.getCity().substring(0, location.getCity().lastIndexOf("市"));
            }
            else{
            	replaceCityStr = location.getCity();
            }
            
            onLocationReceive(location, replaceProvinceStr, replaceCityStr);
        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }
}

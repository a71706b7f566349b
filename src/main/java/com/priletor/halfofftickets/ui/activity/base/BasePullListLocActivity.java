/*
 * Pull-list screen that also looks up the device location from onCreate and saves the province and
 * city. Its listener ignores results that lack either name and keeps polling. It stops only on the
 * first complete result, then trims a trailing 省 and 市 and hands the values to onLocationReceive.
 */
package com.priletor.halfofftickets.ui.activity.base;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;

/**
 * 列表界面的基类
 * 
 */
public abstract class BasePullListLocActivity extends BasePullListActivity{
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
	 * 定位的回调。
	 * @param location 定位信息
	 * @param replaceProvinceStr 省
	 * @param replaceCityStr 市
	 */
	protected void onLocationReceive(BDLocation location, String replaceProvinceStr, String replaceCityStr){
		// The listener already drops incomplete results, so this check only matters when
		// onLocationReceive is called from somewhere else.
		if (!StringUtil.isEmptyOrNull(location.getProvince()) && !StringUtil.isEmptyOrNull(location.getCity())) {
			PropertyPersistanceUtil.saveLocProvince(replaceProvinceStr);
			PropertyPersistanceUtil.saveLocCity(replaceCityStr);
		}
    }
    
    private void initLocation(){
    	// 第二步，注册监听函数
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener); //注册监听函数
        LocationClientOption option = new LocationClientOption();
        
        option.setOpenGps(true);				//打开gps
        option.setCoorType("gcj02");			//设置坐标类型
        // At 30 * 1000 ms, a new result arrives every 30 seconds for as long as incomplete results
        // keep the client running.
        option.setScanSpan(30 * 1000);			//设置扫描间隔
        option.setAddrType("all");				//返回的定位结果包含地址信息
        mLocClient.setLocOption(option);
    }
    
    /**
     * 开始定位
     */
    public void startLocation(){
    	// onCreate already assigns mLocClient, so a later call restarts the same client.
    	if(mLocClient == null){
    		initLocation();
    	}
    	// 第三步，开始定位
        mLocClient.start();
    }

    @Override
    protected void onDestroy() {
        // A screen closed before a usable fix stops polling here.
        mLocClient.stop();
        super.onDestroy();
    }
    
    /**
     * 定位监听
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || StringUtil.isEmptyOrNull(location.getProvince())
                    || StringUtil.isEmptyOrNull(location.getCity())) {
                // Returning before stop keeps the client polling until a fix has both a province
                // and a city.
                return;
            }

            mLocClient.stop();
            
            String replaceProvinceStr;
            if(location.getProvince().endsWith("省")){
            	// Exactly one trailing 省 is removed, so 四川省 becomes 四川, and a province without it
            	// is kept whole. The city is handled the same way with 市.
            	replaceProvinceStr = location.getProvince().substring(0, location.getProvince().lastIndexOf("省"));
            }
            else{
            	replaceProvinceStr = location.getProvince();
            }
            
            String replaceCityStr;
            if(location.getCity().endsWith("市")){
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

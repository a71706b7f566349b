/*
 * A region picker screen that shows a pull-to-refresh list of provinces, with a header row holding
 * the device's current province and city from the Baidu location client. The intent's region type
 * decides what a tap does: some picks are returned at once through returnResult, while others open
 * a city list whose result is forwarded back unchanged through onActivityResult. The header and
 * the list both hand back the same "location_province", "location_city" and "location_area"
 * extras. Location starts in onCreate, stops after the first fix that has both province and city,
 * and stops again in onDestroy.
 */
package com.priletor.halfofftickets.ui.activity.business.common.choose;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bamboo.utils.StringUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.entity.base.ProvinceInfo;
import com.priletor.halfofftickets.ui.activity.base.BasePullListActivity;
import com.priletor.halfofftickets.ui.activity.base.BasePullListAdapter;
import com.priletor.halfofftickets.ui.adapter.business.common.choose.ProvinceListAdapter;
import com.priletor.halfofftickets.util.ActivityUtil;
import com.priletor.halfofftickets.util.IntentParamConst;

/**
 * 
 * 类描述：省份地区列表
 */
public class ProvinceListActivity extends BasePullListActivity{
	
	public enum RegionType {
		PROVINCE_REGIONTYPE,CITY_REGIONTYPE,AREA_REGIONTYPE,WECHAT_REGIONTYPE
	}
	
	private String mUserId = null;
	/**
	 * Stored as an ordinal of RegionType and turned back into the enum through RegionType.values()
	 * in every switch; it defaults to WECHAT_REGIONTYPE when the intent carries no value.
	 */
	private int mRegionType = RegionType.WECHAT_REGIONTYPE.ordinal();
	
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	
	/**
	 * Reuses the adapter's ViewHolder to keep the location header's views, so the location
	 * callback can update them later.
	 */
	ProvinceListAdapter.ViewHolder mHolder = null;
	/**
	 * Filled by the location callback; the header click returns these two values as they stand at
	 * the moment of the tap.
	 */
	private String mProvinceText = null;
	private String mCityText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setBackgroundResource(R.color.common_background);
		
		// The client must be built before it is started; startLocation would also build it if it
		// were still null.
		initLocation();
		startLocation();
	}
	
	@Override
	protected void initParams() {
		mUserId = getIntentString("user_id");
		// The same int is passed on to the city list, so the next screen sees the same mode.
		mRegionType = getIntentInteger("location_region_type", RegionType.WECHAT_REGIONTYPE.ordinal());
	}

	@Override
	public void initHeaderView() {
		super.initHeaderView();
		// Builds the location header by hand; it always starts grey, and only the location
		// callback turns it white and clickable.
		mHolder = new ProvinceListAdapter.ViewHolder();
		View convertView = LayoutInflater.from(this).inflate(R.layout.view_location_header, null);
		mHolder.layout =(RelativeLayout) convertView.findViewById(R.id.id_common_layout);
		mHolder.hint = (TextView) convertView.findViewById(R.id.id_common_layout1);
		mHolder.name = (TextView) convertView.findViewById(R.id.name);
		mHolder.layout.setBackgroundColor(getResources().getColor(R.color.common_text_gray_hint));
		mHolder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The header returns only province and city; "location_area" is not set here.
				intent.putExtra("location_province", mProvinceText);
				intent.putExtra("location_city", mCityText);
				
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		// The header row stays grey and inert until a usable location arrives. This comes after
		// setOnClickListener, which makes the row clickable.
		mHolder.layout.setClickable(false);
		
		mListView.addHeaderView(convertView);
		
		// AREA mode hides the location header entirely; the other three modes show it.
		switch (RegionType.values()[mRegionType]) {
		case PROVINCE_REGIONTYPE:
			mHolder.hint.setVisibility(View.VISIBLE);
			mHolder.layout.setVisibility(View.VISIBLE);
			break;
		case CITY_REGIONTYPE:
			mHolder.hint.setVisibility(View.VISIBLE);
			mHolder.layout.setVisibility(View.VISIBLE);
			break;
		case AREA_REGIONTYPE:
			mHolder.hint.setVisibility(View.GONE);
			mHolder.layout.setVisibility(View.GONE);
			break;
		case WECHAT_REGIONTYPE:
			mHolder.hint.setVisibility(View.VISIBLE);
			mHolder.layout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful child results are handled; super is also called only in this branch.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case IntentParamConst.REQUEST_LOCATION_REGION_PROVINCE:
				Intent intent = new Intent();
				// Passes the child screen's three extras straight up to this screen's caller, then
				// closes this screen.
				intent.putExtra("location_province", data.getStringExtra("location_province"));
				intent.putExtra("location_city", data.getStringExtra("location_city"));
				intent.putExtra("location_area", data.getStringExtra("location_area"));
				
				setResult(RESULT_OK, intent);
				finish();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * 列表的item单击
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 * @return void
	 */
	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 减去头部视图占用的位置
		if (position - 2 < 0) {
			// Positions 0 and 1 belong to the header views, so position 2 maps to adapter item 0,
			// and position 5 maps to item 3.
			return;
		}
		
		ProvinceInfo info = (ProvinceInfo) mListAdapter.getItem(position - 2);
		
		// PROVINCE mode returns the province alone, with empty city and area strings. The other
		// modes open the city list, except CITY mode for the listed municipality and
		// special-region names.
		switch (RegionType.values()[mRegionType]) {
		case PROVINCE_REGIONTYPE:
			// 返回上个页面
			returnResult(info.getmName(), "", "");
			break;
		case CITY_REGIONTYPE:
			// These places have no separate city level, so the name is returned as both province
			// and city.
			if ("北京".equals(info.getmName()) ||
					"上海".equals(info.getmName()) ||
					"重庆".equals(info.getmName()) ||
					"天津".equals(info.getmName()) ||
					"香港".equals(info.getmName()) ||
					"澳门".equals(info.getmName()) ||
					"台湾".equals(info.getmName())) {
				// 返回上个页面
				returnResult(info.getmName(), info.getmName(), "");
			} else {
				// 打开城市列表页
				ActivityUtil.startActivityCityList(this, IntentParamConst.REQUEST_LOCATION_REGION_PROVINCE, mRegionType, info.getmName());
			}
			break;
		case AREA_REGIONTYPE:
			// 打开区县列表页
			ActivityUtil.startActivityCityList(this, IntentParamConst.REQUEST_LOCATION_REGION_PROVINCE, mRegionType, info.getmName());
			break;
		case WECHAT_REGIONTYPE:
			// 打开城市列表页
			ActivityUtil.startActivityCityList(this, IntentParamConst.REQUEST_LOCATION_REGION_PROVINCE, mRegionType, info.getmName());
			break;
		default:
			break;
		}
	}
	
	/*****
	 * 定位结果回调
	 * 
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			
			// A fix counts as usable only when both province and city are non-empty; anything else
			// shows the failure text.
			if ((!StringUtil.isEmptyOrNull(location.getProvince())) && (!StringUtil.isEmptyOrNull(location.getCity()))) {
				String provinceString = "";
				String cityString = "";
				
				// Strips one trailing province suffix, so a seven-character name ending in it
				// becomes six characters; names without the suffix are kept whole.
				if (location.getProvince().endsWith("省")) {
					provinceString = location.getProvince().substring(0, location.getProvince().lastIndexOf("省"));
				} else {
					provinceString = location.getProvince();
				}
				
				// The same single-suffix strip for the city name; because endsWith has already
				// matched, lastIndexOf finds that final character.
				if (location.getCity().endsWith("市")) {
					cityString = location.getCity().substring(0, location.getCity().lastIndexOf("市"));
				} else {
					cityString = location.getCity();
				}
				
				switch (RegionType.values()[mRegionType]) {
				case PROVINCE_REGIONTYPE:
					mHolder.name.setText(provinceString);
					break;
				case CITY_REGIONTYPE:
					mHolder.name.setText(provinceString + " " + cityString);
					break;
				case AREA_REGIONTYPE:
					mHolder.name.setText(provinceString + " " + cityString);
					break;
				case WECHAT_REGIONTYPE:
					mHolder.name.setText(provinceString + " " + cityString);
					break;
				default:
					break;
				}
				// These are what the header click returns, without the stripped suffixes.
				mProvinceText = provinceString;
				mCityText = cityString;
				mHolder.layout.setBackgroundColor(getResources().getColor(R.color.common_bg_white));
				mHolder.layout.setClickable(true);
				// Stopping after the first usable fix ends the 30-second rescans. On the failure
				// branch the client keeps running, so a later scan can still succeed.
				mLocClient.stop();
			} else {
				mHolder.name.setText("目前无法定位");
				mProvinceText = "";
				// The failure message is stored as the city value, but the header is made
				// unclickable here, so the click listener cannot return it.
				mCityText = "目前无法定位";
				mHolder.layout.setBackgroundColor(getResources().getColor(R.color.common_text_gray_hint));
				mHolder.layout.setClickable(false);
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	
	/**
	 * 初始化定位
	 * 
	 * @return void
	 */
	private void initLocation() {
		// 定位初始化
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		// The scan span of 30000 ms asks for repeated fixes every 30 seconds rather than a single
		// fix. The "all" address type asks for address data such as province and city, which the
		// callback reads.
		option.setOpenGps(true);// 打开gps
		option.setCoorType("gcj02"); // 设置坐标类型
		option.setScanSpan(30000); // 设置扫描间隔
		option.setAddrType("all");// 设置地址信息
		mLocClient.setLocOption(option);
	}
	
	/**
	 * 开始定位
	 * 
	 * @return void
	 */
	private void startLocation() {
		if (mLocClient == null) {
			initLocation();
		}
		// Reaching this line requires mLocClient to be non-null, which the check above ensures.
		mLocClient.start();
	}
	
	/**
	 * Shared by the list picks; an empty string marks each level that was not chosen.
	 */
	private void returnResult(String province, String city, String area){
		// 返回上个页面
		Intent intent = new Intent();
		intent.putExtra("location_province", province);
		intent.putExtra("location_city", city);
		intent.putExtra("location_area", area);
		
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected BasePullListAdapter getListAdapter() {
		return new ProvinceListAdapter(this, this, mUserId);
	}

	@Override
	protected String getActivityTitle() {
		return "选择地区";
	}
	
	/**
	 * A public hook that starts location again through the same lazy-initialising path.
	 */
	public void location() {
		startLocation();
	}

	@Override
	protected void onDestroy() {
		// mLocClient is created in onCreate, and it is stopped here before the base class tears
		// down the activity.
		mLocClient.stop();
		super.onDestroy();
	}
}

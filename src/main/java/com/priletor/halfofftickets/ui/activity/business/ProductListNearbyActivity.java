/*
 * Lists products near the user, driven by region choices and location fixes from the
 * location-aware base class. A region choice reloads ProductListNearbyAdapter by province and
 * city. A location fix reloads it with the replaced province and city names, the latitude and
 * longitude as strings, and the address. Tapping a product stores it in TempDataUtil and opens the
 * order-booking screen with its id.
 */
package com.priletor.halfofftickets.ui.activity.business;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.location.BDLocation;
import com.bamboo.utils.StringUtil;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.entity.ProductInfo;
import com.priletor.halfofftickets.ui.activity.base.BasePullListAdapter;
import com.priletor.halfofftickets.ui.activity.base.BasePullListLocRegionActivity;
import com.priletor.halfofftickets.ui.adapter.business.ProductListNearbyAdapter;
import com.priletor.halfofftickets.util.ActivityUtil;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;
import com.priletor.halfofftickets.util.TempDataUtil;

public class ProductListNearbyActivity extends BasePullListLocRegionActivity {

	private String mUserId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initParams() {

		this.mUserId = PropertyPersistanceUtil.getLoginId();
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The adapter index is the list position minus one, so position 1 reads item 0; items
		// without an id are ignored.
		ProductInfo info = (ProductInfo) mListAdapter.getItem(position - 1);
		if (null != info && !StringUtil.isEmptyOrNull(info.getmId())) {

			TempDataUtil.getInstance().setmProductTempInfo(info);
			ActivityUtil.startActivityOrderBook(this, info.getmId());
		}
	}

	@Override
	public void onRegionSelect(String province, String city) {

		super.onRegionSelect(province, city);

		((ProductListNearbyAdapter) mListAdapter).requestDataByRegion(province, city);
	}
	
	@Override
	protected void onLocationReceive(BDLocation location, String replaceProvinceStr, String replaceCityStr) {

		// Base handling runs first, then the adapter is queried; coordinates go as decimal
		// strings, so a latitude of 31.23 is passed as "31.23".
		super.onLocationReceive(location, replaceProvinceStr, replaceCityStr);

		((ProductListNearbyAdapter) mListAdapter).requestDataByLocation(replaceProvinceStr, replaceCityStr, String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), location.getAddrStr());
	}

	@Override
	protected BasePullListAdapter getListAdapter() {

		// Depends on mUserId from initParams, and passes false where the plain product list passes
		// true.
		return new ProductListNearbyAdapter(this, this, false, this.mUserId);
	}

	@Override
	protected void onNavigationBarLeftAreaClick(View view) {

		super.onNavigationBarLeftAreaClick(view);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	@Override
	protected String getActivityTitle() {

		return "附近景点";
	}
}

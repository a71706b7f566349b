/*
 * Lists products in a pull-to-refresh list tied to the region picker of the location-aware base
 * class. Picking a region asks ProductListAdapter to reload for that province and city. Tapping a
 * product stores it in the TempDataUtil singleton before opening the order-booking screen with its
 * id.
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
import com.priletor.halfofftickets.ui.adapter.business.ProductListAdapter;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarItemFactory;
import com.priletor.halfofftickets.util.ActivityUtil;
import com.priletor.halfofftickets.util.PropertyPersistanceUtil;
import com.priletor.halfofftickets.util.TempDataUtil;

public class ProductListActivity extends BasePullListLocRegionActivity {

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

		// List position minus one gives the adapter index, so position 1 opens item 0; items
		// without an id are ignored.
		ProductInfo info = (ProductInfo) mListAdapter.getItem(position - 1);
		if (null != info && !StringUtil.isEmptyOrNull(info.getmId())) {

			// Stored before the next screen starts, so the product is already in the singleton
			// when the booking screen opens.
			TempDataUtil.getInstance().setmProductTempInfo(info);
			ActivityUtil.startActivityOrderBook(this, info.getmId());
		}
	}

	@Override
	public void onRegionSelect(String province, String city) {

		super.onRegionSelect(province, city);

		((ProductListAdapter) mListAdapter).requestDataByRegion(province, city);
	}

	@Override
	protected void onLocationReceive(BDLocation location, String replaceProvinceStr, String replaceCityStr) {

		// Only the base handling runs; unlike the nearby list, a location fix sends no adapter
		// request here.
		super.onLocationReceive(location, replaceProvinceStr, replaceCityStr);
	}

	@Override
	protected BasePullListAdapter getListAdapter() {

		// Reads mUserId, so it relies on initParams having run earlier; otherwise the adapter gets
		// null. The true flag is what differs from the search screen's use of this adapter.
		return new ProductListAdapter(this, this, true, this.mUserId);
	}
	
	@Override
	protected NavigationBarItemFactory.ENavigationBarItemType getNavigationBarRightItemType() {
		
		// No item is shown on the right of the navigation bar.
		return NavigationBarItemFactory.ENavigationBarItemType.NONE;
	}

	@Override
	protected void onNavigationBarLeftAreaClick(View view) {

		super.onNavigationBarLeftAreaClick(view);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	@Override
	protected String getActivityTitle() {

		return "最新景点";
	}
}

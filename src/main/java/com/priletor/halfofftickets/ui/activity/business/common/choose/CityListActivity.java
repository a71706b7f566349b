/*
 * Lists the cities of one province and uses the region type from the intent to decide how deep the
 * location choice goes. For CITY_REGIONTYPE and the default WECHAT_REGIONTYPE, a tap returns the
 * province and city with a null area. For AREA_REGIONTYPE, a tap on one of the listed provinces
 * returns an empty area. For any other province it opens the area list with
 * REQUEST_LOCATION_REGION_CITY. When that list returns RESULT_OK, onActivityResult forwards its
 * three values and finishes, so the caller gets one combined result.
 */
package com.priletor.halfofftickets.ui.activity.business.common.choose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.priletor.halfofftickets.R;
import com.priletor.halfofftickets.logic.business.entity.base.EntityInfo;
import com.priletor.halfofftickets.ui.activity.base.BasePullListActivity;
import com.priletor.halfofftickets.ui.activity.base.BasePullListAdapter;
import com.priletor.halfofftickets.ui.adapter.business.common.choose.CityListAdapter;
import com.priletor.halfofftickets.ui.view.common.navigation.NavigationBarTitle;
import com.priletor.halfofftickets.util.ActivityUtil;
import com.priletor.halfofftickets.util.IntentParamConst;

/**
 * 城市列表
 */
public class CityListActivity extends BasePullListActivity
{
    protected String mUserId = null;
    protected String mProvince = null;

    /**
     * Held as an ordinal of ProvinceListActivity.RegionType and turned back into the enum in
     * onListItemClick. It must be within the range of values(), or that lookup throws.
     */
    private int mRegionType = ProvinceListActivity.RegionType.WECHAT_REGIONTYPE.ordinal();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setBackgroundResource(R.color.common_background);

        initViews();
    }

    @Override
    protected void initParams()
    {
        mUserId = getIntentString("user_id");
        mProvince = getIntentString("location_province");
        // If the extra is missing, the value falls back to WECHAT_REGIONTYPE.
        mRegionType = getIntentInteger("location_region_type", ProvinceListActivity.RegionType.WECHAT_REGIONTYPE.ordinal());
    }

    private void initViews()
    {
        NavigationBarTitle  titleView = (NavigationBarTitle)View.inflate(this, R.layout.view_navigationbar_title, null);
        mTitle = mProvince;
        titleView.setTitle(mTitle);
        mNavigationBar.setTitleView(titleView);
        mNavigationBar.setmTitleAreaDelegate(this);
    }

    @Override
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position - 1 skips the list's leading header row to get the adapter index.
        EntityInfo info = (EntityInfo)mListAdapter.getItem(position - 1);

        // values()[mRegionType] turns the stored ordinal back into its enum constant.
        switch (ProvinceListActivity.RegionType.values()[mRegionType]) {
            case CITY_REGIONTYPE:
                returnResult(mProvince, info.getmName(), null);
                break;
            case AREA_REGIONTYPE:
                // For these province names the city is the last level, so the result carries an
                // empty area string rather than the null area used in the other cases.
                if ("北京".equals(mProvince) || "上海".equals(mProvince) || "重庆".equals(mProvince)
                        || "天津".equals(mProvince) || "香港".equals(mProvince) || "澳门".equals(mProvince)
                        || "台湾".equals(mProvince)) {
                    returnResult(mProvince, info.getmName(), "");
                } else {
                    // The chosen city's name goes to the area list. Its result comes back through
                    // onActivityResult under REQUEST_LOCATION_REGION_CITY.
                    ActivityUtil.startActivityAreaList(this, IntentParamConst.REQUEST_LOCATION_REGION_CITY, mProvince, info.getmName());
                }
                break;
            case WECHAT_REGIONTYPE:
                returnResult(mProvince, info.getmName(), null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results, such as a cancelled area list, are ignored and skip
        // super.onActivityResult, so this screen stays open for another choice.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode)
            {
                case IntentParamConst.REQUEST_LOCATION_REGION_CITY:
                    // The area list's province, city and area are copied under the same keys, so
                    // the caller reads one shape of result on every path.
                    Intent intent = new Intent();
                    // 省
                    intent.putExtra("location_province", data.getStringExtra("location_province"));
                    // 市
                    intent.putExtra("location_city", data.getStringExtra("location_city"));
                    // 区
                    intent.putExtra("location_area", data.getStringExtra("location_area"));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
                default:
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shared exit for choices completed on this screen. It sets RESULT_OK with the three location
     * keys and closes the activity.
     */
    private void returnResult(String province, String city, String area)
    {
        Intent intent = new Intent();
        intent.putExtra("location_province", province);
        intent.putExtra("location_city", city);
        intent.putExtra("location_area", area);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected BasePullListAdapter getListAdapter()
    {
        return new CityListAdapter(this, this, mUserId, mProvince);
    }

    @Override
    protected String getActivityTitle()
    {
        return "选择城市";
    }
}
